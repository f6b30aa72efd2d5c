/*
 * Gives typed access to the ten required views of the activity_lottery layout. The inflate
 * overloads build the layout and pass its root to bind, which looks up each view by ID. bind
 * throws an exception naming the first view it cannot find; otherwise it hands the views, with the
 * root, to the private constructor. Every field of a returned instance is therefore set.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earning.view.TurntableView;
import com.alvaza.module.earningActivity.R;
import com.model.base.view.StatusBarView;

public final class ActivityLotteryBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts its argument to ConstraintLayout, so the
   * layout must have one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView awardSpace;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final AppCompatImageView eventDescribe;

  @NonNull
  public final AppCompatTextView lotteryNumber;

  @NonNull
  public final AppCompatImageView lotteryTurntable;

  @NonNull
  public final AppCompatImageView pointer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final TurntableView turntableView;

  /**
   * Assigns each reference without checking it. Non-null values are ensured only because bind
   * calls this after all ten lookups have succeeded.
   */
  private ActivityLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView awardSpace, @NonNull AppCompatTextView back,
      @NonNull AppCompatImageView eventDescribe, @NonNull AppCompatTextView lotteryNumber,
      @NonNull AppCompatImageView lotteryTurntable, @NonNull AppCompatImageView pointer,
      @NonNull StatusBarView statusBar, @NonNull AppCompatImageView titleIcon,
      @NonNull Space titleSpace, @NonNull TurntableView turntableView) {
    this.rootView = rootView;
    this.awardSpace = awardSpace;
    this.back = back;
    this.eventDescribe = eventDescribe;
    this.lotteryNumber = lotteryNumber;
    this.lotteryTurntable = lotteryTurntable;
    this.pointer = pointer;
    this.statusBar = statusBar;
    this.titleIcon = titleIcon;
    this.titleSpace = titleSpace;
    this.turntableView = turntableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no matching layout params until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this returns the inflated root and not the parent. The
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_lottery, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, with id left at
    // the ID that was not found.
    missingId: {
      id = R.id.award_space;
      // findViewById looks through rootView and its descendants, and returns null if none has the
      // ID.
      AppCompatImageView awardSpace = rootView.findViewById(id);
      if (awardSpace == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatTextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.event_describe;
      AppCompatImageView eventDescribe = rootView.findViewById(id);
      if (eventDescribe == null) {
        break missingId;
      }

      id = R.id.lottery_number;
      AppCompatTextView lotteryNumber = rootView.findViewById(id);
      // Example: with no lottery_number view in the layout, award_space, back and event_describe
      // are found, this check fails, and id stays R.id.lottery_number for the message.
      if (lotteryNumber == null) {
        break missingId;
      }

      id = R.id.lottery_turntable;
      AppCompatImageView lotteryTurntable = rootView.findViewById(id);
      if (lotteryTurntable == null) {
        break missingId;
      }

      id = R.id.pointer;
      AppCompatImageView pointer = rootView.findViewById(id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_icon;
      AppCompatImageView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.turntable_view;
      TurntableView turntableView = rootView.findViewById(id);
      if (turntableView == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The cast throws ClassCastException if the bound
      // root is not a ConstraintLayout.
      return new ActivityLotteryBinding((ConstraintLayout) rootView, awardSpace, back,
          eventDescribe, lotteryNumber, lotteryTurntable, pointer, statusBar, titleIcon, titleSpace,
          turntableView);
    }
    // getResourceName yields a name such as package:id/lottery_number, which is appended to the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
