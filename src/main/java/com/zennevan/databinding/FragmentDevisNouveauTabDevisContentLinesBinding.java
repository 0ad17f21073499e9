/*
 * Wraps the lines layout, whose root view is itself a RecyclerView, in a binding object. Both
 * inflate overloads inflate the layout and hand the root to bind. bind casts the root and stores
 * the same RecyclerView as both the root and recyclerLines, so there is no child lookup and no
 * missing-ID case.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevan.R;

public final class FragmentDevisNouveauTabDevisContentLinesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerLines;

  private FragmentDevisNouveauTabDevisContentLinesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerLines) {
    this.rootView = rootView;
    this.recyclerLines = recyclerLines;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLinesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLinesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it, and attaching is done
    // by hand below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_content_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLinesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    RecyclerView recyclerLines = (RecyclerView) rootView;

    return new FragmentDevisNouveauTabDevisContentLinesBinding((RecyclerView) rootView,
        recyclerLines);
  }
}
