/*
 * Binds the 29 views of R.layout.fragment_devis_nouveau_tab_caracteristiques to final, non-null
 * fields under a ScrollView root. inflate builds the layout and passes it to bind, which looks up
 * each id in the order written, which follows the field names alphabetically. bind stops and
 * throws at the first absent view; otherwise it hands every view, by position, to the private
 * constructor. Fields are set once and never refreshed, so a view replaced later in the hierarchy
 * is not seen through them.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.zennevan.R;

/**
 * A view binding class for the layout
 * <code>R.layout.fragment_devis_nouveau_tab_caracteristiques</code>: the criteria, the extra
 * services, the steppers, the free texts and the summary of the quote.
 */
public final class FragmentDevisNouveauTabCaracteristiquesBinding implements ViewBinding {
  /**
   * Typed ScrollView, so bind rejects a layout whose top view is any other class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field is assigned once in the constructor and is non-null, because bind checks every
   * lookup before building the object.
   */
  @NonNull
  public final LinearLayout blockVoirieDetails;

  @NonNull
  public final MaterialButton btnAddPresta;

  @NonNull
  public final MaterialButton btnCoutM3Minus;

  @NonNull
  public final MaterialButton btnCoutM3Plus;

  @NonNull
  public final MaterialButton btnNbLumMinus;

  @NonNull
  public final MaterialButton btnNbLumPlus;

  @NonNull
  public final MaterialButton btnRetryCriteres;

  @NonNull
  public final MaterialButton btnTarifLumMinus;

  @NonNull
  public final MaterialButton btnTarifLumPlus;

  /**
   * Typed CheckBox, so the view under this id must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox checkVoirie;

  /**
   * A plain EditText field: a TextInputEditText in the layout also fits, being an EditText
   * subclass, whereas a TextInputEditText field such as editMateriel accepts only that class or
   * its subclasses.
   */
  @NonNull
  public final EditText editCoutM3;

  @NonNull
  public final TextInputEditText editMateriel;

  @NonNull
  public final EditText editNbLuminaires;

  @NonNull
  public final TextInputEditText editRemarques;

  @NonNull
  public final TextInputEditText editRemarquesPerso;

  @NonNull
  public final TextInputEditText editRemise;

  @NonNull
  public final EditText editTarifLuminaire;

  @NonNull
  public final TextInputEditText editVoirieDetails;

  /**
   * A CircularProgressIndicator is a ProgressBar subclass, but not the other way round, so a plain
   * ProgressBar under this id fails the cast in bind.
   */
  @NonNull
  public final CircularProgressIndicator progressCriteres;

  /**
   * This class sets neither adapter nor layout manager on the two RecyclerView fields; they are
   * bound as the layout created them.
   */
  @NonNull
  public final RecyclerView recyclerCriteres;

  @NonNull
  public final RecyclerView recyclerPrestas;

  /**
   * One of eight TextView fields; because they share a type, swapping two of them in the
   * constructor call would still compile.
   */
  @NonNull
  public final TextView tvCriteresError;

  @NonNull
  public final TextView tvMontantLumValue;

  @NonNull
  public final TextView tvMontantPrestasValue;

  @NonNull
  public final TextView tvRemiseTotaleValue;

  @NonNull
  public final TextView tvTotalDevisValue;

  @NonNull
  public final TextView tvTotalPrestation;

  @NonNull
  public final TextView tvValeurTotaleValue;

  @NonNull
  public final TextView tvVolTotalValue;

  /**
   * The 30 parameters are positional, and many share a type (eight MaterialButton, eight TextView,
   * five TextInputEditText, three EditText, two RecyclerView), so this order, bind's call and the
   * assignments must stay the same.
   */
  private FragmentDevisNouveauTabCaracteristiquesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout blockVoirieDetails, @NonNull MaterialButton btnAddPresta,
      @NonNull MaterialButton btnCoutM3Minus, @NonNull MaterialButton btnCoutM3Plus,
      @NonNull MaterialButton btnNbLumMinus, @NonNull MaterialButton btnNbLumPlus,
      @NonNull MaterialButton btnRetryCriteres, @NonNull MaterialButton btnTarifLumMinus,
      @NonNull MaterialButton btnTarifLumPlus, @NonNull CheckBox checkVoirie,
      @NonNull EditText editCoutM3, @NonNull TextInputEditText editMateriel,
      @NonNull EditText editNbLuminaires, @NonNull TextInputEditText editRemarques,
      @NonNull TextInputEditText editRemarquesPerso, @NonNull TextInputEditText editRemise,
      @NonNull EditText editTarifLuminaire, @NonNull TextInputEditText editVoirieDetails,
      @NonNull CircularProgressIndicator progressCriteres, @NonNull RecyclerView recyclerCriteres,
      @NonNull RecyclerView recyclerPrestas, @NonNull TextView tvCriteresError,
      @NonNull TextView tvMontantLumValue, @NonNull TextView tvMontantPrestasValue,
      @NonNull TextView tvRemiseTotaleValue, @NonNull TextView tvTotalDevisValue,
      @NonNull TextView tvTotalPrestation, @NonNull TextView tvValeurTotaleValue,
      @NonNull TextView tvVolTotalValue) {
    this.rootView = rootView;
    this.blockVoirieDetails = blockVoirieDetails;
    this.btnAddPresta = btnAddPresta;
    this.btnCoutM3Minus = btnCoutM3Minus;
    this.btnCoutM3Plus = btnCoutM3Plus;
    this.btnNbLumMinus = btnNbLumMinus;
    this.btnNbLumPlus = btnNbLumPlus;
    this.btnRetryCriteres = btnRetryCriteres;
    this.btnTarifLumMinus = btnTarifLumMinus;
    this.btnTarifLumPlus = btnTarifLumPlus;
    this.checkVoirie = checkVoirie;
    this.editCoutM3 = editCoutM3;
    this.editMateriel = editMateriel;
    this.editNbLuminaires = editNbLuminaires;
    this.editRemarques = editRemarques;
    this.editRemarquesPerso = editRemarquesPerso;
    this.editRemise = editRemise;
    this.editTarifLuminaire = editTarifLuminaire;
    this.editVoirieDetails = editVoirieDetails;
    this.progressCriteres = progressCriteres;
    this.recyclerCriteres = recyclerCriteres;
    this.recyclerPrestas = recyclerPrestas;
    this.tvCriteresError = tvCriteresError;
    this.tvMontantLumValue = tvMontantLumValue;
    this.tvMontantPrestasValue = tvMontantPrestasValue;
    this.tvRemiseTotaleValue = tvRemiseTotaleValue;
    this.tvTotalDevisValue = tvTotalDevisValue;
    this.tvTotalPrestation = tvTotalPrestation;
    this.tvValeurTotaleValue = tvValeurTotaleValue;
    this.tvVolTotalValue = tvVolTotalValue;
  }

  /**
   * Returns the ScrollView that bind received, which is the view inflate created.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params until something adds it.
   */
  @NonNull
  public static FragmentDevisNouveauTabCaracteristiquesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabCaracteristiquesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ScrollView itself rather than parent;
    // parent is still passed so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_caracteristiques, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, since it only reads ids below rootView and creates no
   * views.
   */
  @NonNull
  public static FragmentDevisNouveauTabCaracteristiquesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still name the view whose lookup
    // failed.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so reaching the code after
    // it means a view was missing.
    missingId: {
      id = R.id.blockVoirieDetails;
      // findChildViewById searches below rootView; null means no view with this id was found
      // there.
      LinearLayout blockVoirieDetails = ViewBindings.findChildViewById(rootView, id);
      if (blockVoirieDetails == null) {
        break missingId;
      }

      id = R.id.btnAddPresta;
      MaterialButton btnAddPresta = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPresta == null) {
        break missingId;
      }

      id = R.id.btnCoutM3Minus;
      MaterialButton btnCoutM3Minus = ViewBindings.findChildViewById(rootView, id);
      if (btnCoutM3Minus == null) {
        break missingId;
      }

      id = R.id.btnCoutM3Plus;
      MaterialButton btnCoutM3Plus = ViewBindings.findChildViewById(rootView, id);
      if (btnCoutM3Plus == null) {
        break missingId;
      }

      id = R.id.btnNbLumMinus;
      MaterialButton btnNbLumMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnNbLumMinus == null) {
        break missingId;
      }

      id = R.id.btnNbLumPlus;
      MaterialButton btnNbLumPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnNbLumPlus == null) {
        break missingId;
      }

      id = R.id.btnRetryCriteres;
      MaterialButton btnRetryCriteres = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryCriteres == null) {
        break missingId;
      }

      id = R.id.btnTarifLumMinus;
      MaterialButton btnTarifLumMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnTarifLumMinus == null) {
        break missingId;
      }

      id = R.id.btnTarifLumPlus;
      MaterialButton btnTarifLumPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnTarifLumPlus == null) {
        break missingId;
      }

      // The result is cast to CheckBox on assignment, so a view of another class under this id
      // throws ClassCastException here instead of reaching the missing-id message.
      id = R.id.checkVoirie;
      CheckBox checkVoirie = ViewBindings.findChildViewById(rootView, id);
      if (checkVoirie == null) {
        break missingId;
      }

      id = R.id.editCoutM3;
      EditText editCoutM3 = ViewBindings.findChildViewById(rootView, id);
      if (editCoutM3 == null) {
        break missingId;
      }

      id = R.id.editMateriel;
      TextInputEditText editMateriel = ViewBindings.findChildViewById(rootView, id);
      if (editMateriel == null) {
        break missingId;
      }

      id = R.id.editNbLuminaires;
      EditText editNbLuminaires = ViewBindings.findChildViewById(rootView, id);
      if (editNbLuminaires == null) {
        break missingId;
      }

      id = R.id.editRemarques;
      TextInputEditText editRemarques = ViewBindings.findChildViewById(rootView, id);
      if (editRemarques == null) {
        break missingId;
      }

      id = R.id.editRemarquesPerso;
      TextInputEditText editRemarquesPerso = ViewBindings.findChildViewById(rootView, id);
      if (editRemarquesPerso == null) {
        break missingId;
      }

      id = R.id.editRemise;
      TextInputEditText editRemise = ViewBindings.findChildViewById(rootView, id);
      if (editRemise == null) {
        break missingId;
      }

      id = R.id.editTarifLuminaire;
      EditText editTarifLuminaire = ViewBindings.findChildViewById(rootView, id);
      if (editTarifLuminaire == null) {
        break missingId;
      }

      id = R.id.editVoirieDetails;
      TextInputEditText editVoirieDetails = ViewBindings.findChildViewById(rootView, id);
      if (editVoirieDetails == null) {
        break missingId;
      }

      id = R.id.progressCriteres;
      CircularProgressIndicator progressCriteres = ViewBindings.findChildViewById(rootView, id);
      if (progressCriteres == null) {
        break missingId;
      }

      id = R.id.recyclerCriteres;
      RecyclerView recyclerCriteres = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCriteres == null) {
        break missingId;
      }

      id = R.id.recyclerPrestas;
      RecyclerView recyclerPrestas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrestas == null) {
        break missingId;
      }

      id = R.id.tvCriteresError;
      TextView tvCriteresError = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteresError == null) {
        break missingId;
      }

      id = R.id.tvMontantLumValue;
      TextView tvMontantLumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantLumValue == null) {
        break missingId;
      }

      id = R.id.tvMontantPrestasValue;
      TextView tvMontantPrestasValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantPrestasValue == null) {
        break missingId;
      }

      id = R.id.tvRemiseTotaleValue;
      TextView tvRemiseTotaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemiseTotaleValue == null) {
        break missingId;
      }

      id = R.id.tvTotalDevisValue;
      TextView tvTotalDevisValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDevisValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPrestation;
      TextView tvTotalPrestation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrestation == null) {
        break missingId;
      }

      id = R.id.tvValeurTotaleValue;
      TextView tvValeurTotaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValeurTotaleValue == null) {
        break missingId;
      }

      // The last lookup in the order: if only tvVolTotalValue is absent, the other 28 are found
      // first and the message names this id.
      id = R.id.tvVolTotalValue;
      TextView tvVolTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTotalValue == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new FragmentDevisNouveauTabCaracteristiquesBinding((ScrollView) rootView,
          blockVoirieDetails, btnAddPresta, btnCoutM3Minus, btnCoutM3Plus, btnNbLumMinus,
          btnNbLumPlus, btnRetryCriteres, btnTarifLumMinus, btnTarifLumPlus, checkVoirie,
          editCoutM3, editMateriel, editNbLuminaires, editRemarques, editRemarquesPerso, editRemise,
          editTarifLuminaire, editVoirieDetails, progressCriteres, recyclerCriteres,
          recyclerPrestas, tvCriteresError, tvMontantLumValue, tvMontantPrestasValue,
          tvRemiseTotaleValue, tvTotalDevisValue, tvTotalPrestation, tvValeurTotaleValue,
          tvVolTotalValue);
    }
    // If btnAddPresta and tvVolTotalValue are both absent, the search has stopped at btnAddPresta,
    // so only that name, in package:id/entry form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
