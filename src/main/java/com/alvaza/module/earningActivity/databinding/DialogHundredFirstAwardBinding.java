/*
 * Binds the dialog_hundred_first_award layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind, which resolves seven views by id, among them the two halo
 * images and the money, tips and unit text, and gives them to the private constructor. bind throws
 * on the first id it cannot find, so a binding exists only when all seven views are present.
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

public final class DialogHundredFirstAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final AppCompatImageView halo;

  @NonNull
  public final AppCompatImageView haloBg;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView unit;

  private DialogHundredFirstAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout contentBg,
      @NonNull AppCompatImageView halo, @NonNull AppCompatImageView haloBg,
      @NonNull AppCompatTextView money, @NonNull AppCompatTextView tips,
      @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
    this.halo = halo;
    this.haloBg = haloBg;
    this.money = money;
    this.tips = tips;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredFirstAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredFirstAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout root itself; the parent, if any,
    // only provides layout params until the attach below.
    View root = inflater.inflate(R.layout.dialog_hundred_first_award, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredFirstAwardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Each lookup runs only after the one before it succeeded, so id always holds the id of the
      // view that failed.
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

      id = R.id.halo;
      AppCompatImageView halo = rootView.findViewById(id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.halo_bg;
      AppCompatImageView haloBg = rootView.findViewById(id);
      if (haloBg == null) {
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

      id = R.id.unit;
      AppCompatTextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogHundredFirstAwardBinding((ConstraintLayout) rootView, close, contentBg, halo,
          haloBg, money, tips, unit);
    }
    // Example: if every view up to haloBg is found but money is not, id still holds R.id.money,
    // and the message ends with that resource's name in the package:id/money form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
