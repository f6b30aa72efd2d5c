/*
 * Holds typed references to the views of the activity_hundred layout, so callers can reach them
 * without searching by ID. Either inflate overload builds the layout and hands its root to bind,
 * which finds twenty-one required views beneath it and passes them, with the root, to the private
 * constructor. Callers can also call bind directly on a view that was inflated elsewhere. If any
 * view is missing, construction stops with an exception naming its resource, so every field of an
 * existing instance is set.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earning.view.MarqueeLayout;
import com.alvaza.module.earningActivity.R;
import com.model.base.view.StatusBarView;

/**
 * The constructor is private, so instances come only from bind. The public fields are final and
 * point into the single view tree that bind was given.
 */
public final class ActivityHundredBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ad;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final AppCompatImageView completionStatus;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView contentTitle;

  @NonNull
  public final AppCompatTextView difference;

  @NonNull
  public final LinearLayout keepOn;

  @NonNull
  public final MarqueeLayout marqueeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView remainingDays;

  @NonNull
  public final AppCompatTextView residueDegreeText;

  @NonNull
  public final AppCompatTextView rule;

  @NonNull
  public final ConstraintLayout signBg;

  @NonNull
  public final AppCompatTextView signHint;

  @NonNull
  public final AppCompatImageView signTitle;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final AppCompatTextView userMoney;

  @NonNull
  public final AppCompatTextView withdraw;

  /**
   * Stores each reference as given, without checks. The non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  private ActivityHundredBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ad, @NonNull AppCompatTextView back,
      @NonNull AppCompatImageView completionStatus, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatImageView contentTitle, @NonNull AppCompatTextView difference,
      @NonNull LinearLayout keepOn, @NonNull MarqueeLayout marqueeLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView remainingDays, @NonNull AppCompatTextView residueDegreeText,
      @NonNull AppCompatTextView rule, @NonNull ConstraintLayout signBg,
      @NonNull AppCompatTextView signHint, @NonNull AppCompatImageView signTitle,
      @NonNull StatusBarView statusBar, @NonNull Space titleSpace, @NonNull AppCompatImageView topBg,
      @NonNull AppCompatTextView userMoney, @NonNull AppCompatTextView withdraw) {
    this.rootView = rootView;
    this.ad = ad;
    this.back = back;
    this.completionStatus = completionStatus;
    this.contentBg = contentBg;
    this.contentTitle = contentTitle;
    this.difference = difference;
    this.keepOn = keepOn;
    this.marqueeLayout = marqueeLayout;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.remainingDays = remainingDays;
    this.residueDegreeText = residueDegreeText;
    this.rule = rule;
    this.signBg = signBg;
    this.signHint = signHint;
    this.signTitle = signTitle;
    this.statusBar = statusBar;
    this.titleSpace = titleSpace;
    this.topBg = topBg;
    this.userMoney = userMoney;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the root, so the root's
   * layout_ attributes have no effect until the caller adds the view to a container.
   */
  @NonNull
  public static ActivityHundredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHundredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the call returns the layout root
    // itself rather than the parent. The parent is still passed so that the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.activity_hundred, parent, false);
    // Attaching is done here by hand. parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHundredBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // On a failed lookup, the labelled block lets break jump past the return to the error path,
    // with id still holding the last ID looked up.
    missingId: {
      id = R.id.ad;
      // findViewById searches rootView and its descendants, and returns null when no view carries
      // the ID.
      AppCompatImageView ad = rootView.findViewById(id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatTextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.completion_status;
      AppCompatImageView completionStatus = rootView.findViewById(id);
      if (completionStatus == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.content_title;
      AppCompatImageView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.difference;
      AppCompatTextView difference = rootView.findViewById(id);
      if (difference == null) {
        break missingId;
      }

      id = R.id.keep_on;
      LinearLayout keepOn = rootView.findViewById(id);
      // Example: if the layout had no keep_on view, the six lookups from ad to difference succeed
      // and this one returns null. The break then leaves id equal to R.id.keep_on, so the
      // exception names that entry.
      if (keepOn == null) {
        break missingId;
      }

      id = R.id.marquee_layout;
      MarqueeLayout marqueeLayout = rootView.findViewById(id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.remaining_days;
      AppCompatTextView remainingDays = rootView.findViewById(id);
      if (remainingDays == null) {
        break missingId;
      }

      id = R.id.residue_degree_text;
      AppCompatTextView residueDegreeText = rootView.findViewById(id);
      if (residueDegreeText == null) {
        break missingId;
      }

      id = R.id.rule;
      AppCompatTextView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.sign_bg;
      ConstraintLayout signBg = rootView.findViewById(id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.sign_hint;
      AppCompatTextView signHint = rootView.findViewById(id);
      if (signHint == null) {
        break missingId;
      }

      id = R.id.sign_title;
      AppCompatImageView signTitle = rootView.findViewById(id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.top_bg;
      AppCompatImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.user_money;
      AppCompatTextView userMoney = rootView.findViewById(id);
      if (userMoney == null) {
        break missingId;
      }

      id = R.id.withdraw;
      AppCompatTextView withdraw = rootView.findViewById(id);
      if (withdraw == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even though every lookup passed.
      return new ActivityHundredBinding((ConstraintLayout) rootView, ad, back, completionStatus,
          contentBg, contentTitle, difference, keepOn, marqueeLayout, progressBar, recycleView,
          remainingDays, residueDegreeText, rule, signBg, signHint, signTitle, statusBar, titleSpace,
          topBg, userMoney, withdraw);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // it ends in id/withdraw when withdraw was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is joined to that name, and the result is thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
