/*
 * Holds typed references to the seven child views of the ingot receive award dialog layout. Both
 * inflate methods inflate without attaching, attach only if asked, and then hand the root to bind.
 * bind finds each view by id in a fixed order and builds the instance only when all are present;
 * otherwise it throws. Only the first missing view is reported, even if several are absent.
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

public final class DialogIngotReceiveAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView halo;

  @NonNull
  public final AppCompatImageView hint;

  @NonNull
  public final AppCompatTextView maxMoneyHint;

  @NonNull
  public final AppCompatImageView receive;

  @NonNull
  public final AppCompatImageView title;

  /**
   * Private, so bind is the only way to get an instance, and every instance holds all seven views
   * non-null.
   */
  private DialogIngotReceiveAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatImageView halo, @NonNull AppCompatImageView hint,
      @NonNull AppCompatTextView maxMoneyHint, @NonNull AppCompatImageView receive,
      @NonNull AppCompatImageView title) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
    this.halo = halo;
    this.hint = hint;
    this.maxMoneyHint = maxMoneyHint;
    this.receive = receive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIngotReceiveAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent LayoutParams, which suits content the caller places
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIngotReceiveAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides LayoutParams, because attaching is done by the addView below.
    // A true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_ingot_receive_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIngotReceiveAwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.halo;
      AppCompatImageView halo = (AppCompatImageView) rootView.findViewById(id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.hint;
      // A view found under this id with a different class makes the cast throw ClassCastException
      // rather than take the missing-id path.
      AppCompatImageView hint = (AppCompatImageView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.max_money_hint;
      AppCompatTextView maxMoneyHint = (AppCompatTextView) rootView.findViewById(id);
      if (maxMoneyHint == null) {
        break missingId;
      }

      id = R.id.receive;
      AppCompatImageView receive = (AppCompatImageView) rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.title;
      // In this layout title is typed as an image view, unlike the text-view title in the award
      // result and receive award bindings, so callers set it with image calls.
      AppCompatImageView title = (AppCompatImageView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogIngotReceiveAwardBinding((ConstraintLayout) rootView, close, contentBg, halo,
          hint, maxMoneyHint, receive, title);
    }
    // id is left at the failed lookup. For example, if max_money_hint is missing, the message ends
    // in that id's package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
