/*
 * Binds the four views of the fragment_physical_power layout to final fields. inflate builds the
 * layout and passes its root to bind, which looks up each view by id in a fixed order. bind either
 * constructs the binding with all four references or throws with the name of the first id it could
 * not find.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.CountDownView;

public final class FragmentPhysicalPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currentPhysicalPower;

  @NonNull
  public final AppCompatImageView currentPhysicalPowerBg;

  @NonNull
  public final CountDownView physicalPowerCountDown;

  @NonNull
  public final View viewPhysicalPowerLine;

  /**
   * Only bind calls this, and only after all four lookups returned non-null views.
   */
  private FragmentPhysicalPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currentPhysicalPower,
      @NonNull AppCompatImageView currentPhysicalPowerBg,
      @NonNull CountDownView physicalPowerCountDown, @NonNull View viewPhysicalPowerLine) {
    this.rootView = rootView;
    this.currentPhysicalPower = currentPhysicalPower;
    this.currentPhysicalPowerBg = currentPhysicalPowerBg;
    this.physicalPowerCountDown = physicalPowerCountDown;
    this.viewPhysicalPowerLine = viewPhysicalPowerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhysicalPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysicalPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, not the parent, while still
    // letting the inflater use parent for layout params.
    View root = inflater.inflate(R.layout.fragment_physical_power, parent, false);
    // A true flag with a null parent fails at addView; the root is attached before bind validates
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysicalPowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order; for example, if only view_physical_power_line is missing,
    // the first three succeed and id holds R.id.view_physical_power_line when the break reaches
    // the throw.
    missingId: {
      id = R.id.current_physical_power;
      AppCompatTextView currentPhysicalPower = rootView.findViewById(id);
      if (currentPhysicalPower == null) {
        break missingId;
      }

      id = R.id.current_physical_power_bg;
      AppCompatImageView currentPhysicalPowerBg = rootView.findViewById(id);
      if (currentPhysicalPowerBg == null) {
        break missingId;
      }

      id = R.id.physical_power_count_down;
      CountDownView physicalPowerCountDown = rootView.findViewById(id);
      if (physicalPowerCountDown == null) {
        break missingId;
      }

      id = R.id.view_physical_power_line;
      View viewPhysicalPowerLine = rootView.findViewById(id);
      if (viewPhysicalPowerLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentPhysicalPowerBinding((ConstraintLayout) rootView, currentPhysicalPower,
          currentPhysicalPowerBg, physicalPowerCountDown, viewPhysicalPowerLine);
    }
    // Reached only by a break, with id naming the missing view; getResourceName converts it to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
