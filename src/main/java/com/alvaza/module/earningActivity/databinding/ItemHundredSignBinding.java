/*
 * Wraps the item_hundred_sign layout, a ConstraintLayout holding an icon and a text view, so
 * callers reach both children through typed fields instead of repeated lookups. Either inflate
 * builds the view tree and hands it to bind, or bind is called directly on an existing tree; both
 * end in one lookup pass that fills the final fields once.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class ItemHundredSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView signIcon;

  @NonNull
  public final AppCompatTextView signText;

  private ItemHundredSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView signIcon, @NonNull AppCompatTextView signText) {
    this.rootView = rootView;
    this.signIcon = signIcon;
    this.signText = signText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHundredSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHundredSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent still lets it build layout params for
    // the root, and the addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.item_hundred_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHundredSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order and the block is left at the first one not found, so id still
    // holds that value and the exception names it, e.g. a missing sign_text reports its resource
    // name.
    missingId: {
      id = R.id.sign_icon;
      AppCompatImageView signIcon = rootView.findViewById(id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.sign_text;
      AppCompatTextView signText = rootView.findViewById(id);
      if (signText == null) {
        break missingId;
      }

      return new ItemHundredSignBinding((ConstraintLayout) rootView, signIcon, signText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
