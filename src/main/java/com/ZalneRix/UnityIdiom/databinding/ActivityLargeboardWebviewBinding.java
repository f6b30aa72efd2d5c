/*
 * Binds a LinearLayout screen that holds a CustomToolbar title bar and a BaseWebView. inflate
 * expands R.layout.activity_largeboard_webview and passes the result to bind, which looks up
 * web_title and web_view. The binding is created only when both exist. The caller reaches the page
 * through webView and the header through webTitle.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.CustomToolbar;
import com.model.base.view.BaseWebView;

public final class ActivityLargeboardWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar webTitle;

  @NonNull
  public final BaseWebView webView;

  private ActivityLargeboardWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar webTitle, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.webTitle = webTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeboardWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeboardWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here because attach is false; the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_largeboard_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeboardWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's ID; if web_title is
    // absent, web_view is never searched and the error names web_title.
    missingId: {
      id = R.id.web_title;
      CustomToolbar webTitle = (CustomToolbar) rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = (BaseWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout's root to be a LinearLayout.
      return new ActivityLargeboardWebviewBinding((LinearLayout) rootView, webTitle, webView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the view instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
