/*
 * Binds the fragment_formulaire_intervention layout, a ScrollView root holding sixteen required
 * views. These are two TextInputEditTexts, three TextInputLayouts, an AutoCompleteTextView, two
 * MaterialCardViews, a LinearLayout, a MaterialButton, a CircularProgressIndicator, four TextViews
 * and a plain View. inflate creates the tree and passes its root to bind, which looks up each view
 * by ID in the order the constructor takes them. Only when all sixteen are found does bind cast
 * the root and build the binding. The first missing ID stops the search and ends in a
 * NullPointerException.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.R;

public final class FragmentFormulaireInterventionBinding implements ViewBinding {
  /**
   * The ScrollView root. getRoot returns it with that type rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvPlanningI;

  @NonNull
  public final MaterialButton btnEnregistrer;

  @NonNull
  public final MaterialCardView cardDevisLie;

  @NonNull
  public final MaterialCardView cardRecap;

  @NonNull
  public final TextInputEditText etDebut;

  @NonNull
  public final TextInputEditText etFin;

  /**
   * Held as a LinearLayout, so bind requires the view under layoutCreneaux to be one, or its
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCreneaux;

  @NonNull
  public final CircularProgressIndicator progressEnregistrement;

  @NonNull
  public final TextInputLayout tilDebut;

  @NonNull
  public final TextInputLayout tilFin;

  @NonNull
  public final TextInputLayout tilPlanningI;

  @NonNull
  public final TextView tvDevisCodePostal;

  @NonNull
  public final TextView tvDevisNomClient;

  @NonNull
  public final TextView tvRecapSousTitre;

  @NonNull
  public final TextView tvRecapTitre;

  /**
   * Declared as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View viewDevisStatutPastille;

  /**
   * The sixteen views and the root come in one call, in the same order bind looks them up. The
   * constructor is private, so only bind calls it, with views already checked for null.
   */
  private FragmentFormulaireInterventionBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvPlanningI, @NonNull MaterialButton btnEnregistrer,
      @NonNull MaterialCardView cardDevisLie, @NonNull MaterialCardView cardRecap,
      @NonNull TextInputEditText etDebut, @NonNull TextInputEditText etFin,
      @NonNull LinearLayout layoutCreneaux,
      @NonNull CircularProgressIndicator progressEnregistrement, @NonNull TextInputLayout tilDebut,
      @NonNull TextInputLayout tilFin, @NonNull TextInputLayout tilPlanningI,
      @NonNull TextView tvDevisCodePostal, @NonNull TextView tvDevisNomClient,
      @NonNull TextView tvRecapSousTitre, @NonNull TextView tvRecapTitre,
      @NonNull View viewDevisStatutPastille) {
    this.rootView = rootView;
    this.actvPlanningI = actvPlanningI;
    this.btnEnregistrer = btnEnregistrer;
    this.cardDevisLie = cardDevisLie;
    this.cardRecap = cardRecap;
    this.etDebut = etDebut;
    this.etFin = etFin;
    this.layoutCreneaux = layoutCreneaux;
    this.progressEnregistrement = progressEnregistrement;
    this.tilDebut = tilDebut;
    this.tilFin = tilFin;
    this.tilPlanningI = tilPlanningI;
    this.tvDevisCodePostal = tvDevisCodePostal;
    this.tvDevisNomClient = tvDevisNomClient;
    this.tvRecapSousTitre = tvRecapSousTitre;
    this.tvRecapTitre = tvRecapTitre;
    this.viewDevisStatutPastille = viewDevisStatutPastille;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormulaireInterventionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormulaireInterventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets the root's layout parameters here, and attaching happens
    // below. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_formulaire_intervention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormulaireInterventionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup leave through one break to the shared throw below,
    // instead of sixteen separate throws. id always holds the ID of the lookup that just ran.
    missingId: {
      id = R.id.actvPlanningI;
      AutoCompleteTextView actvPlanningI = ViewBindings.findChildViewById(rootView, id);
      if (actvPlanningI == null) {
        break missingId;
      }

      id = R.id.btnEnregistrer;
      MaterialButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnregistrer == null) {
        break missingId;
      }

      id = R.id.cardDevisLie;
      MaterialCardView cardDevisLie = ViewBindings.findChildViewById(rootView, id);
      if (cardDevisLie == null) {
        break missingId;
      }

      id = R.id.cardRecap;
      MaterialCardView cardRecap = ViewBindings.findChildViewById(rootView, id);
      if (cardRecap == null) {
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

      id = R.id.layoutCreneaux;
      LinearLayout layoutCreneaux = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreneaux == null) {
        break missingId;
      }

      id = R.id.progressEnregistrement;
      CircularProgressIndicator progressEnregistrement = ViewBindings.findChildViewById(rootView, id);
      if (progressEnregistrement == null) {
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

      // Lookup order decides the message. If tilPlanningI and tvRecapTitre are both missing, the
      // search stops at tilPlanningI, so only that ID is reported.
      id = R.id.tilPlanningI;
      TextInputLayout tilPlanningI = ViewBindings.findChildViewById(rootView, id);
      if (tilPlanningI == null) {
        break missingId;
      }

      id = R.id.tvDevisCodePostal;
      TextView tvDevisCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (tvDevisCodePostal == null) {
        break missingId;
      }

      id = R.id.tvDevisNomClient;
      TextView tvDevisNomClient = ViewBindings.findChildViewById(rootView, id);
      if (tvDevisNomClient == null) {
        break missingId;
      }

      id = R.id.tvRecapSousTitre;
      TextView tvRecapSousTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapSousTitre == null) {
        break missingId;
      }

      id = R.id.tvRecapTitre;
      TextView tvRecapTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapTitre == null) {
        break missingId;
      }

      id = R.id.viewDevisStatutPastille;
      // This last lookup can fail only on a missing view, since its declared type View matches any
      // class.
      View viewDevisStatutPastille = ViewBindings.findChildViewById(rootView, id);
      if (viewDevisStatutPastille == null) {
        break missingId;
      }

      // The ScrollView cast comes after all sixteen lookups, so a layout missing a child reports
      // the missing ID even if its root is not a ScrollView.
      return new FragmentFormulaireInterventionBinding((ScrollView) rootView, actvPlanningI,
          btnEnregistrer, cardDevisLie, cardRecap, etDebut, etFin, layoutCreneaux,
          progressEnregistrement, tilDebut, tilFin, tilPlanningI, tvDevisCodePostal,
          tvDevisNomClient, tvRecapSousTitre, tvRecapTitre, viewDevisStatutPastille);
    }
    // For example, a missing tilFin gives "Missing required view with ID:
    // com.zennevan:id/tilFin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
