/*
 * Binds the dialog_answer_question_finish layout, a ConstraintLayout root with two required
 * children, answerResult and cancle. inflate builds the tree and calls bind, which checks both ids
 * in order, so callers get either a binding with no null field or an exception naming the first
 * missing id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.ChangeFontButton;
import com.alvaza.answer.view.ChangeFontTextView;

public final class DialogAnswerQuestionFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeFontTextView answerResult;

  @NonNull
  public final ChangeFontButton cancle;

  private DialogAnswerQuestionFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeFontTextView answerResult, @NonNull ChangeFontButton cancle) {
    this.rootView = rootView;
    this.answerResult = answerResult;
    this.cancle = cancle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, when given, only shapes the root's layout params, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_answer_question_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerQuestionFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_result;
      ChangeFontTextView answerResult = rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      // Reached only after answer_result was found; if both views are absent, the message names
      // answer_result alone.
      id = R.id.cancle;
      ChangeFontButton cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a layout with a different root class fails here
      // with ClassCastException.
      return new DialogAnswerQuestionFinishBinding((ConstraintLayout) rootView, answerResult,
          cancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
