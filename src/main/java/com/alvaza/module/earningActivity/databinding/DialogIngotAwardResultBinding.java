/*
 * Holds typed references to the ten child views of the ingot award result dialog layout, so
 * callers can reach them without repeated lookups. Both inflate methods end in bind. Callers can
 * also pass an already inflated view straight to bind. bind looks each view up by id in a fixed
 * order and builds an instance only when all ten are found; otherwise it throws. All fields are
 * final and set once, so an instance always matches the view tree it was bound from.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class DialogIngotAwardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgTitle;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView halo;

  @NonNull
  public final AppCompatTextView ingot;

  @NonNull
  public final AppCompatImageView ingotIcon;

  @NonNull
  public final AppCompatTextView keepOn;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatImageView redPacketIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null once it exists.
   */
  private DialogIngotAwardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgTitle, @NonNull AppCompatImageView close,
      @NonNull ConstraintLayout contentBg, @NonNull AppCompatImageView halo,
      @NonNull AppCompatTextView ingot, @NonNull AppCompatImageView ingotIcon,
      @NonNull AppCompatTextView keepOn, @NonNull AppCompatTextView money,
      @NonNull AppCompatImageView redPacketIcon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.close = close;
    this.contentBg = contentBg;
    this.halo = halo;
    this.ingot = ingot;
    this.ingotIcon = ingotIcon;
    this.keepOn = keepOn;
    this.money = money;
    this.redPacketIcon = redPacketIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIngotAwardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a parent and is left
    // detached for the caller to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIngotAwardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so here the parent only supplies LayoutParams and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ingot_award_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIngotAwardResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_title;
      // findViewById searches rootView and its descendants. If a view has this id but a different
      // class, the cast throws ClassCastException instead of reaching the missing-view path.
      AppCompatImageView bgTitle = (AppCompatImageView) rootView.findViewById(id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = (ConstraintLayout) rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.halo;
      AppCompatImageView halo = (AppCompatImageView) rootView.findViewById(id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.ingot;
      AppCompatTextView ingot = (AppCompatTextView) rootView.findViewById(id);
      if (ingot == null) {
        break missingId;
      }

      id = R.id.ingot_icon;
      AppCompatImageView ingotIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ingotIcon == null) {
        break missingId;
      }

      id = R.id.keep_on;
      AppCompatTextView keepOn = (AppCompatTextView) rootView.findViewById(id);
      if (keepOn == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = (AppCompatTextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.red_packet_icon;
      AppCompatImageView redPacketIcon = (AppCompatImageView) rootView.findViewById(id);
      if (redPacketIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogIngotAwardResultBinding((ConstraintLayout) rootView, bgTitle, close,
          contentBg, halo, ingot, ingotIcon, keepOn, money, redPacketIcon, title);
    }
    // id still holds the id that failed. For example, if halo is absent, the first three lookups
    // succeed and id is left at R.id.halo. The message then ends in that id's resource name in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
