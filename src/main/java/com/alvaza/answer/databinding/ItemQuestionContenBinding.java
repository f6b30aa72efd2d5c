/*
 * Binds the item_question_conten layout, exposing its root under a second name together with two
 * child views. inflate builds the layout and passes its root to bind. bind casts the root and
 * looks up the children by id, and either returns the binding or throws naming the first missing
 * id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ItemQuestionContenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Only bind calls this, after both child lookups returned non-null views.
   */
  private ItemQuestionContenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatImageView ivHint,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivHint = ivHint;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionContenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionContenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root so bind receives it directly.
    View root = inflater.inflate(R.layout.item_question_conten, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionContenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout itemRoot = (ConstraintLayout) rootView;

    // The cast just above already ran, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup, unlike the bindings whose root cast comes last.
    int id;
    // If iv_hint is found but tv_question_title is not, id holds R.id.tv_question_title when the
    // break reaches the throw.
    missingId: {
      id = R.id.iv_hint;
      AppCompatImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The second cast yields the same object already held in itemRoot, so the binding stores
      // that one root twice.
      return new ItemQuestionContenBinding((ConstraintLayout) rootView, itemRoot, ivHint,
          tvQuestionTitle);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
