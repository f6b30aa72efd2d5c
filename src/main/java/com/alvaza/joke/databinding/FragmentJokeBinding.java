/*
 * Holds typed references to the fragment_joke layout's views under a LinearLayout root: a header
 * ConstraintLayout, a settings ImageView, a RecyclerView, a SmartRefreshLayout and two TextViews.
 * The two inflate overloads funnel into bind. bind checks six ids one after another and throws on
 * the first absent view, so a constructed binding always has every field set.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentJokeBinding implements ViewBinding {
  /**
   * The root is the inflated view itself, not a looked-up child, and getRoot returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvTitle;

  private FragmentJokeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintHead, @NonNull ImageView ivSetting,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvFontSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintHead = constraintHead;
    this.ivSetting = ivSetting;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
    this.tvFontSize = tvFontSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build the root's layout
    // params from the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJokeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, constraint_head through tv_title, and id is reassigned
    // before each. On a break it names exactly the view that failed: a layout lacking
    // smart_refresh reports that id even if tv_font_size is also absent.
    missingId: {
      id = R.id.constraint_head;
      ConstraintLayout constraintHead = rootView.findViewById(id);
      if (constraintHead == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = rootView.findViewById(id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. The root cast to
      // LinearLayout throws ClassCastException for any other root type.
      return new FragmentJokeBinding((LinearLayout) rootView, constraintHead, ivSetting,
          recycleView, smartRefresh, tvFontSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
