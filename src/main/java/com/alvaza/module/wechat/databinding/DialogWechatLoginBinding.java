/*
 * Binds the dialog_wechat_login layout, whose RelativeLayout root holds a close image, an icon
 * image, two LinearLayoutCompat containers and a login text view, to typed fields. Inflation and
 * binding share one path: inflate builds the tree without attaching, attaches it itself when
 * asked, and then bind resolves every child once; the fields are final, so a binding always
 * reflects the tree it was built from.
 */
package com.alvaza.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.wechat.R;

/**
 * 微信登录提醒
 */
public final class DialogWechatLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSeverIcon;

  @NonNull
  public final LinearLayoutCompat lin;

  @NonNull
  public final LinearLayoutCompat linSeverIcon;

  @NonNull
  public final TextView tvLoginWx;

  private DialogWechatLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSeverIcon, @NonNull LinearLayoutCompat lin,
      @NonNull LinearLayoutCompat linSeverIcon, @NonNull TextView tvLoginWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSeverIcon = ivSeverIcon;
    this.lin = lin;
    this.linSeverIcon = linSeverIcon;
    this.tvLoginWx = tvLoginWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attach stays false lets the root take layout params from it; with
    // attachToParent true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the five ids is looked up in turn and the block is left at the first null, so id
    // keeps the failed id for the error message; the block returns only after all five are found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sever_icon;
      ImageView ivSeverIcon = rootView.findViewById(id);
      if (ivSeverIcon == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayoutCompat lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin_sever_icon;
      LinearLayoutCompat linSeverIcon = rootView.findViewById(id);
      if (linSeverIcon == null) {
        break missingId;
      }

      id = R.id.tv_login_wx;
      TextView tvLoginWx = rootView.findViewById(id);
      if (tvLoginWx == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; passing another view type to bind fails
      // with ClassCastException rather than the missing-id error.
      return new DialogWechatLoginBinding((RelativeLayout) rootView, ivClose, ivSeverIcon, lin,
          linSeverIcon, tvLoginWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
