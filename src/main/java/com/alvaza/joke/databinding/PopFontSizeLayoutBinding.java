/*
 * Holds typed references to the pop_font_size_layout views under a ConstraintLayout root: a
 * SeekBar, three RelativeLayouts, four TextViews and a LinearLayout. Both inflate overloads
 * inflate detached, optionally add to a parent, and call bind. bind resolves nine child ids in
 * order and throws NullPointerException naming the first missing one. The root is exposed twice,
 * through getRoot and as conBg, and both refer to one view.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;

public final class PopFontSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conBg is not looked up by id. bind sets it to the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout conBg;

  @NonNull
  public final LinearLayout linText;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RelativeLayout relBig;

  @NonNull
  public final RelativeLayout relMid;

  @NonNull
  public final RelativeLayout relSmall;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvPopBig;

  @NonNull
  public final TextView tvPopMid;

  @NonNull
  public final TextView tvPopSmall;

  private PopFontSizeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBg, @NonNull LinearLayout linText,
      @NonNull SeekBar progressBar, @NonNull RelativeLayout relBig, @NonNull RelativeLayout relMid,
      @NonNull RelativeLayout relSmall, @NonNull TextView tvBtn, @NonNull TextView tvPopBig,
      @NonNull TextView tvPopMid, @NonNull TextView tvPopSmall) {
    this.rootView = rootView;
    this.conBg = conBg;
    this.linText = linText;
    this.progressBar = progressBar;
    this.relBig = relBig;
    this.relMid = relMid;
    this.relSmall = relSmall;
    this.tvBtn = tvBtn;
    this.tvPopBig = tvPopBig;
    this.tvPopMid = tvPopMid;
    this.tvPopSmall = tvPopSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_font_size_layout, parent, false);
    // When attachToParent is true, parent must be non-null. The inflate above used parent only for
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontSizeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      // This root cast runs before any lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here rather than a missing-view error, and conBg can never be
      // reported as missing.
      ConstraintLayout conBg = (ConstraintLayout) rootView;

      // Each step reassigns id before its lookup, so a break leaves id on the failing view. A
      // layout without rel_mid reports rel_mid, and the later ids are never checked.
      id = R.id.lin_text;
      LinearLayout linText = rootView.findViewById(id);
      if (linText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rel_big;
      RelativeLayout relBig = rootView.findViewById(id);
      if (relBig == null) {
        break missingId;
      }

      id = R.id.rel_mid;
      RelativeLayout relMid = rootView.findViewById(id);
      if (relMid == null) {
        break missingId;
      }

      id = R.id.rel_small;
      RelativeLayout relSmall = rootView.findViewById(id);
      if (relSmall == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_pop_big;
      TextView tvPopBig = rootView.findViewById(id);
      if (tvPopBig == null) {
        break missingId;
      }

      id = R.id.tv_pop_mid;
      TextView tvPopMid = rootView.findViewById(id);
      if (tvPopMid == null) {
        break missingId;
      }

      id = R.id.tv_pop_small;
      TextView tvPopSmall = rootView.findViewById(id);
      if (tvPopSmall == null) {
        break missingId;
      }

      return new PopFontSizeLayoutBinding((ConstraintLayout) rootView, conBg, linText, progressBar,
          relBig, relMid, relSmall, tvBtn, tvPopBig, tvPopMid, tvPopSmall);
    }
    // id keeps its last assigned value, so the name refers to the view whose lookup broke out of
    // the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
