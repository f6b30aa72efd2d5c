/*
 * Binds the dialog_hundred_result layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind, which finds seven views by id, the close image, content
 * background and five text views including money and totalMoney, and passes them to the private
 * constructor. Since bind throws at the first missing id and is the constructor's only caller,
 * each binding it returns has every view present and set once.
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

public final class DialogHundredResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatTextView difference;

  @NonNull
  public final AppCompatTextView keepOn;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView totalMoney;

  private DialogHundredResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatTextView difference, @NonNull AppCompatTextView keepOn,
      @NonNull AppCompatTextView money, @NonNull AppCompatTextView tips,
      @NonNull AppCompatTextView totalMoney) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
    this.difference = difference;
    this.keepOn = keepOn;
    this.money = money;
    this.tips = tips;
    this.totalMoney = totalMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root itself is returned; a parent only supplies
    // layout params until the attach step below.
    View root = inflater.inflate(R.layout.dialog_hundred_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Views are checked in this order, so with several missing the exception names the earliest,
      // starting with close.
      id = R.id.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ConstraintLayout contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.difference;
      AppCompatTextView difference = rootView.findViewById(id);
      if (difference == null) {
        break missingId;
      }

      id = R.id.keep_on;
      AppCompatTextView keepOn = rootView.findViewById(id);
      if (keepOn == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.total_money;
      AppCompatTextView totalMoney = rootView.findViewById(id);
      if (totalMoney == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything but a ConstraintLayout.
      return new DialogHundredResultBinding((ConstraintLayout) rootView, close, contentBg,
          difference, keepOn, money, tips, totalMoney);
    }
    // Example: if all views up to tips resolve but totalMoney does not, id still holds
    // R.id.total_money, and the message ends with that resource's name in the
    // package:id/total_money form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
