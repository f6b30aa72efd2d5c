/*
 * Wraps the item_joke_list_banner layout, whose LinearLayout root is the only view it exposes;
 * there are no child ids to look up.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;

public final class ItemJokeListBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemJokeListBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJokeListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJokeListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when asked, so true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_joke_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJokeListBannerBinding bind(@NonNull View rootView) {
    // With no child views to resolve, bind's only checks are this null test and the LinearLayout
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemJokeListBannerBinding((LinearLayout) rootView);
  }
}
