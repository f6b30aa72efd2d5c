/*
 * Binds the main screen, whose ConstraintLayout root holds a MainTabLayout and a MyViewPager.
 * inflate builds the tree from R.layout.activity_main and calls bind. bind looks up tab_layout and
 * then view_pager. The caller gets both views only when the layout defines both IDs, and typically
 * links the tab bar to the pager through these fields.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.MainTabLayout;
import com.alvaza.app.idiom.view.MyViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainTabLayout tabLayout;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainTabLayout tabLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // tab_layout is checked before view_pager, and id always holds the ID being searched, so a
    // break reports the first absent view.
    missingId: {
      id = R.id.tab_layout;
      MainTabLayout tabLayout = (MainTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MyViewPager viewPager = (MyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; a different root type fails here with
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
