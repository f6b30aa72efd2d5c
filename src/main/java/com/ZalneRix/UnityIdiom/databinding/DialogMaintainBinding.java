package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

/**
 * Binding of dialog_maintain, with a LinearLayout root.
 */
public final class DialogMaintainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSure;

  private DialogMaintainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    // The XML root's layout_ attributes are dropped when there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_maintain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sure;
      // tv_sure is the only required child. The lookup searches the whole tree under rootView.
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout throws ClassCastException here.
      return new DialogMaintainBinding((LinearLayout) rootView, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
