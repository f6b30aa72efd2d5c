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
 * Binding of dialog_no_net, with a LinearLayout root.
 */
public final class DialogNoNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgainLoad;

  private DialogNoNetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgainLoad) {
    this.rootView = rootView;
    this.tvAgainLoad = tvAgainLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_again_load;
      // tv_again_load is the only required view. If it is absent, its resource name goes into the
      // thrown message.
      TextView tvAgainLoad = (TextView) rootView.findViewById(id);
      if (tvAgainLoad == null) {
        break missingId;
      }

      // The cast assumes dialog_no_net's root is a LinearLayout.
      return new DialogNoNetBinding((LinearLayout) rootView, tvAgainLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
