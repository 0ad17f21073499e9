/*
 * Wraps a view tree whose root is a LinearLayout and holds typed references to three image buttons
 * and six text views below it. inflate inflates the layout resource and passes the result to bind,
 * which resolves the nine ids in order. bind builds the binding only when every id is found and
 * throws on the first that is not.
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
 * Only bind calls the private constructor, so each instance holds nine non-null views found under
 * the root that getRoot returns.
 */
public final class FragmentDevisListeItemLigneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEnvoyer;

  @NonNull
  public final ImageButton btnModifier;

  @NonNull
  public final ImageButton btnSupprimer;

  @NonNull
  public final TextView tvAdresse;

  @NonNull
  public final TextView tvNomClient;

  @NonNull
  public final TextView tvNumeroDevis;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvValeur;

  @NonNull
  public final TextView tvVolume;

  /**
   * Three ImageButton and six TextView parameters run in long same-typed stretches, so a swapped
   * argument compiles silently and puts text or a listener on the wrong view; keep this order
   * identical to bind's call.
   */
  private FragmentDevisListeItemLigneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEnvoyer, @NonNull ImageButton btnModifier,
      @NonNull ImageButton btnSupprimer, @NonNull TextView tvAdresse, @NonNull TextView tvNomClient,
      @NonNull TextView tvNumeroDevis, @NonNull TextView tvTotal, @NonNull TextView tvValeur,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnEnvoyer = btnEnvoyer;
    this.btnModifier = btnModifier;
    this.btnSupprimer = btnSupprimer;
    this.tvAdresse = tvAdresse;
    this.tvNomClient = tvNomClient;
    this.tvNumeroDevis = tvNumeroDevis;
    this.tvTotal = tvTotal;
    this.tvValeur = tvValeur;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisListeItemLigneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisListeItemLigneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Parent, when given, only supplies the root's
    // LayoutParams, and the returned view is the layout's own root. This is the form a
    // RecyclerView item needs, since RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.fragment_devis_liste_item_ligne, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and no parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine ids with ViewBindings.findChildViewById and stops at the first null. An id bound
   * to a view of another class fails the typed assignment with ClassCastException instead.
   */
  @NonNull
  public static FragmentDevisListeItemLigneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the view just tried,
      // which the message below reports.
      id = R.id.btnEnvoyer;
      ImageButton btnEnvoyer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnvoyer == null) {
        break missingId;
      }

      id = R.id.btnModifier;
      ImageButton btnModifier = ViewBindings.findChildViewById(rootView, id);
      if (btnModifier == null) {
        break missingId;
      }

      id = R.id.btnSupprimer;
      ImageButton btnSupprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimer == null) {
        break missingId;
      }

      id = R.id.tvAdresse;
      TextView tvAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvAdresse == null) {
        break missingId;
      }

      id = R.id.tvNomClient;
      TextView tvNomClient = ViewBindings.findChildViewById(rootView, id);
      if (tvNomClient == null) {
        break missingId;
      }

      id = R.id.tvNumeroDevis;
      TextView tvNumeroDevis = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDevis == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvValeur;
      TextView tvValeur = ViewBindings.findChildViewById(rootView, id);
      if (tvValeur == null) {
        break missingId;
      }

      // Example: if tvVolume is the only absent view, the eight earlier lookups succeed and are
      // discarded, id stays R.id.tvVolume, and the thrown message names that entry.
      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the LinearLayout cast runs last and throws
      // ClassCastException for a root of another class.
      return new FragmentDevisListeItemLigneBinding((LinearLayout) rootView, btnEnvoyer, btnModifier,
          btnSupprimer, tvAdresse, tvNomClient, tvNumeroDevis, tvTotal, tvValeur, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest missing id in lookup order appears in the message; later missing views are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
