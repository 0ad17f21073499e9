/*
 * Wraps a view tree whose root is a LinearLayout and holds typed references to two buttons and a
 * recycler view below it. bind checks the three ids in order and builds the binding only when all
 * three resolve; otherwise it throws, naming the first absent id. inflate inflates the layout
 * resource and passes the result to bind.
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

public final class FragmentDevisListeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGenererTestData;

  @NonNull
  public final MaterialButton btnSupprimerTestData;

  @NonNull
  public final RecyclerView recyclerDevisListe;

  /**
   * The two MaterialButton parameters are adjacent, so swapping them compiles but crosses the
   * fields; keep the order in step with bind.
   */
  private FragmentDevisListeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGenererTestData, @NonNull MaterialButton btnSupprimerTestData,
      @NonNull RecyclerView recyclerDevisListe) {
    this.rootView = rootView;
    this.btnGenererTestData = btnGenererTestData;
    this.btnSupprimerTestData = btnSupprimerTestData;
    this.recyclerDevisListe = recyclerDevisListe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisListeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisListeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root rather than parent; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_devis_liste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisListeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnGenererTestData;
      MaterialButton btnGenererTestData = ViewBindings.findChildViewById(rootView, id);
      if (btnGenererTestData == null) {
        break missingId;
      }

      id = R.id.btnSupprimerTestData;
      MaterialButton btnSupprimerTestData = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimerTestData == null) {
        break missingId;
      }

      // Example: if only recyclerDevisListe is missing, the two button lookups succeed and are
      // then dropped, the break leaves id at R.id.recyclerDevisListe, and the message names that
      // entry.
      id = R.id.recyclerDevisListe;
      RecyclerView recyclerDevisListe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevisListe == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a root of another
      // class throws ClassCastException here.
      return new FragmentDevisListeBinding((LinearLayout) rootView, btnGenererTestData,
          btnSupprimerTestData, recyclerDevisListe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
