/*
 * Binds the fragment_modification layout, whose root must be a ScrollView, to twenty-three typed
 * child views. Both inflate methods read the layout resource and pass its root to bind. bind looks
 * each child up by id in a fixed order and builds an instance only when all are present. A single
 * missing id ends the lookup with a NullPointerException that names it, so callers either get
 * every view or none. Instances hold references only; they keep no other state and have no
 * setters.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.R;

public final class FragmentModificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These public final fields are set once by the constructor and read directly by callers. Each
   * refers to a view inside the tree that getRoot returns.
   */
  @NonNull
  public final AutoCompleteTextView actvPlanning;

  @NonNull
  public final MaterialButton btnAnnulerCreneau;

  @NonNull
  public final MaterialButton btnEnregistrer;

  @NonNull
  public final MaterialCardView cardBadgeType;

  @NonNull
  public final MaterialCardView cardChangementSemaine;

  @NonNull
  public final MaterialCardView cardRecapMultiJours;

  /**
   * The et fields are TextInputEditText views and the til fields with matching names are
   * TextInputLayout views. bind finds each of them separately by its own id, so neither is reached
   * through the other, and a layout missing either one fails binding.
   */
  @NonNull
  public final TextInputEditText etCodePostal;

  @NonNull
  public final TextInputEditText etDebut;

  @NonNull
  public final TextInputEditText etFin;

  @NonNull
  public final TextInputEditText etNom;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final LinearLayout layoutCreneauxRecap;

  @NonNull
  public final LinearProgressIndicator progressEnregistrement;

  @NonNull
  public final TextInputLayout tilCodePostal;

  @NonNull
  public final TextInputLayout tilDebut;

  @NonNull
  public final TextInputLayout tilFin;

  @NonNull
  public final TextInputLayout tilNom;

  @NonNull
  public final TextInputLayout tilPlanning;

  @NonNull
  public final TextInputLayout tilTelephone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBadgeType;

  @NonNull
  public final TextView tvChangementSemaine;

  @NonNull
  public final TextView tvRecapTitre;

  /**
   * Private, so bind is the only caller. It runs only after all lookups succeeded, which is why
   * every parameter can be marked NonNull.
   */
  private FragmentModificationBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvPlanning, @NonNull MaterialButton btnAnnulerCreneau,
      @NonNull MaterialButton btnEnregistrer, @NonNull MaterialCardView cardBadgeType,
      @NonNull MaterialCardView cardChangementSemaine,
      @NonNull MaterialCardView cardRecapMultiJours, @NonNull TextInputEditText etCodePostal,
      @NonNull TextInputEditText etDebut, @NonNull TextInputEditText etFin,
      @NonNull TextInputEditText etNom, @NonNull TextInputEditText etTelephone,
      @NonNull LinearLayout layoutCreneauxRecap,
      @NonNull LinearProgressIndicator progressEnregistrement,
      @NonNull TextInputLayout tilCodePostal, @NonNull TextInputLayout tilDebut,
      @NonNull TextInputLayout tilFin, @NonNull TextInputLayout tilNom,
      @NonNull TextInputLayout tilPlanning, @NonNull TextInputLayout tilTelephone,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBadgeType,
      @NonNull TextView tvChangementSemaine, @NonNull TextView tvRecapTitre) {
    this.rootView = rootView;
    this.actvPlanning = actvPlanning;
    this.btnAnnulerCreneau = btnAnnulerCreneau;
    this.btnEnregistrer = btnEnregistrer;
    this.cardBadgeType = cardBadgeType;
    this.cardChangementSemaine = cardChangementSemaine;
    this.cardRecapMultiJours = cardRecapMultiJours;
    this.etCodePostal = etCodePostal;
    this.etDebut = etDebut;
    this.etFin = etFin;
    this.etNom = etNom;
    this.etTelephone = etTelephone;
    this.layoutCreneauxRecap = layoutCreneauxRecap;
    this.progressEnregistrement = progressEnregistrement;
    this.tilCodePostal = tilCodePostal;
    this.tilDebut = tilDebut;
    this.tilFin = tilFin;
    this.tilNom = tilNom;
    this.tilPlanning = tilPlanning;
    this.tilTelephone = tilTelephone;
    this.toolbar = toolbar;
    this.tvBadgeType = tvBadgeType;
    this.tvChangementSemaine = tvChangementSemaine;
    this.tvRecapTitre = tvRecapTitre;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout's root, which bind requires.
    // Attaching, when asked, happens separately through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the code breaks out, id
    // names that view. Lookups follow field order. If etDebut were absent, the first seven
    // lookups, from actvPlanning through etCodePostal, would have passed, and the eighth would
    // break with id equal to R.id.etDebut.
    missingId: {
      id = R.id.actvPlanning;
      AutoCompleteTextView actvPlanning = ViewBindings.findChildViewById(rootView, id);
      if (actvPlanning == null) {
        break missingId;
      }

      id = R.id.btnAnnulerCreneau;
      MaterialButton btnAnnulerCreneau = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnulerCreneau == null) {
        break missingId;
      }

      id = R.id.btnEnregistrer;
      MaterialButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnregistrer == null) {
        break missingId;
      }

      id = R.id.cardBadgeType;
      MaterialCardView cardBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (cardBadgeType == null) {
        break missingId;
      }

      id = R.id.cardChangementSemaine;
      MaterialCardView cardChangementSemaine = ViewBindings.findChildViewById(rootView, id);
      if (cardChangementSemaine == null) {
        break missingId;
      }

      id = R.id.cardRecapMultiJours;
      MaterialCardView cardRecapMultiJours = ViewBindings.findChildViewById(rootView, id);
      if (cardRecapMultiJours == null) {
        break missingId;
      }

      id = R.id.etCodePostal;
      TextInputEditText etCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (etCodePostal == null) {
        break missingId;
      }

      id = R.id.etDebut;
      TextInputEditText etDebut = ViewBindings.findChildViewById(rootView, id);
      if (etDebut == null) {
        break missingId;
      }

      id = R.id.etFin;
      TextInputEditText etFin = ViewBindings.findChildViewById(rootView, id);
      if (etFin == null) {
        break missingId;
      }

      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.layoutCreneauxRecap;
      LinearLayout layoutCreneauxRecap = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreneauxRecap == null) {
        break missingId;
      }

      id = R.id.progressEnregistrement;
      LinearProgressIndicator progressEnregistrement = ViewBindings.findChildViewById(rootView, id);
      if (progressEnregistrement == null) {
        break missingId;
      }

      id = R.id.tilCodePostal;
      TextInputLayout tilCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (tilCodePostal == null) {
        break missingId;
      }

      id = R.id.tilDebut;
      TextInputLayout tilDebut = ViewBindings.findChildViewById(rootView, id);
      if (tilDebut == null) {
        break missingId;
      }

      id = R.id.tilFin;
      TextInputLayout tilFin = ViewBindings.findChildViewById(rootView, id);
      if (tilFin == null) {
        break missingId;
      }

      id = R.id.tilNom;
      TextInputLayout tilNom = ViewBindings.findChildViewById(rootView, id);
      if (tilNom == null) {
        break missingId;
      }

      id = R.id.tilPlanning;
      TextInputLayout tilPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tilPlanning == null) {
        break missingId;
      }

      id = R.id.tilTelephone;
      TextInputLayout tilTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tilTelephone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBadgeType;
      TextView tvBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeType == null) {
        break missingId;
      }

      id = R.id.tvChangementSemaine;
      TextView tvChangementSemaine = ViewBindings.findChildViewById(rootView, id);
      if (tvChangementSemaine == null) {
        break missingId;
      }

      id = R.id.tvRecapTitre;
      TextView tvRecapTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapTitre == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root cast comes last, so
      // a root that is not a ScrollView passes every child check and then fails here with
      // ClassCastException.
      return new FragmentModificationBinding((ScrollView) rootView, actvPlanning, btnAnnulerCreneau,
          btnEnregistrer, cardBadgeType, cardChangementSemaine, cardRecapMultiJours, etCodePostal,
          etDebut, etFin, etNom, etTelephone, layoutCreneauxRecap, progressEnregistrement,
          tilCodePostal, tilDebut, tilFin, tilNom, tilPlanning, tilTelephone, toolbar,
          tvBadgeType, tvChangementSemaine, tvRecapTitre);
    }
    // Only the first missing id is reported. If several views are absent, the next one surfaces
    // only after this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
