/*
 * Holds typed references to the six child views of the lottery result dialog layout, one of which
 * is a FrameLayout container. Both inflate methods inflate the layout and then call bind. bind
 * resolves each id in a fixed order and builds the binding only when all six views exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class DialogLotteryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView awardIcon;

  @NonNull
  public final AppCompatTextView awardText;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView keepOn;

  /**
   * Private, and called only by bind once all six views are found, so every field is non-null.
   */
  private DialogLotteryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView awardIcon,
      @NonNull AppCompatTextView awardText, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout contentBg, @NonNull AppCompatImageView keepOn) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.awardIcon = awardIcon;
    this.awardText = awardText;
    this.close = close;
    this.contentBg = contentBg;
    this.keepOn = keepOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below, so the parent only supplies LayoutParams.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lottery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // A view with this id but of a different class makes the cast throw ClassCastException
      // instead of reporting a missing view.
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.award_icon;
      AppCompatImageView awardIcon = (AppCompatImageView) rootView.findViewById(id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_text;
      AppCompatTextView awardText = (AppCompatTextView) rootView.findViewById(id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = (ConstraintLayout) rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.keep_on;
      AppCompatImageView keepOn = (AppCompatImageView) rootView.findViewById(id);
      if (keepOn == null) {
        break missingId;
      }

      return new DialogLotteryResultBinding((ConstraintLayout) rootView, adContainer, awardIcon,
          awardText, close, contentBg, keepOn);
    }
    // id is the lookup that failed. For example, if award_icon is absent, the first lookup
    // succeeds and the message ends in the resource name for id/award_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
