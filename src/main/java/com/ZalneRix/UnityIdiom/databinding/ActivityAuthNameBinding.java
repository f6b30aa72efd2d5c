/*
 * Binds the auth-name layout: a MyToolbar plus five ImageViews for back and front images, their
 * add buttons and a commit button. inflate reads R.layout.activity_auth_name and delegates to
 * bind. bind finds every view by ID, failing on the first one missing. Unlike the other IDs,
 * iv_back is resolved through cm.lib.R, so that view's ID must exist there.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.model.base.view.MyToolbar;

public final class ActivityAuthNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackAdd;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final MyToolbar mt;

  private ActivityAuthNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackAdd, @NonNull ImageView ivCommit, @NonNull ImageView ivFont,
      @NonNull ImageView ivFontAdd, @NonNull MyToolbar mt) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackAdd = ivBackAdd;
    this.ivCommit = ivCommit;
    this.ivFont = ivFont;
    this.ivFontAdd = ivFontAdd;
    this.mt = mt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root tag's layout_ attributes get no LayoutParams at inflate time; use
    // the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps one path for both cases;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthNameBinding bind(@NonNull View rootView) {
    int id;
    // The six checks run in declared order and each stores its ID in id first, so when several
    // views are absent the message names the earliest; e.g. missing iv_font and mt reports only
    // iv_font.
    missingId: {
      // This ID comes from cm.lib.R rather than the app's R class, so the layout's back image must
      // use that ID for the lookup to match.
      id = cm.lib.R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_add;
      ImageView ivBackAdd = (ImageView) rootView.findViewById(id);
      if (ivBackAdd == null) {
        break missingId;
      }

      id = R.id.iv_commit;
      ImageView ivCommit = (ImageView) rootView.findViewById(id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = (ImageView) rootView.findViewById(id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_font_add;
      ImageView ivFontAdd = (ImageView) rootView.findViewById(id);
      if (ivFontAdd == null) {
        break missingId;
      }

      id = R.id.mt;
      MyToolbar mt = (MyToolbar) rootView.findViewById(id);
      if (mt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so the layout's top element must stay that type.
      return new ActivityAuthNameBinding((LinearLayout) rootView, ivBack, ivBackAdd, ivCommit,
          ivFont, ivFontAdd, mt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
