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

/**
 * Binding of dialog_force_exit_timer, with a LinearLayout root.
 */
public final class DialogForceExitTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvSure;

  private DialogForceExitTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimer, @NonNull TextView tvDeviceId, @NonNull LinearLayout llTips, @NonNull ImageView ivAdd, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvTimer = tvTimer;
    this.tvDeviceId = tvDeviceId;
    this.llTips = llTips;
    this.ivAdd = ivAdd;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceExitTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceExitTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added below only when asked. A null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_force_exit_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceExitTimerBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the error names the first view that was absent.
    int id;
    // Any missing view breaks out to the single throw below, so no field is ever left null.
    missingId: {
      id = R.id.tv_timer;
      TextView tvTimer = (TextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = (TextView) rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = (LinearLayout) rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogForceExitTimerBinding((LinearLayout) rootView, tvTimer, tvDeviceId, llTips, ivAdd, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
