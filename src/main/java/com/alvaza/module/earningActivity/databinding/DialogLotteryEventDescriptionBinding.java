/*
 * Holds typed references to the four child views of the lottery event description dialog layout.
 * inflate produces the root without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind then looks up each view by id and fails with the first missing one.
 * Instances exist only after every lookup succeeds.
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

public final class DialogLotteryEventDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private DialogLotteryEventDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView content,
      @NonNull ConstraintLayout contentBg, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.contentBg = contentBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryEventDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only shapes LayoutParams here. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lottery_event_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryEventDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      // The cast throws ClassCastException if the view with this id is not an AppCompatTextView.
      AppCompatTextView content = (AppCompatTextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = (ConstraintLayout) rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new DialogLotteryEventDescriptionBinding((ConstraintLayout) rootView, close, content,
          contentBg, title);
    }
    // id still holds the lookup that failed. For example, if only title is missing, the message
    // ends in the resource name for id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
