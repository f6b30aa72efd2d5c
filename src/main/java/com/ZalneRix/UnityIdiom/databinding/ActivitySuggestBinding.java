/*
 * Binds the suggestion form: a LinearLayout root with a submit Button and two EditTexts, one for
 * contact and one for the description. inflate builds R.layout.activity_suggest and calls bind.
 * bind finds btn_submit, edt_connect and edt_describe in that order. Callers read the text fields
 * and react to the button through the public fields.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtConnect;

  @NonNull
  public final EditText edtDescribe;

  private ActivitySuggestBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtConnect, @NonNull EditText edtDescribe) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtConnect = edtConnect;
    this.edtDescribe = edtDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attach is false; the explicit addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup, so a break leaves the first missing one; if only
    // edt_describe is missing, both earlier lookups pass and the message names edt_describe.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_connect;
      EditText edtConnect = (EditText) rootView.findViewById(id);
      if (edtConnect == null) {
        break missingId;
      }

      id = R.id.edt_describe;
      EditText edtDescribe = (EditText) rootView.findViewById(id);
      if (edtDescribe == null) {
        break missingId;
      }

      // All three views exist at this point; the cast requires a LinearLayout root.
      return new ActivitySuggestBinding((LinearLayout) rootView, btnSubmit, edtConnect, edtDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
