/*
 * Inflates and binds the fragment_create_devis layout, finding 33 child views by resource id under
 * a FrameLayout root and keeping each in a final field. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so a binding exists only when every lookup
 * has succeeded. bind looks the views up in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that view's resource. Instances hold no other
 * state; callers reach views through the public fields and the whole tree through getRoot.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.R;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding keeps
 * pointing at the same views even if the tree is changed later.
 */
public final class FragmentCreateDevisBinding implements ViewBinding {
  /**
   * Private, but returned by getRoot; bind casts the view it is given to FrameLayout before
   * storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, set once from the view with the same-named id under the root,
   * and non-null once bind returns.
   */
  @NonNull
  public final AutoCompleteTextView actvCivilite;

  @NonNull
  public final AutoCompleteTextView actvPlanning;

  @NonNull
  public final AutoCompleteTextView actvTypeClient;

  @NonNull
  public final MaterialButton btnChoisirClient;

  @NonNull
  public final MaterialButton btnDateDebut;

  @NonNull
  public final MaterialButton btnDateFin;

  @NonNull
  public final ImageButton btnFermerFormulaire;

  @NonNull
  public final MaterialButton btnSauvegarder;

  @NonNull
  public final FrameLayout dragHandle;

  /**
   * The et fields are the TextInputEditText views themselves, which bind looks up separately from
   * the til layouts further down.
   */
  @NonNull
  public final TextInputEditText etAdresse;

  @NonNull
  public final TextInputEditText etCodePostal;

  @NonNull
  public final TextInputEditText etComplement;

  @NonNull
  public final TextInputEditText etDebutHeure;

  @NonNull
  public final TextInputEditText etDebutMinute;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etEntrepriseNom;

  @NonNull
  public final TextInputEditText etFamille;

  @NonNull
  public final TextInputEditText etFinHeure;

  @NonNull
  public final TextInputEditText etFinMinute;

  @NonNull
  public final TextInputEditText etInformations;

  @NonNull
  public final TextInputEditText etNom;

  @NonNull
  public final TextInputEditText etPrenom;

  @NonNull
  public final TextInputEditText etSiret;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final TextInputEditText etVille;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * The til fields are TextInputLayout views found by their own ids; bind does not check how they
   * nest relative to the et or actv fields.
   */
  @NonNull
  public final TextInputLayout tilCivilite;

  @NonNull
  public final TextInputLayout tilEntrepriseNom;

  @NonNull
  public final TextInputLayout tilFamille;

  @NonNull
  public final TextInputLayout tilInformations;

  @NonNull
  public final TextInputLayout tilPlanning;

  @NonNull
  public final TextInputLayout tilSiret;

  @NonNull
  public final TextInputLayout tilTypeClient;

  /**
   * Parameters are in the same order as the argument list in bind; because bind checks each one
   * first, none of them is null here.
   */
  private FragmentCreateDevisBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView actvCivilite, @NonNull AutoCompleteTextView actvPlanning,
      @NonNull AutoCompleteTextView actvTypeClient, @NonNull MaterialButton btnChoisirClient,
      @NonNull MaterialButton btnDateDebut, @NonNull MaterialButton btnDateFin,
      @NonNull ImageButton btnFermerFormulaire, @NonNull MaterialButton btnSauvegarder,
      @NonNull FrameLayout dragHandle, @NonNull TextInputEditText etAdresse,
      @NonNull TextInputEditText etCodePostal, @NonNull TextInputEditText etComplement,
      @NonNull TextInputEditText etDebutHeure, @NonNull TextInputEditText etDebutMinute,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etEntrepriseNom,
      @NonNull TextInputEditText etFamille, @NonNull TextInputEditText etFinHeure,
      @NonNull TextInputEditText etFinMinute, @NonNull TextInputEditText etInformations,
      @NonNull TextInputEditText etNom, @NonNull TextInputEditText etPrenom,
      @NonNull TextInputEditText etSiret, @NonNull TextInputEditText etTelephone,
      @NonNull TextInputEditText etVille, @NonNull FrameLayout loadingOverlay,
      @NonNull TextInputLayout tilCivilite, @NonNull TextInputLayout tilEntrepriseNom,
      @NonNull TextInputLayout tilFamille, @NonNull TextInputLayout tilInformations,
      @NonNull TextInputLayout tilPlanning, @NonNull TextInputLayout tilSiret,
      @NonNull TextInputLayout tilTypeClient) {
    // Assignments only; the views are stored as given, so the binding and the view tree share the
    // same objects.
    this.rootView = rootView;
    this.actvCivilite = actvCivilite;
    this.actvPlanning = actvPlanning;
    this.actvTypeClient = actvTypeClient;
    this.btnChoisirClient = btnChoisirClient;
    this.btnDateDebut = btnDateDebut;
    this.btnDateFin = btnDateFin;
    this.btnFermerFormulaire = btnFermerFormulaire;
    this.btnSauvegarder = btnSauvegarder;
    this.dragHandle = dragHandle;
    this.etAdresse = etAdresse;
    this.etCodePostal = etCodePostal;
    this.etComplement = etComplement;
    this.etDebutHeure = etDebutHeure;
    this.etDebutMinute = etDebutMinute;
    this.etEmail = etEmail;
    this.etEntrepriseNom = etEntrepriseNom;
    this.etFamille = etFamille;
    this.etFinHeure = etFinHeure;
    this.etFinMinute = etFinMinute;
    this.etInformations = etInformations;
    this.etNom = etNom;
    this.etPrenom = etPrenom;
    this.etSiret = etSiret;
    this.etTelephone = etTelephone;
    this.etVille = etVille;
    this.loadingOverlay = loadingOverlay;
    this.tilCivilite = tilCivilite;
    this.tilEntrepriseNom = tilEntrepriseNom;
    this.tilFamille = tilFamille;
    this.tilInformations = tilInformations;
    this.tilPlanning = tilPlanning;
    this.tilSiret = tilSiret;
    this.tilTypeClient = tilTypeClient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root on every call; it is the view that inflate added to a parent or that
    // was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentCreateDevisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent from which to build layout
    // params, so the root's layout width and height from the XML are not applied until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateDevisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below; passing parent still
    // lets the inflater create layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_create_devis, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      // addView appends root after the parent's existing children.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing and bind throws, the inflated tree is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDevisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Labelled block: every break jumps past the return to the code that builds the message; the
    // block never ends normally, because its last statement returns.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still names the view that
      // failed.
      id = R.id.actvCivilite;
      // The generic lookup is cast to the local variable's type, so a view with this id but of
      // another class causes a ClassCastException here instead of the missing-view exception.
      AutoCompleteTextView actvCivilite = ViewBindings.findChildViewById(rootView, id);
      if (actvCivilite == null) {
        break missingId;
      }

      id = R.id.actvPlanning;
      AutoCompleteTextView actvPlanning = ViewBindings.findChildViewById(rootView, id);
      if (actvPlanning == null) {
        break missingId;
      }

      id = R.id.actvTypeClient;
      AutoCompleteTextView actvTypeClient = ViewBindings.findChildViewById(rootView, id);
      if (actvTypeClient == null) {
        break missingId;
      }

      id = R.id.btnChoisirClient;
      MaterialButton btnChoisirClient = ViewBindings.findChildViewById(rootView, id);
      if (btnChoisirClient == null) {
        break missingId;
      }

      id = R.id.btnDateDebut;
      MaterialButton btnDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (btnDateDebut == null) {
        break missingId;
      }

      id = R.id.btnDateFin;
      MaterialButton btnDateFin = ViewBindings.findChildViewById(rootView, id);
      if (btnDateFin == null) {
        break missingId;
      }

      id = R.id.btnFermerFormulaire;
      ImageButton btnFermerFormulaire = ViewBindings.findChildViewById(rootView, id);
      if (btnFermerFormulaire == null) {
        break missingId;
      }

      id = R.id.btnSauvegarder;
      MaterialButton btnSauvegarder = ViewBindings.findChildViewById(rootView, id);
      if (btnSauvegarder == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      FrameLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.etAdresse;
      TextInputEditText etAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etAdresse == null) {
        break missingId;
      }

      id = R.id.etCodePostal;
      TextInputEditText etCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (etCodePostal == null) {
        break missingId;
      }

      id = R.id.etComplement;
      TextInputEditText etComplement = ViewBindings.findChildViewById(rootView, id);
      if (etComplement == null) {
        break missingId;
      }

      id = R.id.etDebutHeure;
      TextInputEditText etDebutHeure = ViewBindings.findChildViewById(rootView, id);
      if (etDebutHeure == null) {
        break missingId;
      }

      id = R.id.etDebutMinute;
      TextInputEditText etDebutMinute = ViewBindings.findChildViewById(rootView, id);
      if (etDebutMinute == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEntrepriseNom;
      TextInputEditText etEntrepriseNom = ViewBindings.findChildViewById(rootView, id);
      if (etEntrepriseNom == null) {
        break missingId;
      }

      id = R.id.etFamille;
      TextInputEditText etFamille = ViewBindings.findChildViewById(rootView, id);
      if (etFamille == null) {
        break missingId;
      }

      id = R.id.etFinHeure;
      TextInputEditText etFinHeure = ViewBindings.findChildViewById(rootView, id);
      if (etFinHeure == null) {
        break missingId;
      }

      id = R.id.etFinMinute;
      TextInputEditText etFinMinute = ViewBindings.findChildViewById(rootView, id);
      if (etFinMinute == null) {
        break missingId;
      }

      id = R.id.etInformations;
      TextInputEditText etInformations = ViewBindings.findChildViewById(rootView, id);
      if (etInformations == null) {
        break missingId;
      }

      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      id = R.id.etPrenom;
      TextInputEditText etPrenom = ViewBindings.findChildViewById(rootView, id);
      if (etPrenom == null) {
        break missingId;
      }

      id = R.id.etSiret;
      TextInputEditText etSiret = ViewBindings.findChildViewById(rootView, id);
      if (etSiret == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.etVille;
      TextInputEditText etVille = ViewBindings.findChildViewById(rootView, id);
      if (etVille == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tilCivilite;
      TextInputLayout tilCivilite = ViewBindings.findChildViewById(rootView, id);
      if (tilCivilite == null) {
        break missingId;
      }

      id = R.id.tilEntrepriseNom;
      TextInputLayout tilEntrepriseNom = ViewBindings.findChildViewById(rootView, id);
      if (tilEntrepriseNom == null) {
        break missingId;
      }

      id = R.id.tilFamille;
      TextInputLayout tilFamille = ViewBindings.findChildViewById(rootView, id);
      if (tilFamille == null) {
        break missingId;
      }

      id = R.id.tilInformations;
      TextInputLayout tilInformations = ViewBindings.findChildViewById(rootView, id);
      if (tilInformations == null) {
        break missingId;
      }

      id = R.id.tilPlanning;
      TextInputLayout tilPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tilPlanning == null) {
        break missingId;
      }

      id = R.id.tilSiret;
      TextInputLayout tilSiret = ViewBindings.findChildViewById(rootView, id);
      if (tilSiret == null) {
        break missingId;
      }

      // Last lookup; only once it passes does bind go on to build the binding.
      id = R.id.tilTypeClient;
      TextInputLayout tilTypeClient = ViewBindings.findChildViewById(rootView, id);
      if (tilTypeClient == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a root of any other class throws
      // ClassCastException even when all 33 children are present.
      return new FragmentCreateDevisBinding((FrameLayout) rootView, actvCivilite, actvPlanning,
          actvTypeClient, btnChoisirClient, btnDateDebut, btnDateFin, btnFermerFormulaire,
          btnSauvegarder, dragHandle, etAdresse, etCodePostal, etComplement, etDebutHeure,
          etDebutMinute, etEmail, etEntrepriseNom, etFamille, etFinHeure, etFinMinute,
          etInformations, etNom, etPrenom, etSiret, etTelephone, etVille, loadingOverlay,
          tilCivilite, tilEntrepriseNom, tilFamille, tilInformations, tilPlanning, tilSiret,
          tilTypeClient);
    }
    // Turns the numeric id into its full resource name, for example "com.zennevan:id/etNom",
    // so the message names the view. An id that has no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so inflate and bind either return a complete binding or
    // fail; String.concat just joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
