/*
 * Holds typed references to the item_joke_list layout: a label ImageView and a content TextView
 * inside a FrameLayout root. inflate produces a detached tree and passes it to bind. bind looks up
 * both ids and either returns a fully populated binding or throws naming the missing view.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;

public final class ItemJokeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvContent;

  private ItemJokeListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLabel,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJokeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJokeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_joke_list, parent, false);
    // Because the view is added manually after a detached inflate, attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJokeListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // iv_label is checked first, so if both views are missing the exception names iv_label.
    missingId: {
      id = R.id.iv_label;
      ImageView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if bind is given a view of another
      // type.
      return new ItemJokeListBinding((FrameLayout) rootView, ivLabel, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
