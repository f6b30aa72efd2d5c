/*
 * View binding for the fragment_list_video_part layout. inflate loads the layout, and bind checks
 * that the view_pager child exists before wrapping the root and that child in typed fields. The
 * root LinearLayout is exposed twice, through getRoot() and through flRoot.
 */
package cm.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cm.videoplayer.R;
import cm.videoplayer.view.VerticalViewPager;

public final class FragmentListVideoPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final VerticalViewPager viewPager;

  private FragmentListVideoPartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVideoPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVideoPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is the layout itself and never the parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_list_video_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVideoPartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    LinearLayout flRoot = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, and id
    // still holds the ID that failed.
    missingId: {
      id = R.id.view_pager;
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root object fills both the private rootView and the public flRoot; a root of
      // another type has already failed at the earlier cast with ClassCastException.
      return new FragmentListVideoPartBinding((LinearLayout) rootView, flRoot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
