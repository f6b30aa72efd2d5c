/*
 * Binds the four views of the activity_enter_page_question layout to typed fields. inflate builds
 * the layout and calls bind. bind looks up each required ID in order and either builds the binding
 * or throws, naming the first view it could not find.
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
import com.alvaza.answer.view.AnimatorCountDownView;

public final class ActivityEnterPageQuestionBinding implements ViewBinding {
  /**
   * Root of the layout: the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout answerBeforeContainer;

  @NonNull
  public final AppCompatTextView physicalPowerDescribe;

  @NonNull
  public final AnimatorCountDownView startCountDown;

  /**
   * Typed as plain View, so a view of any class may carry this ID.
   */
  @NonNull
  public final View startCountDownBg;

  private ActivityEnterPageQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout answerBeforeContainer,
      @NonNull AppCompatTextView physicalPowerDescribe,
      @NonNull AnimatorCountDownView startCountDown, @NonNull View startCountDownBg) {
    this.rootView = rootView;
    this.answerBeforeContainer = answerBeforeContainer;
    this.physicalPowerDescribe = physicalPowerDescribe;
    this.startCountDown = startCountDown;
    this.startCountDownBg = startCountDownBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params apply, but never attaches there. Attaching
    // through inflate would return the parent rather than the layout root, so addView is done here
    // instead.
    View root = inflater.inflate(R.layout.activity_enter_page_question, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPageQuestionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.answer_before_container;
      ConstraintLayout answerBeforeContainer = rootView.findViewById(id);
      if (answerBeforeContainer == null) {
        break missingId;
      }

      id = R.id.physical_power_describe;
      AppCompatTextView physicalPowerDescribe = rootView.findViewById(id);
      if (physicalPowerDescribe == null) {
        break missingId;
      }

      id = R.id.start_count_down;
      // As with every lookup here, a view of another class under this ID throws ClassCastException
      // at the assignment, before the null check runs.
      AnimatorCountDownView startCountDown = rootView.findViewById(id);
      if (startCountDown == null) {
        break missingId;
      }

      id = R.id.start_count_down_bg;
      View startCountDownBg = rootView.findViewById(id);
      if (startCountDownBg == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityEnterPageQuestionBinding((ConstraintLayout) rootView, answerBeforeContainer,
          physicalPowerDescribe, startCountDown, startCountDownBg);
    }
    // id still holds the ID that failed, so a missing start_count_down is reported by its resource
    // name, ending in id/start_count_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
