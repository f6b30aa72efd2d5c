/*
 * Holds typed references to an image view and a text view inside a FrameLayout root, which suits a
 * small list item. inflate inflates the item and calls bind. bind resolves both ids in order and
 * throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class ItemDownwardRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Private, so instances come only from bind, with both views non-null.
   */
  private ItemDownwardRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownwardRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached, without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownwardRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides LayoutParams, and the addView below attaches when requested.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_downward_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownwardRedPacketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      // A view with this id but a different class makes the cast throw ClassCastException.
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's top view is not a FrameLayout.
      return new ItemDownwardRedPacketBinding((FrameLayout) rootView, image, text);
    }
    // If image exists but text does not, id is left at R.id.text and the message ends in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
