/*
 * Wraps the detail bottom sheet layout, rooted at a LinearLayout, and exposes four
 * MaterialButtons, two LinearLayout containers, six TextViews and two plain Views as typed final
 * fields. Both inflate overloads build the tree from R.layout.bottom_sheet_devis_erp_detail and
 * hand its root to bind. bind resolves all fourteen children by ID, in the order the fields are
 * declared, before calling the private constructor. Because bind stops at the first absent ID and
 * throws, a returned instance holds every view, and callers need no null checks on its fields.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennevan.R;

public final class BottomSheetDevisErpDetailBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot; its static type LinearLayout comes from the cast at
   * the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnActionPrincipale;

  @NonNull
  public final MaterialButton btnConfirmerReceptionPhysique;

  @NonNull
  public final MaterialButton btnFermer;

  @NonNull
  public final MaterialButton btnValidationProvisoire;

  @NonNull
  public final LinearLayout layoutAccepteProvisoire;

  @NonNull
  public final LinearLayout layoutAvertissementExpiration;

  @NonNull
  public final TextView tvAvertissementExpiration;

  @NonNull
  public final TextView tvDetailCodePostal;

  @NonNull
  public final TextView tvDetailDateDevis;

  @NonNull
  public final TextView tvDetailNom;

  @NonNull
  public final TextView tvDetailStatut;

  @NonNull
  public final TextView tvPiecesManquantes;

  /**
   * Typed as plain View, so any view class under this ID passes bind, but only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View viewDetailPastille;

  @NonNull
  public final View viewPastilleProvisoire;

  /**
   * Reached only from bind, once every one of the fourteen lookups has returned a non-null view.
   */
  private BottomSheetDevisErpDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActionPrincipale,
      @NonNull MaterialButton btnConfirmerReceptionPhysique, @NonNull MaterialButton btnFermer,
      @NonNull MaterialButton btnValidationProvisoire, @NonNull LinearLayout layoutAccepteProvisoire,
      @NonNull LinearLayout layoutAvertissementExpiration,
      @NonNull TextView tvAvertissementExpiration, @NonNull TextView tvDetailCodePostal,
      @NonNull TextView tvDetailDateDevis, @NonNull TextView tvDetailNom,
      @NonNull TextView tvDetailStatut, @NonNull TextView tvPiecesManquantes,
      @NonNull View viewDetailPastille, @NonNull View viewPastilleProvisoire) {
    this.rootView = rootView;
    this.btnActionPrincipale = btnActionPrincipale;
    this.btnConfirmerReceptionPhysique = btnConfirmerReceptionPhysique;
    this.btnFermer = btnFermer;
    this.btnValidationProvisoire = btnValidationProvisoire;
    this.layoutAccepteProvisoire = layoutAccepteProvisoire;
    this.layoutAvertissementExpiration = layoutAvertissementExpiration;
    this.tvAvertissementExpiration = tvAvertissementExpiration;
    this.tvDetailCodePostal = tvDetailCodePostal;
    this.tvDetailDateDevis = tvDetailDateDevis;
    this.tvDetailNom = tvDetailNom;
    this.tvDetailStatut = tvDetailStatut;
    this.tvPiecesManquantes = tvPiecesManquantes;
    this.viewDetailPastille = viewDetailPastille;
    this.viewPastilleProvisoire = viewPastilleProvisoire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDevisErpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated with no parent to build layout params from, and the
    // caller is left to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDevisErpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the optional attach is done by addView below, so the
    // returned root is the sheet's own LinearLayout rather than the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_devis_erp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDevisErpDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before its lookup, so when a lookup returns null and breaks out, id
    // identifies exactly that view, and the later lookups are skipped.
    missingId: {
      id = R.id.btnActionPrincipale;
      MaterialButton btnActionPrincipale = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrincipale == null) {
        break missingId;
      }

      id = R.id.btnConfirmerReceptionPhysique;
      MaterialButton btnConfirmerReceptionPhysique = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmerReceptionPhysique == null) {
        break missingId;
      }

      id = R.id.btnFermer;
      MaterialButton btnFermer = ViewBindings.findChildViewById(rootView, id);
      if (btnFermer == null) {
        break missingId;
      }

      id = R.id.btnValidationProvisoire;
      MaterialButton btnValidationProvisoire = ViewBindings.findChildViewById(rootView, id);
      if (btnValidationProvisoire == null) {
        break missingId;
      }

      id = R.id.layoutAccepteProvisoire;
      LinearLayout layoutAccepteProvisoire = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccepteProvisoire == null) {
        break missingId;
      }

      id = R.id.layoutAvertissementExpiration;
      LinearLayout layoutAvertissementExpiration = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvertissementExpiration == null) {
        break missingId;
      }

      id = R.id.tvAvertissementExpiration;
      TextView tvAvertissementExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvAvertissementExpiration == null) {
        break missingId;
      }

      id = R.id.tvDetailCodePostal;
      TextView tvDetailCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCodePostal == null) {
        break missingId;
      }

      id = R.id.tvDetailDateDevis;
      TextView tvDetailDateDevis = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDateDevis == null) {
        break missingId;
      }

      id = R.id.tvDetailNom;
      TextView tvDetailNom = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNom == null) {
        break missingId;
      }

      id = R.id.tvDetailStatut;
      TextView tvDetailStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatut == null) {
        break missingId;
      }

      id = R.id.tvPiecesManquantes;
      TextView tvPiecesManquantes = ViewBindings.findChildViewById(rootView, id);
      if (tvPiecesManquantes == null) {
        break missingId;
      }

      id = R.id.viewDetailPastille;
      View viewDetailPastille = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailPastille == null) {
        break missingId;
      }

      id = R.id.viewPastilleProvisoire;
      View viewPastilleProvisoire = ViewBindings.findChildViewById(rootView, id);
      if (viewPastilleProvisoire == null) {
        break missingId;
      }

      // The root cast happens here, after all fourteen lookups, so a missing child is reported
      // ahead of any ClassCastException from a root that is not a LinearLayout.
      return new BottomSheetDevisErpDetailBinding((LinearLayout) rootView, btnActionPrincipale,
          btnConfirmerReceptionPhysique, btnFermer, btnValidationProvisoire,
          layoutAccepteProvisoire, layoutAvertissementExpiration, tvAvertissementExpiration,
          tvDetailCodePostal, tvDetailDateDevis, tvDetailNom, tvDetailStatut, tvPiecesManquantes,
          viewDetailPastille, viewPastilleProvisoire);
    }
    // Example: if btnFermer is missing, btnActionPrincipale and btnConfirmerReceptionPhysique were
    // found, id is R.id.btnFermer, and the message ends with its resource name. None of the eleven
    // later views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
