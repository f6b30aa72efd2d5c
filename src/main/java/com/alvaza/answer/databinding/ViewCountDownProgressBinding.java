/*
 * Binds the single ProgressBar of the view_count_down_progress layout. inflate builds the layout
 * and passes its root to bind, which returns the binding or throws if the bar is absent.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ViewCountDownProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewCountDownProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_count_down_progress, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownProgressBinding bind(@NonNull View rootView) {
    // With only one lookup, an early throw does the job of the labeled block the other bindings
    // use.
    int id = R.id.progress_bar;
    ProgressBar progressBar = rootView.findViewById(id);
    if (progressBar == null) {
      // getResourceName turns the numeric id into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here, after the progress bar
    // was found.
    return new ViewCountDownProgressBinding((ConstraintLayout) rootView, progressBar);
  }
}
