/*
 * Wraps a view tree whose root is a LinearLayout and holds typed references to ten views below it:
 * a search view, a chip group and two chips, a recycler view, a circular progress indicator, a
 * linear layout, a button and two text views. inflate inflates the layout resource and hands the
 * tree to bind. bind resolves the ten ids in order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zennevan.R;

/**
 * Instances come only from bind through the private constructor, so every public field is a
 * non-null view under the root that getRoot returns.
 */
public final class FragmentDevisErpListeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReessayer;

  @NonNull
  public final ChipGroup chipGroupFiltre;

  @NonNull
  public final Chip chipTous;

  @NonNull
  public final Chip chipValidesSeulement;

  @NonNull
  public final LinearLayout layoutErreur;

  @NonNull
  public final CircularProgressIndicator progressLoading;

  @NonNull
  public final RecyclerView recyclerDevis;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvErreur;

  @NonNull
  public final TextView tvListeVide;

  /**
   * Two Chip arguments sit side by side, as do the two TextView arguments at the end; swapping
   * either pair still compiles but crosses the fields, so the order must match bind's call.
   */
  private FragmentDevisErpListeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReessayer, @NonNull ChipGroup chipGroupFiltre,
      @NonNull Chip chipTous, @NonNull Chip chipValidesSeulement, @NonNull LinearLayout layoutErreur,
      @NonNull CircularProgressIndicator progressLoading, @NonNull RecyclerView recyclerDevis,
      @NonNull SearchView searchView, @NonNull TextView tvErreur, @NonNull TextView tvListeVide) {
    this.rootView = rootView;
    this.btnReessayer = btnReessayer;
    this.chipGroupFiltre = chipGroupFiltre;
    this.chipTous = chipTous;
    this.chipValidesSeulement = chipValidesSeulement;
    this.layoutErreur = layoutErreur;
    this.progressLoading = progressLoading;
    this.recyclerDevis = recyclerDevis;
    this.searchView = searchView;
    this.tvErreur = tvErreur;
    this.tvListeVide = tvListeVide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisErpListeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisErpListeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the returned view is the layout's
    // LinearLayout root and not parent; a null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_devis_erp_liste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set just before its lookup, so a break leaves id naming the view that came back
   * null; views found before it are discarded.
   */
  @NonNull
  public static FragmentDevisErpListeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnReessayer;
      MaterialButton btnReessayer = ViewBindings.findChildViewById(rootView, id);
      if (btnReessayer == null) {
        break missingId;
      }

      id = R.id.chipGroupFiltre;
      ChipGroup chipGroupFiltre = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFiltre == null) {
        break missingId;
      }

      id = R.id.chipTous;
      Chip chipTous = ViewBindings.findChildViewById(rootView, id);
      if (chipTous == null) {
        break missingId;
      }

      id = R.id.chipValidesSeulement;
      Chip chipValidesSeulement = ViewBindings.findChildViewById(rootView, id);
      if (chipValidesSeulement == null) {
        break missingId;
      }

      id = R.id.layoutErreur;
      LinearLayout layoutErreur = ViewBindings.findChildViewById(rootView, id);
      if (layoutErreur == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      CircularProgressIndicator progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerDevis;
      RecyclerView recyclerDevis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevis == null) {
        break missingId;
      }

      // The variable is the androidx.appcompat SearchView, so a layout that declares the framework
      // android.widget.SearchView under this id fails the assignment with ClassCastException, not
      // the missing-view exception.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvErreur;
      TextView tvErreur = ViewBindings.findChildViewById(rootView, id);
      if (tvErreur == null) {
        break missingId;
      }

      // Example: if tvListeVide is absent, the nine lookups before it succeed, id stays
      // R.id.tvListeVide, and the message ends with that entry's name in package:id/entry form.
      id = R.id.tvListeVide;
      TextView tvListeVide = ViewBindings.findChildViewById(rootView, id);
      if (tvListeVide == null) {
        break missingId;
      }

      // Runs only when all ten views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentDevisErpListeBinding((LinearLayout) rootView, btnReessayer, chipGroupFiltre,
          chipTous, chipValidesSeulement, layoutErreur, progressLoading, recyclerDevis, searchView,
          tvErreur, tvListeVide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
