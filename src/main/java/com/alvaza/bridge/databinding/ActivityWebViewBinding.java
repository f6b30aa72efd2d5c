/*
 * Holds typed references to the activity_web_view layout's views under a ConstraintLayout root: a
 * close ImageView, a RelativeLayout title bar with its TextView, and a BaseWebView. Both inflate
 * overloads inflate detached and then call bind. bind resolves the four ids in a fixed order and
 * throws NullPointerException naming the first one not found.
 */
package com.alvaza.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.bridge.R;
import com.model.base.view.BaseWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout linTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseWebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout linTitle, @NonNull TextView tvTitle, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linTitle = linTitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // Adding the view after inflation, rather than letting the inflater attach it, still lets the
    // parent supply layout params during inflate. A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run iv_close, lin_title, tv_title, web_view. If, say, lin_title is absent, id still
    // holds R.id.lin_title when the break lands below, so the message names that id and the later
    // ones are never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lin_title;
      RelativeLayout linTitle = rootView.findViewById(id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, ivClose, linTitle, tvTitle,
          webView);
    }
    // getResourceName turns the numeric id into its full resource name, package:type/entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
