/*
 * Gives typed, non-null access to 25 views of the activity_answer_challenge layout. inflate builds
 * the layout and always passes its root to bind. bind looks up each ID in a fixed order and either
 * builds the binding through the private constructor or throws, naming the first ID it could not
 * find. Every field is final and set once, so a binding reflects the view tree it was bound to.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.AnimatorCountDownView;
import com.alvaza.answer.view.BannerAdView;
import com.alvaza.answer.view.CountDownProgressView;
import com.alvaza.answer.view.CountDownView;
import com.model.base.view.StatusBarView;
import com.alvaza.answer.view.idiom.IdiomView;
import com.alvaza.answer.view.idiom.OptionsView;

public final class ActivityAnswerChallengeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is the camel-case form of its layout ID, such as answer_award becoming answerAward,
   * and is public final, so callers read it directly and cannot reassign it.
   */
  @NonNull
  public final AppCompatTextView answerAward;

  @NonNull
  public final ConstraintLayout answerBeforeContainer;

  @NonNull
  public final CountDownProgressView answerCountDownProgress;

  @NonNull
  public final ConstraintLayout answerFinishBg;

  @NonNull
  public final ConstraintLayout answerFinishContainer;

  @NonNull
  public final ConstraintLayout answerProgress;

  @NonNull
  public final AppCompatTextView answerResult;

  @NonNull
  public final ConstraintLayout answeringBg;

  @NonNull
  public final ConstraintLayout answeringContainer;

  @NonNull
  public final CountDownView answeringCountDown;

  @NonNull
  public final BannerAdView bannerAdContainer;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView correctAnswerNumber;

  @NonNull
  public final AppCompatImageView countDownBg;

  @NonNull
  public final AppCompatImageView countDownTimeRemainingBg;

  @NonNull
  public final AppCompatTextView currentIndex;

  @NonNull
  public final AppCompatTextView finishBack;

  @NonNull
  public final AppCompatTextView finishTitle;

  @NonNull
  public final IdiomView idiom;

  @NonNull
  public final OptionsView option;

  @NonNull
  public final AppCompatTextView physicalPowerDescribe;

  @NonNull
  public final AnimatorCountDownView startCountDown;

  /**
   * Declared as plain View, so a view of any class may carry start_count_down_bg.
   */
  @NonNull
  public final View startCountDownBg;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores them.
   */
  private ActivityAnswerChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerAward, @NonNull ConstraintLayout answerBeforeContainer,
      @NonNull CountDownProgressView answerCountDownProgress,
      @NonNull ConstraintLayout answerFinishBg,
      @NonNull ConstraintLayout answerFinishContainer, @NonNull ConstraintLayout answerProgress,
      @NonNull AppCompatTextView answerResult, @NonNull ConstraintLayout answeringBg,
      @NonNull ConstraintLayout answeringContainer, @NonNull CountDownView answeringCountDown,
      @NonNull BannerAdView bannerAdContainer, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView correctAnswerNumber, @NonNull AppCompatImageView countDownBg,
      @NonNull AppCompatImageView countDownTimeRemainingBg,
      @NonNull AppCompatTextView currentIndex, @NonNull AppCompatTextView finishBack,
      @NonNull AppCompatTextView finishTitle, @NonNull IdiomView idiom,
      @NonNull OptionsView option, @NonNull AppCompatTextView physicalPowerDescribe,
      @NonNull AnimatorCountDownView startCountDown, @NonNull View startCountDownBg,
      @NonNull StatusBarView statusBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.answerAward = answerAward;
    this.answerBeforeContainer = answerBeforeContainer;
    this.answerCountDownProgress = answerCountDownProgress;
    this.answerFinishBg = answerFinishBg;
    this.answerFinishContainer = answerFinishContainer;
    this.answerProgress = answerProgress;
    this.answerResult = answerResult;
    this.answeringBg = answeringBg;
    this.answeringContainer = answeringContainer;
    this.answeringCountDown = answeringCountDown;
    this.bannerAdContainer = bannerAdContainer;
    this.close = close;
    this.correctAnswerNumber = correctAnswerNumber;
    this.countDownBg = countDownBg;
    this.countDownTimeRemainingBg = countDownTimeRemainingBg;
    this.currentIndex = currentIndex;
    this.finishBack = finishBack;
    this.finishTitle = finishTitle;
    this.idiom = idiom;
    this.option = option;
    this.physicalPowerDescribe = physicalPowerDescribe;
    this.startCountDown = startCountDown;
    this.startCountDownBg = startCountDownBg;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML have no container to turn
    // them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never attaches there. Attaching
    // through inflate would return the parent rather than the layout root, so addView is called
    // separately below.
    View root = inflater.inflate(R.layout.activity_answer_challenge, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerChallengeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported.
    int id;
    // Labeled block: every failed check breaks out to the throw below, and the return at its end
    // is the only normal exit.
    missingId: {
      id = R.id.answer_award;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type here. A view of another class under this ID therefore throws
      // ClassCastException instead of reaching the null check.
      AppCompatTextView answerAward = rootView.findViewById(id);
      if (answerAward == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first null. With answer_award present
      // and answer_before_container absent, only the latter is reported, even if later IDs are
      // also missing.
      id = R.id.answer_before_container;
      ConstraintLayout answerBeforeContainer = rootView.findViewById(id);
      if (answerBeforeContainer == null) {
        break missingId;
      }

      id = R.id.answer_count_down_progress;
      CountDownProgressView answerCountDownProgress = rootView.findViewById(id);
      if (answerCountDownProgress == null) {
        break missingId;
      }

      id = R.id.answer_finish_bg;
      ConstraintLayout answerFinishBg = rootView.findViewById(id);
      if (answerFinishBg == null) {
        break missingId;
      }

      id = R.id.answer_finish_container;
      ConstraintLayout answerFinishContainer = rootView.findViewById(id);
      if (answerFinishContainer == null) {
        break missingId;
      }

      id = R.id.answer_progress;
      ConstraintLayout answerProgress = rootView.findViewById(id);
      if (answerProgress == null) {
        break missingId;
      }

      id = R.id.answer_result;
      AppCompatTextView answerResult = rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      id = R.id.answering_bg;
      ConstraintLayout answeringBg = rootView.findViewById(id);
      if (answeringBg == null) {
        break missingId;
      }

      id = R.id.answering_container;
      ConstraintLayout answeringContainer = rootView.findViewById(id);
      if (answeringContainer == null) {
        break missingId;
      }

      id = R.id.answering_count_down;
      CountDownView answeringCountDown = rootView.findViewById(id);
      if (answeringCountDown == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      // The banner view is required like every other view, so a layout without banner_ad_container
      // makes bind throw.
      BannerAdView bannerAdContainer = rootView.findViewById(id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.correct_answer_number;
      AppCompatTextView correctAnswerNumber = rootView.findViewById(id);
      if (correctAnswerNumber == null) {
        break missingId;
      }

      id = R.id.count_down_bg;
      AppCompatImageView countDownBg = rootView.findViewById(id);
      if (countDownBg == null) {
        break missingId;
      }

      id = R.id.count_down_time_remaining_bg;
      AppCompatImageView countDownTimeRemainingBg = rootView.findViewById(id);
      if (countDownTimeRemainingBg == null) {
        break missingId;
      }

      id = R.id.current_index;
      AppCompatTextView currentIndex = rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.finish_back;
      AppCompatTextView finishBack = rootView.findViewById(id);
      if (finishBack == null) {
        break missingId;
      }

      id = R.id.finish_title;
      AppCompatTextView finishTitle = rootView.findViewById(id);
      if (finishTitle == null) {
        break missingId;
      }

      id = R.id.idiom;
      // IdiomView and OptionsView are app classes, and the layout must declare these classes or
      // their subclasses under idiom and option.
      IdiomView idiom = rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      id = R.id.option;
      OptionsView option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.physical_power_describe;
      AppCompatTextView physicalPowerDescribe = rootView.findViewById(id);
      if (physicalPowerDescribe == null) {
        break missingId;
      }

      // With answer_before_container and physical_power_describe, these are the same four IDs the
      // enter-page binding requires, so both layouts must contain them.
      id = R.id.start_count_down;
      AnimatorCountDownView startCountDown = rootView.findViewById(id);
      if (startCountDown == null) {
        break missingId;
      }

      id = R.id.start_count_down_bg;
      // Plain View lookup: a view of any class under start_count_down_bg passes, and only its
      // absence fails.
      View startCountDownBg = rootView.findViewById(id);
      if (startCountDownBg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // StatusBarView comes from a different package than the other custom views but is checked
      // the same way.
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      // Last required ID. Once it is found every local is non-null, which the constructor's
      // @NonNull parameters rely on.
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityAnswerChallengeBinding((ConstraintLayout) rootView, answerAward,
          answerBeforeContainer, answerCountDownProgress, answerFinishBg, answerFinishContainer,
          answerProgress, answerResult, answeringBg, answeringContainer, answeringCountDown,
          bannerAdContainer, close, correctAnswerNumber, countDownBg, countDownTimeRemainingBg,
          currentIndex, finishBack, finishTitle, idiom, option, physicalPowerDescribe, startCountDown,
          startCountDownBg, statusBar, title);
    }
    // Reached only through break, with id holding the ID that was not found. getResourceName turns
    // it into the package:type/entry form, so the message ends in, for example, id/answer_award.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
