/*
 * Binds the dialog_hundred_detainment layout to typed fields. inflate turns that layout into a
 * view tree and hands its root to bind, which finds two text buttons, two images, the content
 * background and the tips text by id and passes them to the private constructor. Because creation
 * goes only through bind, which throws on the first missing id, each field of a returned binding
 * is non-null and fixed for its lifetime.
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

public final class DialogHundredDetainmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView gift;

  @NonNull
  public final AppCompatTextView keepOn;

  @NonNull
  public final AppCompatTextView tips;

  private DialogHundredDetainmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout contentBg, @NonNull AppCompatImageView gift,
      @NonNull AppCompatTextView keepOn, @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.contentBg = contentBg;
    this.gift = gift;
    this.keepOn = keepOn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; when a parent is given it only sets the root's layout
    // params, and the attach step follows.
    View root = inflater.inflate(R.layout.dialog_hundred_detainment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredDetainmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Checked in this fixed order, so when several views are missing the exception names the
      // first of them, starting with cancel.
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.gift;
      AppCompatImageView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.keep_on;
      AppCompatTextView keepOn = rootView.findViewById(id);
      if (keepOn == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogHundredDetainmentBinding((ConstraintLayout) rootView, cancel, close,
          contentBg, gift, keepOn, tips);
    }
    // Example: if cancel, close, contentBg and gift resolve but keepOn does not, id still holds
    // R.id.keep_on and the message ends with its name in the package:id/keep_on form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
