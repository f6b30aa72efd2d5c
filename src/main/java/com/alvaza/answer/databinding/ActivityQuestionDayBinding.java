/*
 * Binds the views of the activity_question_day layout to typed public fields so callers reach each
 * widget without repeated lookups. Instances come only from the inflate methods, which inflate the
 * layout and hand its root to bind, or from calling bind on a root that already holds that
 * hierarchy. bind resolves twelve child ids in a fixed order, stops at the first one that is
 * absent, and passes every found view to the private constructor, so a built binding never holds a
 * null field. getRoot returns the ConstraintLayout at the top of the tree, and the caller decides
 * where to show or attach it.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.ChangeFontTextView;
import com.alvaza.answer.view.CountDownView;
import com.model.base.view.StatusBarView;

public final class ActivityQuestionDayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the child views below are public final
   * fields set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat answerProgress;

  @NonNull
  public final CountDownView answeringCountDown;

  @NonNull
  public final ChangeFontTextView close;

  @NonNull
  public final ChangeFontTextView correctAnswerNumber;

  @NonNull
  public final AppCompatImageView countDownTimeRemainingBg;

  @NonNull
  public final ChangeFontTextView currentIndex;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView rvQuestionAnswer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ChangeFontTextView title;

  @NonNull
  public final ChangeFontTextView tvQuestionNum;

  @NonNull
  public final ChangeFontTextView tvQuestionTitle;

  /**
   * Private so every instance passes through bind, which has already null-checked each argument.
   */
  private ActivityQuestionDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat answerProgress, @NonNull CountDownView answeringCountDown,
      @NonNull ChangeFontTextView close, @NonNull ChangeFontTextView correctAnswerNumber,
      @NonNull AppCompatImageView countDownTimeRemainingBg,
      @NonNull ChangeFontTextView currentIndex, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView rvQuestionAnswer, @NonNull StatusBarView statusBar,
      @NonNull ChangeFontTextView title, @NonNull ChangeFontTextView tvQuestionNum,
      @NonNull ChangeFontTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerProgress = answerProgress;
    this.answeringCountDown = answeringCountDown;
    this.close = close;
    this.correctAnswerNumber = correctAnswerNumber;
    this.countDownTimeRemainingBg = countDownTimeRemainingBg;
    this.currentIndex = currentIndex;
    this.linearLayoutCompat = linearLayoutCompat;
    this.rvQuestionAnswer = rvQuestionAnswer;
    this.statusBar = statusBar;
    this.title = title;
    this.tvQuestionNum = tvQuestionNum;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * params from; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityQuestionDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and passes parent only so the root gets layout params
   * suited to it; when attachToParent is true the root is added here with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityQuestionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so that, when a lookup returns null, the break out of the labeled
   * block still holds the id that failed.
   */
  @NonNull
  public static ActivityQuestionDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_progress;
      LinearLayoutCompat answerProgress = rootView.findViewById(id);
      if (answerProgress == null) {
        break missingId;
      }

      id = R.id.answering_count_down;
      CountDownView answeringCountDown = rootView.findViewById(id);
      if (answeringCountDown == null) {
        break missingId;
      }

      // Example: if the layout lacks close, the first two lookups succeed, this one returns null,
      // id stays R.id.close, and the message names close; the nine later ids are never tried.
      id = R.id.close;
      ChangeFontTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.correct_answer_number;
      ChangeFontTextView correctAnswerNumber = rootView.findViewById(id);
      if (correctAnswerNumber == null) {
        break missingId;
      }

      id = R.id.count_down_time_remaining_bg;
      AppCompatImageView countDownTimeRemainingBg = rootView.findViewById(id);
      if (countDownTimeRemainingBg == null) {
        break missingId;
      }

      id = R.id.current_index;
      ChangeFontTextView currentIndex = rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.rv_question_answer;
      RecyclerView rvQuestionAnswer = rootView.findViewById(id);
      if (rvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      ChangeFontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      ChangeFontTextView tvQuestionNum = rootView.findViewById(id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      ChangeFontTextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityQuestionDayBinding((ConstraintLayout) rootView, answerProgress,
          answeringCountDown, close, correctAnswerNumber, countDownTimeRemainingBg, currentIndex,
          linearLayoutCompat, rvQuestionAnswer, statusBar, title, tvQuestionNum, tvQuestionTitle);
    }
    // getResourceName turns the int id into a package:type/entry name for the message; an id the
    // resources cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
