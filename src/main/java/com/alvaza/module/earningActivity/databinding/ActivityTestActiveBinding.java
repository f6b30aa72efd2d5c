/*
 * Holds typed references to the views of the activity_test_active layout. Both inflate overloads
 * build the view tree and pass its root to bind, which finds the five buttons by id and hands
 * them, with the root, to the private constructor. Because bind is the only caller of that
 * constructor and throws on any missing view, a returned binding never holds a null button.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class ActivityTestActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button hundred;

  @NonNull
  public final Button rain;

  @NonNull
  public final Button shake;

  @NonNull
  public final Button turntable;

  private ActivityTestActiveBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull Button hundred, @NonNull Button rain, @NonNull Button shake,
      @NonNull Button turntable) {
    this.rootView = rootView;
    this.clear = clear;
    this.hundred = hundred;
    this.rain = rain;
    this.shake = shake;
    this.turntable = turntable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params here,
    // and attaching is done by the branch below.
    View root = inflater.inflate(R.layout.activity_test_active, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so
      // attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestActiveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.hundred;
      Button hundred = rootView.findViewById(id);
      if (hundred == null) {
        break missingId;
      }

      id = R.id.rain;
      Button rain = rootView.findViewById(id);
      if (rain == null) {
        break missingId;
      }

      id = R.id.shake;
      Button shake = rootView.findViewById(id);
      if (shake == null) {
        break missingId;
      }

      id = R.id.turntable;
      Button turntable = rootView.findViewById(id);
      if (turntable == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTestActiveBinding((LinearLayout) rootView, clear, hundred, rain, shake,
          turntable);
    }
    // Example: if clear is found but hundred is not, id still holds R.id.hundred, so the message
    // ends with that resource's name in the package:id/hundred form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
