/*
 * View binding for the layout_net_error layout: a RelativeLayout root holding an error panel, a
 * loading panel and a refresh label. inflate creates the view tree, and bind resolves the three
 * children once, so callers reach them as fields instead of through repeated lookups.
 */
package com.model.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.base.R;

public final class LayoutNetErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNetErrorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llError,
      @NonNull LinearLayout llLoading, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llError = llError;
    this.llLoading = llLoading;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added to it after
    // inflating.
    View root = inflater.inflate(R.layout.layout_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrorBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first miss, fall through with its ID.
    int id;
    // The id variable always holds the ID just searched, so after a break it names the missing
    // view. For example, if ll_loading is absent, the error reports ll_loading's resource name.
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new LayoutNetErrorBinding((RelativeLayout) rootView, llError, llLoading, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
