/*
 * Binds the four views of the item_award layout to final fields for use by whatever shows this
 * item. inflate builds the layout and passes its root to bind. bind checks each id in turn and
 * either builds the binding or throws with the name of the first missing id.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;

public final class ItemAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView award;

  /**
   * A FrameLayout inside the item, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final FrameLayout awardContainer;

  @NonNull
  public final View cutOffRule;

  @NonNull
  public final AppCompatTextView ranking;

  /**
   * Private, so bind's null checks are the only route to an instance.
   */
  private ItemAwardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView award,
      @NonNull FrameLayout awardContainer, @NonNull View cutOffRule,
      @NonNull AppCompatTextView ranking) {
    this.rootView = rootView;
    this.award = award;
    this.awardContainer = awardContainer;
    this.cutOffRule = cutOffRule;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the item's own root while parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if award is found but award_container is not, id holds R.id.award_container at
    // the break and cut_off_rule and ranking are never looked up.
    missingId: {
      id = R.id.award;
      AppCompatTextView award = rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.award_container;
      FrameLayout awardContainer = rootView.findViewById(id);
      if (awardContainer == null) {
        break missingId;
      }

      id = R.id.cut_off_rule;
      View cutOffRule = rootView.findViewById(id);
      if (cutOffRule == null) {
        break missingId;
      }

      id = R.id.ranking;
      AppCompatTextView ranking = rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException only after all four lookups succeed.
      return new ItemAwardBinding((ConstraintLayout) rootView, award, awardContainer, cutOffRule,
          ranking);
    }
    // Converts the stored id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
