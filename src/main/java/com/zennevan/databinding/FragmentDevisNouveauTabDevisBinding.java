/*
 * Binds the fragment_devis_nouveau_tab_devis layout, whose LinearLayout root holds two FrameLayout
 * children found by id. inflate creates the tree and passes it to bind. bind looks up
 * containerDevisContent, then containerDevisTotaux, and builds the binding only if both exist;
 * otherwise it throws a NullPointerException carrying the resource name of the missing id.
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

public final class FragmentDevisNouveauTabDevisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding does not fill these two FrameLayouts; anything shown inside them is added by code
   * outside this class.
   */
  @NonNull
  public final FrameLayout containerDevisContent;

  @NonNull
  public final FrameLayout containerDevisTotaux;

  private FragmentDevisNouveauTabDevisBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerDevisContent, @NonNull FrameLayout containerDevisTotaux) {
    this.rootView = rootView;
    this.containerDevisContent = containerDevisContent;
    this.containerDevisTotaux = containerDevisTotaux;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.containerDevisContent;
      FrameLayout containerDevisContent = ViewBindings.findChildViewById(rootView, id);
      if (containerDevisContent == null) {
        break missingId;
      }

      id = R.id.containerDevisTotaux;
      FrameLayout containerDevisTotaux = ViewBindings.findChildViewById(rootView, id);
      if (containerDevisTotaux == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentDevisNouveauTabDevisBinding((LinearLayout) rootView,
          containerDevisContent, containerDevisTotaux);
    }
    // id still holds the id of the failed lookup. For example, it is R.id.containerDevisTotaux
    // when only the first container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
