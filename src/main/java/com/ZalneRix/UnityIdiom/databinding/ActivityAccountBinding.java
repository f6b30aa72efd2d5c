/*
 * Wraps the account layout, whose LinearLayout root holds one ImageView and two TextViews, the
 * last two used for logout and version. inflate builds the tree from R.layout.activity_account and
 * passes it to bind. bind resolves the three children by ID and only then builds the object.
 * Callers show getRoot and then work with the public fields.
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

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgreeHint;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgreeHint,
      @NonNull TextView tvLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivAgreeHint = ivAgreeHint;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives a detached root; the caller must attach it, for example by
    // passing it as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating rather than by LayoutInflater; with it
    // true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_agree_hint, tv_logout, tv_version, and id is updated before
    // each. A break on the first null keeps that ID, and getResourceName turns it into the
    // readable name used in the NullPointerException text.
    missingId: {
      id = R.id.iv_agree_hint;
      ImageView ivAgreeHint = (ImageView) rootView.findViewById(id);
      if (ivAgreeHint == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must be a
      // LinearLayout for the cast to succeed.
      return new ActivityAccountBinding((LinearLayout) rootView, ivAgreeHint, tvLogout, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
