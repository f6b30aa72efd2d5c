/*
 * Binds the five views of the item_popularity_list layout, whose root is a LinearLayout, to final
 * fields. inflate builds the layout and hands its root to bind. bind looks up each child by id in
 * a fixed order and either returns a binding holding all of them or throws naming the first absent
 * id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ItemPopularityListBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast bind applies to the layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageRanking;

  @NonNull
  public final AppCompatTextView popularity;

  @NonNull
  public final AppCompatTextView rankingDescribe;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView usrName;

  /**
   * Called only from bind, once all five children are known to be non-null.
   */
  private ItemPopularityListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageRanking, @NonNull AppCompatTextView popularity,
      @NonNull AppCompatTextView rankingDescribe, @NonNull AppCompatImageView userAvatar,
      @NonNull AppCompatTextView usrName) {
    this.rootView = rootView;
    this.imageRanking = imageRanking;
    this.popularity = popularity;
    this.rankingDescribe = rankingDescribe;
    this.userAvatar = userAvatar;
    this.usrName = usrName;
  }

  /**
   * The narrowed return type gives callers the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root; parent is used only for layout params
    // unless attached below.
    View root = inflater.inflate(R.layout.item_popularity_list, parent, false);
    // attachToParent set to true needs a non-null parent, since the root is added to it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view being looked up; for example, if image_ranking and
    // popularity exist but ranking_describe does not, the break leaves id at
    // R.id.ranking_describe.
    missingId: {
      id = R.id.image_ranking;
      AppCompatImageView imageRanking = rootView.findViewById(id);
      if (imageRanking == null) {
        break missingId;
      }

      id = R.id.popularity;
      AppCompatTextView popularity = rootView.findViewById(id);
      if (popularity == null) {
        break missingId;
      }

      id = R.id.ranking_describe;
      AppCompatTextView rankingDescribe = rootView.findViewById(id);
      if (rankingDescribe == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.usr_name;
      AppCompatTextView usrName = rootView.findViewById(id);
      if (usrName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new ItemPopularityListBinding((LinearLayout) rootView, imageRanking, popularity,
          rankingDescribe, userAvatar, usrName);
    }
    // Only a break reaches here; the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
