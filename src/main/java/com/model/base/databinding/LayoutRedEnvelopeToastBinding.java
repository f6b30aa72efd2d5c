/*
 * View binding for the layout_red_envelope_toast layout, a LinearLayout root with one money text
 * view. The inflate overloads build the tree, and bind checks that tv_money exists before wrapping
 * it.
 */
package com.model.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.base.R;

public final class LayoutRedEnvelopeToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  private LayoutRedEnvelopeToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedEnvelopeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedEnvelopeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply layout params. Attaching happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_red_envelope_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedEnvelopeToastBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first miss, fall through with its ID.
    int id;
    // A null rootView fails with NullPointerException at findViewById, before any label check.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new LayoutRedEnvelopeToastBinding((LinearLayout) rootView, tvMoney);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
