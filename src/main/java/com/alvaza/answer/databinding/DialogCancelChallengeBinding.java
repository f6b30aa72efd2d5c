/*
 * Binds the dialog_cancel_challenge layout, a ConstraintLayout root holding four AppCompatTextView
 * children: cancel, continuePlay, hint and title. The inflate methods inflate the layout without
 * letting the inflater attach it and hand the root to bind, which looks the children up in that
 * order and throws on the first absent one.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class DialogCancelChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView continuePlay;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind after each view has been null-checked.
   */
  private DialogCancelChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView continuePlay,
      @NonNull AppCompatTextView hint, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.continuePlay = continuePlay;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_challenge, parent, false);
    // Attaching is done manually after inflation; attachToParent true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.continue_play;
      AppCompatTextView continuePlay = rootView.findViewById(id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // R.id.title is also used by other layouts; the lookup only searches this rootView's
      // subtree, so views with that id elsewhere are not matched.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogCancelChallengeBinding((ConstraintLayout) rootView, cancel, continuePlay,
          hint, title);
    }
    // id still holds whichever of the four ids came back null, since each is assigned just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
