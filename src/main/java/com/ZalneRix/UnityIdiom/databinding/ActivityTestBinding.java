/*
 * Binds a test layout with a ConstraintLayout root, an action Button and a FrameLayout container.
 * inflate reads R.layout.activity_test and passes the tree to bind. bind finds bt_action, then
 * fl_native_container. The binding is built only when both are present, so callers can use
 * flNativeContainer to host child views and btAction for clicks.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final FrameLayout flNativeContainer;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAction,
      @NonNull FrameLayout flNativeContainer) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.flNativeContainer = flNativeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // bt_action is searched first and id tracks the current lookup, so if both views are missing
    // only bt_action is reported.
    missingId: {
      id = R.id.bt_action;
      Button btAction = (Button) rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.fl_native_container;
      FrameLayout flNativeContainer = (FrameLayout) rootView.findViewById(id);
      if (flNativeContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityTestBinding((ConstraintLayout) rootView, btAction, flNativeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
