/*
 * Binds the fragment_answer layout to thirteen typed public fields under a ConstraintLayout root,
 * including two nested ConstraintLayouts, a CountDownView and a StatusBarView. The inflate methods
 * inflate the layout with attachToRoot false, attach it to the parent themselves if asked, and
 * pass the root to bind. bind looks each id up in declaration order, leaves the labeled block at
 * the first null and throws with that id's resource name; otherwise it hands all thirteen views to
 * the private constructor, so every field of a returned binding is non-null.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.CountDownView;
import com.model.base.view.StatusBarView;

public final class FragmentAnswerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the child fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conTitle;

  @NonNull
  public final AppCompatTextView consumeStrength;

  @NonNull
  public final AppCompatTextView currentPhysicalPower;

  @NonNull
  public final AppCompatImageView currentPhysicalPowerBg;

  /**
   * Declared as the framework ImageView; an AppCompatImageView in the layout still passes, since
   * AppCompatImageView extends ImageView.
   */
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final CountDownView physicalPowerCountDown;

  @NonNull
  public final ConstraintLayout startChallenge;

  @NonNull
  public final AppCompatTextView startChallengeHint;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView videoAd;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; only its absence can
   * fail here.
   */
  @NonNull
  public final View viewPhysicalPowerLine;

  /**
   * Private, so instances exist only through bind, which null-checks every argument first.
   */
  private FragmentAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conTitle, @NonNull AppCompatTextView consumeStrength,
      @NonNull AppCompatTextView currentPhysicalPower,
      @NonNull AppCompatImageView currentPhysicalPowerBg, @NonNull ImageView ivSetting,
      @NonNull CountDownView physicalPowerCountDown, @NonNull ConstraintLayout startChallenge,
      @NonNull AppCompatTextView startChallengeHint, @NonNull StatusBarView statusBar,
      @NonNull TextView tvFontSize, @NonNull TextView tvTitle, @NonNull AppCompatImageView videoAd,
      @NonNull View viewPhysicalPowerLine) {
    this.rootView = rootView;
    this.conTitle = conTitle;
    this.consumeStrength = consumeStrength;
    this.currentPhysicalPower = currentPhysicalPower;
    this.currentPhysicalPowerBg = currentPhysicalPowerBg;
    this.ivSetting = ivSetting;
    this.physicalPowerCountDown = physicalPowerCountDown;
    this.startChallenge = startChallenge;
    this.startChallengeHint = startChallengeHint;
    this.statusBar = statusBar;
    this.tvFontSize = tvFontSize;
    this.tvTitle = tvTitle;
    this.videoAd = videoAd;
    this.viewPhysicalPowerLine = viewPhysicalPowerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent means the root's layout_ attributes have no
   * container to produce layout params for.
   */
  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only shapes the root's layout params, and attaching
    // is left to the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.con_title;
      // findViewById searches the whole subtree under rootView, so views nested inside conTitle or
      // startChallenge are found the same way as direct children.
      ConstraintLayout conTitle = rootView.findViewById(id);
      if (conTitle == null) {
        break missingId;
      }

      id = R.id.consume_strength;
      AppCompatTextView consumeStrength = rootView.findViewById(id);
      if (consumeStrength == null) {
        break missingId;
      }

      id = R.id.current_physical_power;
      AppCompatTextView currentPhysicalPower = rootView.findViewById(id);
      if (currentPhysicalPower == null) {
        break missingId;
      }

      id = R.id.current_physical_power_bg;
      AppCompatImageView currentPhysicalPowerBg = rootView.findViewById(id);
      if (currentPhysicalPowerBg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.physical_power_count_down;
      CountDownView physicalPowerCountDown = rootView.findViewById(id);
      if (physicalPowerCountDown == null) {
        break missingId;
      }

      id = R.id.start_challenge;
      ConstraintLayout startChallenge = rootView.findViewById(id);
      if (startChallenge == null) {
        break missingId;
      }

      id = R.id.start_challenge_hint;
      AppCompatTextView startChallengeHint = rootView.findViewById(id);
      if (startChallengeHint == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      // tvFontSize and tvTitle are plain TextView, so an AppCompatTextView or a subclass in the
      // layout also matches.
      TextView tvFontSize = rootView.findViewById(id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_ad;
      AppCompatImageView videoAd = rootView.findViewById(id);
      if (videoAd == null) {
        break missingId;
      }

      // Last of the thirteen checks; reaching the return below means every earlier lookup
      // succeeded.
      id = R.id.view_physical_power_line;
      View viewPhysicalPowerLine = rootView.findViewById(id);
      if (viewPhysicalPowerLine == null) {
        break missingId;
      }

      return new FragmentAnswerBinding((ConstraintLayout) rootView, conTitle, consumeStrength,
          currentPhysicalPower, currentPhysicalPowerBg, ivSetting, physicalPowerCountDown,
          startChallenge, startChallengeHint, statusBar, tvFontSize, tvTitle, videoAd,
          viewPhysicalPowerLine);
    }
    // Example: with iv_setting missing, the first four lookups pass, id is left as
    // R.id.iv_setting, and its resource name ends the message while the eight later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
