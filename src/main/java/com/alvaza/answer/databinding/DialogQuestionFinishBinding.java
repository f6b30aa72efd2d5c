/*
 * Binds the dialog_question_finish layout to four required children under a ConstraintLayout root:
 * answerResult, finish, finishBack and finishTitle. The inflate methods produce the view tree and
 * delegate to bind, which checks the ids in that order and throws on the first one absent, so a
 * returned binding has every field set.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.ChangeFontButton;
import com.alvaza.answer.view.ChangeFontTextView;

public final class DialogQuestionFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChangeFontTextView answerResult;

  /**
   * Typed as AppCompatTextView while its neighbours use the ChangeFont classes; bind assigns each
   * lookup to these exact types, so a view of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView finish;

  @NonNull
  public final ChangeFontButton finishBack;

  @NonNull
  public final ChangeFontTextView finishTitle;

  /**
   * Private so every instance is built by bind with arguments already checked for null.
   */
  private DialogQuestionFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChangeFontTextView answerResult, @NonNull AppCompatTextView finish,
      @NonNull ChangeFontButton finishBack, @NonNull ChangeFontTextView finishTitle) {
    this.rootView = rootView;
    this.answerResult = answerResult;
    this.finish = finish;
    this.finishBack = finishBack;
    this.finishTitle = finishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_question_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if only finish_back is missing, answer_result and finish resolve, the third
      // lookup returns null, and the message names finish_back; finish_title is never looked up.
      id = R.id.answer_result;
      ChangeFontTextView answerResult = rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      id = R.id.finish;
      AppCompatTextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.finish_back;
      ChangeFontButton finishBack = rootView.findViewById(id);
      if (finishBack == null) {
        break missingId;
      }

      id = R.id.finish_title;
      ChangeFontTextView finishTitle = rootView.findViewById(id);
      if (finishTitle == null) {
        break missingId;
      }

      return new DialogQuestionFinishBinding((ConstraintLayout) rootView, answerResult, finish,
          finishBack, finishTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
