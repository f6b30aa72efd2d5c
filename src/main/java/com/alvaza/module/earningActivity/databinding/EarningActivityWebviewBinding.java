/*
 * Holds typed references to a toolbar and a web view inside a LinearLayout root. inflate builds
 * the view tree and hands it to bind. bind finds both views by id and creates the binding only
 * when both are present, throwing with the first missing id otherwise.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;
import com.model.base.view.BaseWebView;
import com.model.base.view.MyToolbar;

public final class EarningActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar webTitle;

  @NonNull
  public final BaseWebView webView;

  /**
   * Private, so bind is the only way to build an instance, and both views are always non-null.
   */
  private EarningActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar webTitle, @NonNull BaseWebView webView) {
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
  public static EarningActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarningActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the addView below attaches on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.earning_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.web_title;
      // The cast throws ClassCastException if the view with this id is not a MyToolbar.
      MyToolbar webTitle = (MyToolbar) rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = (BaseWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, or it throws
      // ClassCastException.
      return new EarningActivityWebviewBinding((LinearLayout) rootView, webTitle, webView);
    }
    // If web_title is found but web_view is not, id is left at R.id.web_view and the message ends
    // in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
