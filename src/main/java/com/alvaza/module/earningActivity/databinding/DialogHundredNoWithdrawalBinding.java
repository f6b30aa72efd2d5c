/*
 * Binds the dialog_hundred_no_withdrawal layout to typed fields. inflate creates the view tree and
 * calls bind on its root, which looks up eight views by id, the close image, content background,
 * several text views and a framework ProgressBar, then hands them to the private constructor. The
 * first id not found ends the lookups with an exception, so no binding is ever built with a view
 * missing. Fields are final, so a binding keeps pointing at the views of the one tree it was built
 * from.
 */
package com.alvaza.module.earningActivity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.module.earningActivity.R;

public final class DialogHundredNoWithdrawalBinding implements ViewBinding {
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

  /**
   * A plain framework ProgressBar, unlike the AppCompat image and text views beside it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView unit;

  private DialogHundredNoWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatTextView difference, @NonNull AppCompatTextView keepOn,
      @NonNull AppCompatTextView money, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tips, @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
    this.difference = difference;
    this.keepOn = keepOn;
    this.money = money;
    this.progressBar = progressBar;
    this.tips = tips;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredNoWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredNoWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a given parent only sets the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_hundred_no_withdrawal, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredNoWithdrawalBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so a layout lacking several
      // views reports only the earliest.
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

      id = R.id.progress_bar;
      // The found view must be a ProgressBar; a view of another type under this id fails the
      // assignment with ClassCastException.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogHundredNoWithdrawalBinding((ConstraintLayout) rootView, close, contentBg,
          difference, keepOn, money, progressBar, tips, unit);
    }
    // Example: if every view before progressBar resolves but progressBar does not, id still holds
    // R.id.progress_bar, and the message ends with that resource's name in the
    // package:id/progress_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
