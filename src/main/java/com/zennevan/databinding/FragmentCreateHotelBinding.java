/*
 * Wraps one inflated view tree whose root is a ScrollView and holds typed references to twenty-six
 * views below it: a toolbar, a dropdown text view, nine text inputs, ten input layouts, a card, a
 * linear layout, two buttons and a linear progress bar. Callers either call inflate, which
 * inflates the layout resource and passes the result to bind, or call bind on a tree they already
 * hold. bind resolves every id before building anything. An instance therefore exists only when
 * all twenty-six views were found; otherwise bind throws, naming the first id it could not find.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

/**
 * The constructor is private and only bind calls it, so every instance comes from bind and each
 * public field is a non-null view found under the root that getRoot returns.
 */
public final class FragmentCreateHotelBinding implements ViewBinding {
  /**
   * Stored as ScrollView because bind has already cast the root; getRoot narrows the ViewBinding
   * return type from View to this class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each view field is final and set once in the constructor, so it never changes for the life of
   * the binding; a freshly inflated layout needs a new binding from bind.
   */
  @NonNull
  public final AutoCompleteTextView actvPlanning;

  @NonNull
  public final MaterialButton btnEnregistrer;

  @NonNull
  public final MaterialButton btnToggleInfos;

  @NonNull
  public final MaterialCardView cardHorairesInfo;

  @NonNull
  public final TextInputEditText etAdresse;

  @NonNull
  public final TextInputEditText etArrivee;

  @NonNull
  public final TextInputEditText etCodePostal;

  @NonNull
  public final TextInputEditText etDepart;

  @NonNull
  public final TextInputEditText etInfos;

  @NonNull
  public final TextInputEditText etNom;

  @NonNull
  public final TextInputEditText etPrix;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final TextInputEditText etVille;

  @NonNull
  public final LinearLayout layoutInfosZone;

  @NonNull
  public final LinearProgressIndicator progressEnregistrement;

  @NonNull
  public final TextInputLayout tilAdresse;

  @NonNull
  public final TextInputLayout tilArrivee;

  @NonNull
  public final TextInputLayout tilCodePostal;

  @NonNull
  public final TextInputLayout tilDepart;

  @NonNull
  public final TextInputLayout tilInfos;

  @NonNull
  public final TextInputLayout tilNom;

  @NonNull
  public final TextInputLayout tilPlanning;

  @NonNull
  public final TextInputLayout tilPrix;

  @NonNull
  public final TextInputLayout tilTelephone;

  @NonNull
  public final TextInputLayout tilVille;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * bind passes the arguments in this exact order. Many neighbours share a type (nine
   * TextInputEditText, ten TextInputLayout), so swapping two positions still compiles but wires a
   * field to the wrong view; any reordering here must be mirrored in bind's call.
   */
  private FragmentCreateHotelBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvPlanning, @NonNull MaterialButton btnEnregistrer,
      @NonNull MaterialButton btnToggleInfos, @NonNull MaterialCardView cardHorairesInfo,
      @NonNull TextInputEditText etAdresse, @NonNull TextInputEditText etArrivee,
      @NonNull TextInputEditText etCodePostal, @NonNull TextInputEditText etDepart,
      @NonNull TextInputEditText etInfos, @NonNull TextInputEditText etNom,
      @NonNull TextInputEditText etPrix, @NonNull TextInputEditText etTelephone,
      @NonNull TextInputEditText etVille, @NonNull LinearLayout layoutInfosZone,
      @NonNull LinearProgressIndicator progressEnregistrement, @NonNull TextInputLayout tilAdresse,
      @NonNull TextInputLayout tilArrivee, @NonNull TextInputLayout tilCodePostal,
      @NonNull TextInputLayout tilDepart, @NonNull TextInputLayout tilInfos,
      @NonNull TextInputLayout tilNom, @NonNull TextInputLayout tilPlanning,
      @NonNull TextInputLayout tilPrix, @NonNull TextInputLayout tilTelephone,
      @NonNull TextInputLayout tilVille, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actvPlanning = actvPlanning;
    this.btnEnregistrer = btnEnregistrer;
    this.btnToggleInfos = btnToggleInfos;
    this.cardHorairesInfo = cardHorairesInfo;
    this.etAdresse = etAdresse;
    this.etArrivee = etArrivee;
    this.etCodePostal = etCodePostal;
    this.etDepart = etDepart;
    this.etInfos = etInfos;
    this.etNom = etNom;
    this.etPrix = etPrix;
    this.etTelephone = etTelephone;
    this.etVille = etVille;
    this.layoutInfosZone = layoutInfosZone;
    this.progressEnregistrement = progressEnregistrement;
    this.tilAdresse = tilAdresse;
    this.tilArrivee = tilArrivee;
    this.tilCodePostal = tilCodePostal;
    this.tilDepart = tilDepart;
    this.tilInfos = tilInfos;
    this.tilNom = tilNom;
    this.tilPlanning = tilPlanning;
    this.tilPrix = tilPrix;
    this.tilTelephone = tilTelephone;
    this.tilVille = tilVille;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object bind received, so adding it to a container, or reading it after
   * inflate, gives the parent of every bound field.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root comes back unattached and the caller decides where
   * it goes.
   */
  @NonNull
  public static FragmentCreateHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCreateHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets LayoutInflater build the
    // root's LayoutParams from it, and inflate then returns the layout's own root rather than
    // parent. With true it would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Looks up twenty-six ids in a fixed order with ViewBindings.findChildViewById, which searches
   * the views under rootView. Each result goes into a variable of a specific class, so an id that
   * belongs to a view of another class fails with ClassCastException rather than the named
   * exception below.
   */
  @NonNull
  public static FragmentCreateHotelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block ends in a return, so it can never complete normally; the statements after it run
    // only after a break.
    missingId: {
      // Every step assigns id before its lookup, so at a break id is the id just tried; putting
      // the assignment after the lookup would report the previous view instead.
      id = R.id.actvPlanning;
      AutoCompleteTextView actvPlanning = ViewBindings.findChildViewById(rootView, id);
      if (actvPlanning == null) {
        break missingId;
      }

      id = R.id.btnEnregistrer;
      MaterialButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnregistrer == null) {
        break missingId;
      }

      id = R.id.btnToggleInfos;
      MaterialButton btnToggleInfos = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleInfos == null) {
        break missingId;
      }

      id = R.id.cardHorairesInfo;
      MaterialCardView cardHorairesInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardHorairesInfo == null) {
        break missingId;
      }

      id = R.id.etAdresse;
      TextInputEditText etAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etAdresse == null) {
        break missingId;
      }

      id = R.id.etArrivee;
      TextInputEditText etArrivee = ViewBindings.findChildViewById(rootView, id);
      if (etArrivee == null) {
        break missingId;
      }

      id = R.id.etCodePostal;
      TextInputEditText etCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (etCodePostal == null) {
        break missingId;
      }

      id = R.id.etDepart;
      TextInputEditText etDepart = ViewBindings.findChildViewById(rootView, id);
      if (etDepart == null) {
        break missingId;
      }

      id = R.id.etInfos;
      TextInputEditText etInfos = ViewBindings.findChildViewById(rootView, id);
      if (etInfos == null) {
        break missingId;
      }

      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      id = R.id.etPrix;
      TextInputEditText etPrix = ViewBindings.findChildViewById(rootView, id);
      if (etPrix == null) {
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

      id = R.id.layoutInfosZone;
      LinearLayout layoutInfosZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfosZone == null) {
        break missingId;
      }

      id = R.id.progressEnregistrement;
      LinearProgressIndicator progressEnregistrement = ViewBindings.findChildViewById(rootView, id);
      if (progressEnregistrement == null) {
        break missingId;
      }

      id = R.id.tilAdresse;
      TextInputLayout tilAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tilAdresse == null) {
        break missingId;
      }

      id = R.id.tilArrivee;
      TextInputLayout tilArrivee = ViewBindings.findChildViewById(rootView, id);
      if (tilArrivee == null) {
        break missingId;
      }

      id = R.id.tilCodePostal;
      TextInputLayout tilCodePostal = ViewBindings.findChildViewById(rootView, id);
      if (tilCodePostal == null) {
        break missingId;
      }

      id = R.id.tilDepart;
      TextInputLayout tilDepart = ViewBindings.findChildViewById(rootView, id);
      if (tilDepart == null) {
        break missingId;
      }

      id = R.id.tilInfos;
      TextInputLayout tilInfos = ViewBindings.findChildViewById(rootView, id);
      if (tilInfos == null) {
        break missingId;
      }

      id = R.id.tilNom;
      TextInputLayout tilNom = ViewBindings.findChildViewById(rootView, id);
      if (tilNom == null) {
        break missingId;
      }

      // Example: if the layout lacked tilPlanning, the twenty-one lookups before this one succeed,
      // this one returns null, and the break leaves id at R.id.tilPlanning; the views already
      // found are dropped when the exception is thrown.
      id = R.id.tilPlanning;
      TextInputLayout tilPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tilPlanning == null) {
        break missingId;
      }

      id = R.id.tilPrix;
      TextInputLayout tilPrix = ViewBindings.findChildViewById(rootView, id);
      if (tilPrix == null) {
        break missingId;
      }

      id = R.id.tilTelephone;
      TextInputLayout tilTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tilTelephone == null) {
        break missingId;
      }

      id = R.id.tilVille;
      TextInputLayout tilVille = ViewBindings.findChildViewById(rootView, id);
      if (tilVille == null) {
        break missingId;
      }

      // The checks stop at the first absent view, so when several are missing only the earliest in
      // this order is reported; restoring it may expose the next one on the following run.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups are non-null. The cast to ScrollView runs last,
      // so a root of another class throws ClassCastException only after every child was found.
      return new FragmentCreateHotelBinding((ScrollView) rootView, actvPlanning, btnEnregistrer,
          btnToggleInfos, cardHorairesInfo, etAdresse, etArrivee, etCodePostal, etDepart, etInfos,
          etNom, etPrix, etTelephone, etVille, layoutInfosZone, progressEnregistrement, tilAdresse,
          tilArrivee, tilCodePostal, tilDepart, tilInfos, tilNom, tilPlanning, tilPrix,
          tilTelephone, tilVille, toolbar);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.zennevan:id/etNom", so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids fails here, at bind time, and not later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
