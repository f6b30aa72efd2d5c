/*
 * Binds the about-screen layout to typed fields. inflate turns R.layout.activity_about into a view
 * tree and hands it to bind. bind looks up an icon ImageView, a MyToolbar and three TextViews by
 * ID and stores them next to the LinearLayout root. Both inflate overloads end in bind, so a
 * returned binding holds all five views or the call throws.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.model.base.view.MyToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MyToolbar mt;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MyToolbar mt, @NonNull TextView tvDeviceId, @NonNull TextView tvService,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mt = mt;
    this.tvDeviceId = tvDeviceId;
    this.tvService = tvService;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build LayoutParams, so
    // layout_ attributes on the root tag are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets LayoutParams that match the
    // parent; the explicit addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the first missing view in
    // this order; e.g. if tv_service is absent, the first three lookups pass and the message ends
    // in the resource name for id/tv_service.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mt;
      MyToolbar mt = (MyToolbar) rootView.findViewById(id);
      if (mt == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = (TextView) rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityAboutBinding((LinearLayout) rootView, ivIcon, mt, tvDeviceId, tvService,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
