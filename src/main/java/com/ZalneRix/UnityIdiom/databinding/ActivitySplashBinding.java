/*
 * Binds the splash screen: a ConstraintLayout root with a FrameLayout ad container and a
 * SplashProgressbar. inflate expands R.layout.activity_splash and hands it to bind. bind resolves
 * fl_ad and then splash_pb. The binding exists only when both are present, so callers can use flAd
 * as a host for ad content and splashPb for progress without null checks.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.SplashProgressbar;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final SplashProgressbar splashPb;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull SplashProgressbar splashPb) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.splashPb = splashPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from a container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by LayoutInflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the first missing ID; e.g. with fl_ad
    // present and splash_pb absent, the message names splash_pb.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.splash_pb;
      SplashProgressbar splashPb = (SplashProgressbar) rootView.findViewById(id);
      if (splashPb == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flAd, splashPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
