package com.selvaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvaria.R;

/**
 * Binds activity_lexicon_detail; the LinearLayout root must hold iv_back and the title, pinyin and
 * explanation texts.
 */
public final class ActivityLexiconDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView lexiconPinyinText;

  @NonNull
  public final TextView lexiconShiyiText;

  @NonNull
  public final TextView lexiconTitleText;

  private ActivityLexiconDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView lexiconPinyinText, @NonNull TextView lexiconShiyiText,
      @NonNull TextView lexiconTitleText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lexiconPinyinText = lexiconPinyinText;
    this.lexiconShiyiText = lexiconShiyiText;
    this.lexiconTitleText = lexiconTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLexiconDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLexiconDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lexicon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLexiconDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lexicon_pinyin_text;
      TextView lexiconPinyinText = rootView.findViewById(id);
      if (lexiconPinyinText == null) {
        break missingId;
      }

      id = R.id.lexicon_shiyi_text;
      TextView lexiconShiyiText = rootView.findViewById(id);
      if (lexiconShiyiText == null) {
        break missingId;
      }

      id = R.id.lexicon_title_text;
      TextView lexiconTitleText = rootView.findViewById(id);
      if (lexiconTitleText == null) {
        break missingId;
      }

      return new ActivityLexiconDetailBinding((LinearLayout) rootView, ivBack, lexiconPinyinText,
          lexiconShiyiText, lexiconTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
