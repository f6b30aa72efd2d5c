/*
 * View binding for the item_tik_tok_part layout. It holds typed references to twelve child views
 * and to the root FrameLayout. inflate loads the layout unattached and hands it to bind. bind
 * looks the children up in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first absent ID. The root appears both as getRoot() and as the
 * container field.
 */
package cm.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cm.videoplayer.R;
import cm.videoplayer.view.LikeView;
import cm.videoplayer.view.TikTokView;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemTikTokPartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final LikeView itemLikeView;

  @NonNull
  public final LottieAnimationView itemProgressBar;

  @NonNull
  public final ImageView ivItemBack;

  @NonNull
  public final ImageView ivItemZan;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final ConstraintLayout operationItemLayout;

  @NonNull
  public final TikTokView tiktokView;

  @NonNull
  public final TextView tvItemVideoAuthor;

  @NonNull
  public final TextView tvItemVideoName;

  @NonNull
  public final TextView tvItemZan;

  private ItemTikTokPartBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flAd,
      @NonNull LikeView itemLikeView, @NonNull LottieAnimationView itemProgressBar,
      @NonNull ImageView ivItemBack, @NonNull ImageView ivItemZan, @NonNull LinearLayout llPraise,
      @NonNull ConstraintLayout operationItemLayout, @NonNull TikTokView tiktokView,
      @NonNull TextView tvItemVideoAuthor, @NonNull TextView tvItemVideoName,
      @NonNull TextView tvItemZan) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.flAd = flAd;
    this.itemLikeView = itemLikeView;
    this.itemProgressBar = itemProgressBar;
    this.ivItemBack = ivItemBack;
    this.ivItemZan = ivItemZan;
    this.llPraise = llPraise;
    this.operationItemLayout = operationItemLayout;
    this.tiktokView = tiktokView;
    this.tvItemVideoAuthor = tvItemVideoAuthor;
    this.tvItemVideoName = tvItemVideoName;
    this.tvItemZan = tvItemZan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikTokPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTikTokPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after an unattached inflate, so the binding root is the
    // item layout and not the parent; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_tik_tok_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikTokPartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    FrameLayout container = (FrameLayout) rootView;

    // id is reassigned before each lookup, so after a break it names the view that was just found
    // missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.item_like_view;
      LikeView itemLikeView = rootView.findViewById(id);
      if (itemLikeView == null) {
        break missingId;
      }

      // R.id fields are generated from the layout resources, so this name, double underscore
      // included, must match the layout character for character.
      id = R.id.item_progress__bar;
      LottieAnimationView itemProgressBar = rootView.findViewById(id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_item_back;
      ImageView ivItemBack = rootView.findViewById(id);
      if (ivItemBack == null) {
        break missingId;
      }

      id = R.id.iv_item_zan;
      ImageView ivItemZan = rootView.findViewById(id);
      if (ivItemZan == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.operation_item_layout;
      ConstraintLayout operationItemLayout = rootView.findViewById(id);
      if (operationItemLayout == null) {
        break missingId;
      }

      // The lookup order decides the message: if both fl_ad and tiktok_View are absent, the error
      // names fl_ad, because it is checked second.
      id = R.id.tiktok_View;
      TikTokView tiktokView = rootView.findViewById(id);
      if (tiktokView == null) {
        break missingId;
      }

      id = R.id.tv_item_video_author;
      TextView tvItemVideoAuthor = rootView.findViewById(id);
      if (tvItemVideoAuthor == null) {
        break missingId;
      }

      id = R.id.tv_item_video_name;
      TextView tvItemVideoName = rootView.findViewById(id);
      if (tvItemVideoName == null) {
        break missingId;
      }

      id = R.id.tv_item_zan;
      TextView tvItemZan = rootView.findViewById(id);
      if (tvItemZan == null) {
        break missingId;
      }

      // All twelve lookups have succeeded; the root is cast to FrameLayout and passed twice, as
      // rootView and as container.
      return new ItemTikTokPartBinding((FrameLayout) rootView, container, contentLayout, flAd,
          itemLikeView, itemProgressBar, ivItemBack, ivItemZan, llPraise, operationItemLayout,
          tiktokView, tvItemVideoAuthor, tvItemVideoName, tvItemZan);
    }
    // getResourceName returns the full package:type/entry name of the failed ID, so the exception
    // text identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
