/*
 * Binds the title layout, whose root is a LinearLayout and which exposes no child views. inflate
 * builds the view tree and passes its root to bind, which only checks for null and casts, so
 * getRoot is the only way to reach the views.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevan.R;

public final class FragmentDevisNouveauTabDevisContentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDevisNouveauTabDevisContentTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout fails here with ClassCastException. There are no
    // ID lookups, so this binding never reports a missing view.
    return new FragmentDevisNouveauTabDevisContentTitleBinding((LinearLayout) rootView);
  }
}
