/*
 * Holds direct references to the views of the planning detail bottom sheet, so callers can reach
 * them without repeated lookups. An instance comes from inflate, which builds
 * R.layout.bottom_sheet_planning_detail and passes it to bind, or from calling bind on a view that
 * already holds that layout. bind resolves all twelve child views by ID and either returns a fully
 * populated binding or throws. Every public field of a returned instance is therefore non-null,
 * and none can be reassigned afterwards.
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
import com.google.android.material.chip.Chip;
import com.zennevan.R;

public final class BottomSheetPlanningDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAnnulerCreneauSheet;

  @NonNull
  public final MaterialButton btnCreerDevis;

  @NonNull
  public final MaterialButton btnModifier;

  @NonNull
  public final MaterialButton btnOuvrirDevis;

  @NonNull
  public final Chip chipType;

  @NonNull
  public final LinearLayout rowVolume;

  @NonNull
  public final View separateurAnnuler;

  @NonNull
  public final TextView tvAdresse;

  @NonNull
  public final TextView tvClient;

  @NonNull
  public final TextView tvInfos;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private, so the only way to create an instance is through bind, which has already found every
   * view.
   */
  private BottomSheetPlanningDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnnulerCreneauSheet, @NonNull MaterialButton btnCreerDevis,
      @NonNull MaterialButton btnModifier, @NonNull MaterialButton btnOuvrirDevis,
      @NonNull Chip chipType, @NonNull LinearLayout rowVolume, @NonNull View separateurAnnuler,
      @NonNull TextView tvAdresse, @NonNull TextView tvClient, @NonNull TextView tvInfos,
      @NonNull TextView tvTelephone, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnAnnulerCreneauSheet = btnAnnulerCreneauSheet;
    this.btnCreerDevis = btnCreerDevis;
    this.btnModifier = btnModifier;
    this.btnOuvrirDevis = btnOuvrirDevis;
    this.chipType = chipType;
    this.rowVolume = rowVolume;
    this.separateurAnnuler = separateurAnnuler;
    this.tvAdresse = tvAdresse;
    this.tvClient = tvClient;
    this.tvInfos = tvInfos;
    this.tvTelephone = tvTelephone;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPlanningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout
    // parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPlanningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here. The inflater can then build the
    // root's layout parameters for that parent, while attaching stays under the explicit check
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_planning_detail, parent, false);
    // Passing true requires a non-null parent, because otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPlanningDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching. When a lookup returns null and the block
    // is left early, id therefore names the first absent view in this order. Views after it are
    // never searched.
    missingId: {
      id = R.id.btnAnnulerCreneauSheet;
      MaterialButton btnAnnulerCreneauSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnulerCreneauSheet == null) {
        break missingId;
      }

      id = R.id.btnCreerDevis;
      MaterialButton btnCreerDevis = ViewBindings.findChildViewById(rootView, id);
      if (btnCreerDevis == null) {
        break missingId;
      }

      id = R.id.btnModifier;
      MaterialButton btnModifier = ViewBindings.findChildViewById(rootView, id);
      if (btnModifier == null) {
        break missingId;
      }

      id = R.id.btnOuvrirDevis;
      MaterialButton btnOuvrirDevis = ViewBindings.findChildViewById(rootView, id);
      if (btnOuvrirDevis == null) {
        break missingId;
      }

      id = R.id.chipType;
      Chip chipType = ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.rowVolume;
      LinearLayout rowVolume = ViewBindings.findChildViewById(rootView, id);
      if (rowVolume == null) {
        break missingId;
      }

      id = R.id.separateurAnnuler;
      View separateurAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (separateurAnnuler == null) {
        break missingId;
      }

      id = R.id.tvAdresse;
      TextView tvAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvAdresse == null) {
        break missingId;
      }

      id = R.id.tvClient;
      TextView tvClient = ViewBindings.findChildViewById(rootView, id);
      if (tvClient == null) {
        break missingId;
      }

      id = R.id.tvInfos;
      TextView tvInfos = ViewBindings.findChildViewById(rootView, id);
      if (tvInfos == null) {
        break missingId;
      }

      id = R.id.tvTelephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout. A view with any other type fails
      // here with ClassCastException instead of the missing-view error.
      return new BottomSheetPlanningDetailBinding((LinearLayout) rootView, btnAnnulerCreneauSheet,
          btnCreerDevis, btnModifier, btnOuvrirDevis, chipType, rowVolume, separateurAnnuler,
          tvAdresse, tvClient, tvInfos, tvTelephone, tvVolume);
    }
    // This line is reached only through a break. For example, a layout with every view up to
    // tvInfos but no tvTelephone reports the name in package:id/tvTelephone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
