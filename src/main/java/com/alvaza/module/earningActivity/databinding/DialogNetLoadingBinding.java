/*
 * Holds a typed reference to the single animation view of the network loading dialog layout.
 * inflate calls bind, which checks that one view and throws if it is absent.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.module.earningActivity.R;

public final class DialogNetLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Private, so an instance exists only after bind has found the animation view.
   */
  private DialogNetLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and the addView below attaches on request. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_net_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetLoadingBinding bind(@NonNull View rootView) {
    // With a single view to find, the check is done inline with no labeled block. The cast throws
    // ClassCastException if the view with this id is not a LottieAnimationView.
    int id = R.id.lottie;
    LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(id);
    if (lottie == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new DialogNetLoadingBinding((ConstraintLayout) rootView, lottie);
  }
}
