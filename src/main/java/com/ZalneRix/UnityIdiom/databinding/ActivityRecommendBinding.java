/*
 * Binds the recommend layout, a LinearLayoutCompat root with a single ImageView, switch_image.
 * inflate reads R.layout.activity_recommend and passes it to bind. bind fails with a
 * NullPointerException naming that ID if the view is absent.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView switchImage;

  private ActivityRecommendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView switchImage) {
    this.rootView = rootView;
    this.switchImage = switchImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sets the root's LayoutParams; the addView that follows
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only be switch_image when the block is left early.
    missingId: {
      id = R.id.switch_image;
      ImageView switchImage = (ImageView) rootView.findViewById(id);
      if (switchImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout must keep that root type.
      return new ActivityRecommendBinding((LinearLayoutCompat) rootView, switchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
