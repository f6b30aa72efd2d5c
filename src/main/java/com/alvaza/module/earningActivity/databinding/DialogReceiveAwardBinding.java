/*
 * Holds typed references to the five child views of the receive award dialog layout. Both inflate
 * methods inflate the layout detached, attach it only on request, and then call bind. bind looks
 * up every view by id in a fixed order and constructs the binding only when all are found.
 * Otherwise it throws with the first missing id, even if later views are also absent.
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

public final class DialogReceiveAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatTextView maxMoneyHint;

  @NonNull
  public final AppCompatImageView receive;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Reached only from bind after all five lookups succeed, so every field is non-null.
   */
  private DialogReceiveAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatTextView maxMoneyHint, @NonNull AppCompatImageView receive,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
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
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to LayoutParams only, and the addView below does the
    // attaching. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_receive_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveAwardBinding bind(@NonNull View rootView) {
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

      id = R.id.max_money_hint;
      AppCompatTextView maxMoneyHint = (AppCompatTextView) rootView.findViewById(id);
      if (maxMoneyHint == null) {
        break missingId;
      }

      id = R.id.receive;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // AppCompatImageView.
      AppCompatImageView receive = (AppCompatImageView) rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
      return new DialogReceiveAwardBinding((ConstraintLayout) rootView, close, contentBg,
          maxMoneyHint, receive, title);
    }
    // id is left at the failed lookup. For example, if receive is missing, the message ends in the
    // resource name for id/receive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
