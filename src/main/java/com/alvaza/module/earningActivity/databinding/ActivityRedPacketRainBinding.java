/*
 * Wraps the activity_red_packet_rain layout in an object whose fields reference its nine required
 * views. inflate creates the view tree and passes the root to bind. bind resolves every view by ID
 * and builds the instance through the private constructor, or throws naming the first ID it cannot
 * resolve. A returned instance therefore never has a null field.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earning.view.DownwardLayout;
import com.alvaza.module.earningActivity.R;
import com.model.base.view.StatusBarView;

public final class ActivityRedPacketRainBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind requires it to be a ConstraintLayout
   * because of the cast before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countDownBg;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final DownwardLayout downwardLayout;

  @NonNull
  public final ConstraintLayout gameContainer;

  @NonNull
  public final AppCompatTextView myRedPacketCount;

  @NonNull
  public final AppCompatImageView redPacketIcon;

  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Takes the views as found by bind and stores them as they are. Only bind calls it, and only
   * after every lookup has returned a view.
   */
  private ActivityRedPacketRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countDownBg, @NonNull AppCompatTextView countDownText,
      @NonNull DownwardLayout downwardLayout, @NonNull ConstraintLayout gameContainer,
      @NonNull AppCompatTextView myRedPacketCount, @NonNull AppCompatImageView redPacketIcon,
      @NonNull AppCompatButton start, @NonNull ConstraintLayout startContainer,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.countDownBg = countDownBg;
    this.countDownText = countDownText;
    this.downwardLayout = downwardLayout;
    this.gameContainer = gameContainer;
    this.myRedPacketCount = myRedPacketCount;
    this.redPacketIcon = redPacketIcon;
    this.start = start;
    this.startContainer = startContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketRainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout params are built for the root until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The parent argument still
    // lets the root receive layout params for that parent.
    View root = inflater.inflate(R.layout.activity_red_packet_rain, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketRainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // A break from this labelled block skips the return and goes to the exception, while id holds
    // the ID of the lookup that failed.
    missingId: {
      id = R.id.count_down_bg;
      // findViewById covers rootView and everything beneath it, returning null when nothing has
      // the ID.
      AppCompatImageView countDownBg = rootView.findViewById(id);
      if (countDownBg == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      AppCompatTextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.downward_layout;
      DownwardLayout downwardLayout = rootView.findViewById(id);
      if (downwardLayout == null) {
        break missingId;
      }

      id = R.id.game_container;
      ConstraintLayout gameContainer = rootView.findViewById(id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.my_red_packet_count;
      AppCompatTextView myRedPacketCount = rootView.findViewById(id);
      if (myRedPacketCount == null) {
        break missingId;
      }

      id = R.id.red_packet_icon;
      AppCompatImageView redPacketIcon = rootView.findViewById(id);
      if (redPacketIcon == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatButton start = rootView.findViewById(id);
      // Example: if the layout lacked start, the six lookups from count_down_bg to red_packet_icon
      // would succeed, this check would fail, and the exception would name R.id.start.
      if (start == null) {
        break missingId;
      }

      id = R.id.start_container;
      ConstraintLayout startContainer = rootView.findViewById(id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine views were found. A root of
      // another type throws ClassCastException here.
      return new ActivityRedPacketRainBinding((ConstraintLayout) rootView, countDownBg,
          countDownText, downwardLayout, gameContainer, myRedPacketCount, redPacketIcon, start,
          startContainer, statusBar);
    }
    // getResourceName turns the failing ID into package:id/entry form, for example ending in
    // id/status_bar, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
