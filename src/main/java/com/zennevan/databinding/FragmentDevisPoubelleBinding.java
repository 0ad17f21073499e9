/*
 * Binds the fragment_devis_poubelle layout: a LinearLayout root with a MaterialButton
 * btnViderCorbeille and a RecyclerView recyclerDevisPoubelle. Either inflate overload creates the
 * tree and hands its root to bind. bind finds both children by ID in a fixed order and returns a
 * binding only when both exist. Callers then reach the button and the list through the public
 * final fields.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennevan.R;

public final class FragmentDevisPoubelleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnViderCorbeille;

  @NonNull
  public final RecyclerView recyclerDevisPoubelle;

  private FragmentDevisPoubelleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnViderCorbeille, @NonNull RecyclerView recyclerDevisPoubelle) {
    this.rootView = rootView;
    this.btnViderCorbeille = btnViderCorbeille;
    this.recyclerDevisPoubelle = recyclerDevisPoubelle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisPoubelleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisPoubelleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the layout parameters computed
    // for parent. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_devis_poubelle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisPoubelleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the exception names
      // btnViderCorbeille, the first one checked.
      id = R.id.btnViderCorbeille;
      MaterialButton btnViderCorbeille = ViewBindings.findChildViewById(rootView, id);
      if (btnViderCorbeille == null) {
        break missingId;
      }

      id = R.id.recyclerDevisPoubelle;
      RecyclerView recyclerDevisPoubelle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevisPoubelle == null) {
        break missingId;
      }

      // Both children were found by this point, so the binding's public fields are never null.
      return new FragmentDevisPoubelleBinding((LinearLayout) rootView, btnViderCorbeille,
          recyclerDevisPoubelle);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.zennevan:id/recyclerDevisPoubelle". It throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
