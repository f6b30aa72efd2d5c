/*
 * Binds the eight views of the item_ranking_list layout, whose root is a FrameLayout, to final
 * fields. inflate builds the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order, returns a binding only if every lookup succeeds, and otherwise throws naming the
 * first missing id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ItemRankingListBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView award;

  /**
   * A second FrameLayout, distinct from the root; bind finds it by its own id.
   */
  @NonNull
  public final FrameLayout awardContainer;

  @NonNull
  public final View cutOffRule;

  @NonNull
  public final AppCompatImageView imageRanking;

  @NonNull
  public final AppCompatTextView integral;

  @NonNull
  public final AppCompatTextView rankingDescribe;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView usrName;

  /**
   * Private, so every instance comes from bind with all eight child references non-null.
   */
  private ItemRankingListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView award, @NonNull FrameLayout awardContainer,
      @NonNull View cutOffRule, @NonNull AppCompatImageView imageRanking,
      @NonNull AppCompatTextView integral, @NonNull AppCompatTextView rankingDescribe,
      @NonNull AppCompatImageView userAvatar, @NonNull AppCompatTextView usrName) {
    this.rootView = rootView;
    this.award = award;
    this.awardContainer = awardContainer;
    this.cutOffRule = cutOffRule;
    this.imageRanking = imageRanking;
    this.integral = integral;
    this.rankingDescribe = rankingDescribe;
    this.userAvatar = userAvatar;
    this.usrName = usrName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the item's own root, with parent used only for layout params unless attached
    // below.
    View root = inflater.inflate(R.layout.item_ranking_list, parent, false);
    // attachToParent set to true requires a non-null parent, and the root stays attached even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the eight lookups so that a break leaves it naming the view
    // that was missing.
    missingId: {
      id = R.id.award;
      AppCompatTextView award = rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.award_container;
      FrameLayout awardContainer = rootView.findViewById(id);
      if (awardContainer == null) {
        break missingId;
      }

      id = R.id.cut_off_rule;
      View cutOffRule = rootView.findViewById(id);
      if (cutOffRule == null) {
        break missingId;
      }

      id = R.id.image_ranking;
      AppCompatImageView imageRanking = rootView.findViewById(id);
      if (imageRanking == null) {
        break missingId;
      }

      // Example: if the first four views are found but integral is missing, the break leaves id at
      // R.id.integral, and ranking_describe, user_avatar and usr_name are never looked up.
      id = R.id.integral;
      AppCompatTextView integral = rootView.findViewById(id);
      if (integral == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here, only after all eight
      // lookups succeed.
      return new ItemRankingListBinding((FrameLayout) rootView, award, awardContainer,
          cutOffRule, imageRanking, integral, rankingDescribe, userAvatar, usrName);
    }
    // Only the first missing id in lookup order reaches the message, converted to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
