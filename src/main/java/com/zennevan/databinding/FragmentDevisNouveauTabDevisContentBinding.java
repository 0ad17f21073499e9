/*
 * Binds the fragment_devis_nouveau_tab_devis_content layout, a LinearLayout root holding one
 * FrameLayout, containerDevisContentListe. Because there is only one required child, bind needs no
 * labeled block and throws as soon as that child is absent.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class FragmentDevisNouveauTabDevisContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerDevisContentListe;

  private FragmentDevisNouveauTabDevisContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerDevisContentListe) {
    this.rootView = rootView;
    this.containerDevisContentListe = containerDevisContentListe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies LayoutParams here. Attaching is done separately, so the
    // view passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentBinding bind(@NonNull View rootView) {
    // Only the descendants of rootView are searched, and the lookup returns null if none of them
    // has this id.
    int id = R.id.containerDevisContentListe;
    FrameLayout containerDevisContentListe = ViewBindings.findChildViewById(rootView, id);
    if (containerDevisContentListe == null) {
      // The message carries the full resource name of the id rather than its raw integer value.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast fails with a ClassCastException if the view given to bind is not a LinearLayout.
    return new FragmentDevisNouveauTabDevisContentBinding((LinearLayout) rootView,
        containerDevisContentListe);
  }
}
