/*
 * Holds the single SetFontSizeView of the dialog_set_font_size layout together with its
 * ConstraintLayout root. inflate builds the view tree detached, optionally adds it to a parent,
 * then calls bind. bind requires the set_font_view id to be present.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;
import com.alvaza.joke.view.SetFontSizeView;

public final class DialogSetFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SetFontSizeView setFontView;

  private DialogSetFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SetFontSizeView setFontView) {
    this.rootView = rootView;
    this.setFontView = setFontView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_font_size, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here. The one-argument inflate avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetFontSizeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // With only one required view the block has a single failure exit. A null lookup breaks to the
    // error path with id still set to set_font_view.
    missingId: {
      id = R.id.set_font_view;
      SetFontSizeView setFontView = rootView.findViewById(id);
      if (setFontView == null) {
        break missingId;
      }

      return new DialogSetFontSizeBinding((ConstraintLayout) rootView, setFontView);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
