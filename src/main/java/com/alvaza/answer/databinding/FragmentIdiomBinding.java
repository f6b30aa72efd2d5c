/*
 * Holds direct references to the thirteen views of the fragment_idiom layout so callers can reach
 * them without their own lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or calls bind on a tree that is already inflated. bind looks each
 * view up by id in a fixed order and either returns a fully populated binding or throws. The
 * constructor is private and only bind calls it, so every field of a returned binding is non-null.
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

public final class FragmentIdiomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, set once by the constructor, and refers to a view that bind found
   * inside rootView.
   */
  @NonNull
  public final ConstraintLayout conTitle;

  @NonNull
  public final AppCompatTextView consumeStrength;

  @NonNull
  public final AppCompatTextView currentPhysicalPower;

  @NonNull
  public final AppCompatImageView currentPhysicalPowerBg;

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

  @NonNull
  public final View viewPhysicalPowerLine;

  /**
   * Reached only from bind, after every reference has been checked for null, so it stores them
   * without further checks.
   */
  private FragmentIdiomBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the same root that was passed to bind; the narrowed return type saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, and the root stays
   * detached.
   */
  @NonNull
  public static FragmentIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false makes inflate
    // return the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_idiom, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added before bind runs, so it stays added even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdiomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; id is assigned
    // before each lookup so that after a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.con_title;
      // findViewById searches rootView and its descendants; a view found under this id but of
      // another class fails here with ClassCastException rather than the missing-view exception.
      ConstraintLayout conTitle = rootView.findViewById(id);
      if (conTitle == null) {
        break missingId;
      }

      // Example: if con_title is found but consume_strength is not, id holds R.id.consume_strength
      // when the break runs, so the message names that id and the later views are never looked up.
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

      id = R.id.view_physical_power_line;
      View viewPhysicalPowerLine = rootView.findViewById(id);
      if (viewPhysicalPowerLine == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all thirteen lookups succeed.
      return new FragmentIdiomBinding((ConstraintLayout) rootView, conTitle, consumeStrength,
          currentPhysicalPower, currentPhysicalPowerBg, ivSetting, physicalPowerCountDown,
          startChallenge, startChallengeHint, statusBar, tvFontSize, tvTitle, videoAd,
          viewPhysicalPowerLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:type/entry" name, and throws Resources.NotFoundException itself if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, as an unchecked NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
