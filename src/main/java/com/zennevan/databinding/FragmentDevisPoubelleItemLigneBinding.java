/*
 * Binds one row of the fragment_devis_poubelle_item_ligne layout: a LinearLayout root with two
 * ImageButtons and five TextViews. inflate creates the row and passes its root to bind, which
 * looks up all seven views by ID one after another. It builds the binding only when every view is
 * found. The first lookup that comes back null ends the search and leads to a NullPointerException
 * naming that view's ID.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

/**
 * Holds direct references to the row's seven views and its root, so they are found by ID once, in
 * bind, rather than on each use.
 */
public final class FragmentDevisPoubelleItemLigneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeleteForever;

  @NonNull
  public final ImageButton btnRestore;

  @NonNull
  public final TextView tvClient;

  @NonNull
  public final TextView tvNumero;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVille;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null.
   */
  private FragmentDevisPoubelleItemLigneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeleteForever, @NonNull ImageButton btnRestore,
      @NonNull TextView tvClient, @NonNull TextView tvNumero, @NonNull TextView tvTotal,
      @NonNull TextView tvVille, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnDeleteForever = btnDeleteForever;
    this.btnRestore = btnRestore;
    this.tvClient = tvClient;
    this.tvNumero = tvNumero;
    this.tvTotal = tvTotal;
    this.tvVille = tvVille;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisPoubelleItemLigneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisPoubelleItemLigneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devis_poubelle_item_ligne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisPoubelleItemLigneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id is the ID that failed. For example,
    // if tvTotal is absent, the four earlier views were found and the message names tvTotal.
    missingId: {
      id = R.id.btnDeleteForever;
      // findChildViewById returns the view already typed for the assignment. A view of another
      // class under this ID fails with ClassCastException rather than returning null.
      ImageButton btnDeleteForever = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteForever == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      ImageButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.tvClient;
      TextView tvClient = ViewBindings.findChildViewById(rootView, id);
      if (tvClient == null) {
        break missingId;
      }

      id = R.id.tvNumero;
      TextView tvNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvNumero == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvVille;
      TextView tvVille = ViewBindings.findChildViewById(rootView, id);
      if (tvVille == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed.
      return new FragmentDevisPoubelleItemLigneBinding((LinearLayout) rootView, btnDeleteForever,
          btnRestore, tvClient, tvNumero, tvTotal, tvVille, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
