/*
 * Wraps a layout whose root is itself a single text view. The binding exposes that one view
 * through both getRoot and tip.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class ItemHundredMarqueeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tip;

  private ItemHundredMarqueeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHundredMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHundredMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the addView below attaches on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_hundred_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHundredMarqueeBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed, and the binding would hold null in both
    // fields despite their non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because tip is the root itself. The cast throws ClassCastException if
    // the root is not an AppCompatTextView.
    AppCompatTextView tip = (AppCompatTextView) rootView;

    return new ItemHundredMarqueeBinding((AppCompatTextView) rootView, tip);
  }
}
