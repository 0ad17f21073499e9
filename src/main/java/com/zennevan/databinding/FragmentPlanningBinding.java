/*
 * Inflates or wraps the planning screen layout and resolves its views into typed public fields, so
 * callers do not repeat id lookups. Both inflate overloads end in bind. bind looks up each id
 * below the root in a fixed order and stops at the first required view that is absent, throwing an
 * exception that carries that view's resource name. Two views, chip7Jours and layoutRightButtons,
 * are looked up without a check and may be null, so callers must test them before use. All fields
 * are final and are set once by the private constructor, so a binding keeps the views of the tree
 * it was built from.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevan.R;
import com.zennevan.features.planning.ui.components.WeekView;

public final class FragmentPlanningBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is reachable only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btFilterSwimlanes;

  @NonNull
  public final ImageButton btNextDate;

  @NonNull
  public final ImageButton btPrevDate;

  @NonNull
  public final ImageButton btShowFilters;

  @NonNull
  public final Chip chip1Jour;

  @NonNull
  public final Chip chip3Jours;

  /**
   * May be null when the inflated layout lacks this chip, because bind passes the lookup result
   * through unchecked.
   */
  @Nullable
  public final Chip chip7Jours;

  @NonNull
  public final Chip chipDevis;

  @NonNull
  public final ChipGroup chipGroupDays;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final Chip chipHotel;

  @NonNull
  public final Chip chipInter;

  @NonNull
  public final FrameLayout createDevisContainer;

  @NonNull
  public final FloatingActionButton fabNewDevis;

  /**
   * Typed as a plain View, so callers that need methods of a more specific type must cast it
   * themselves.
   */
  @NonNull
  public final View filterPanel;

  /**
   * May be null for the same reason as chip7Jours, so any access needs a null check.
   */
  @Nullable
  public final LinearLayout layoutRightButtons;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView tvDateDuJour;

  @NonNull
  public final WeekView weekView;

  /**
   * Private, so instances come only from bind, which has already checked every argument marked
   * NonNull.
   */
  private FragmentPlanningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btFilterSwimlanes, @NonNull ImageButton btNextDate,
      @NonNull ImageButton btPrevDate, @NonNull ImageButton btShowFilters, @NonNull Chip chip1Jour,
      @NonNull Chip chip3Jours, @Nullable Chip chip7Jours, @NonNull Chip chipDevis,
      @NonNull ChipGroup chipGroupDays, @NonNull ChipGroup chipGroupType, @NonNull Chip chipHotel,
      @NonNull Chip chipInter, @NonNull FrameLayout createDevisContainer,
      @NonNull FloatingActionButton fabNewDevis, @NonNull View filterPanel,
      @Nullable LinearLayout layoutRightButtons, @NonNull FrameLayout loadingOverlay,
      @NonNull TextView tvDateDuJour, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.btFilterSwimlanes = btFilterSwimlanes;
    this.btNextDate = btNextDate;
    this.btPrevDate = btPrevDate;
    this.btShowFilters = btShowFilters;
    this.chip1Jour = chip1Jour;
    this.chip3Jours = chip3Jours;
    this.chip7Jours = chip7Jours;
    this.chipDevis = chipDevis;
    this.chipGroupDays = chipGroupDays;
    this.chipGroupType = chipGroupType;
    this.chipHotel = chipHotel;
    this.chipInter = chipInter;
    this.createDevisContainer = createDevisContainer;
    this.fabNewDevis = fabNewDevis;
    this.filterPanel = filterPanel;
    this.layoutRightButtons = layoutRightButtons;
    this.loadingOverlay = loadingOverlay;
    this.tvDateDuJour = tvDateDuJour;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
   * any container, and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from the
    // parent. Attaching is done separately below so that inflate returns the layout's own root,
    // not the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_planning, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanningBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw below. A full pass never
    // gets there, because of the return at the end of the block.
    missingId: {
      // Lookups run in this order, so when several views are absent the exception reports the
      // earliest one. For example, a layout lacking both btNextDate and chipDevis fails on
      // btNextDate.
      id = R.id.btFilterSwimlanes;
      ImageButton btFilterSwimlanes = ViewBindings.findChildViewById(rootView, id);
      if (btFilterSwimlanes == null) {
        break missingId;
      }

      id = R.id.btNextDate;
      ImageButton btNextDate = ViewBindings.findChildViewById(rootView, id);
      if (btNextDate == null) {
        break missingId;
      }

      id = R.id.btPrevDate;
      ImageButton btPrevDate = ViewBindings.findChildViewById(rootView, id);
      if (btPrevDate == null) {
        break missingId;
      }

      id = R.id.btShowFilters;
      ImageButton btShowFilters = ViewBindings.findChildViewById(rootView, id);
      if (btShowFilters == null) {
        break missingId;
      }

      id = R.id.chip1Jour;
      Chip chip1Jour = ViewBindings.findChildViewById(rootView, id);
      if (chip1Jour == null) {
        break missingId;
      }

      id = R.id.chip3Jours;
      Chip chip3Jours = ViewBindings.findChildViewById(rootView, id);
      if (chip3Jours == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Chip chip7Jours = ViewBindings.findChildViewById(rootView, R.id.chip7Jours);

      // id is not reassigned for the optional chip7Jours lookup above, so that lookup never
      // changes the reported name, and a null result simply goes on to the constructor.
      id = R.id.chipDevis;
      Chip chipDevis = ViewBindings.findChildViewById(rootView, id);
      if (chipDevis == null) {
        break missingId;
      }

      id = R.id.chipGroupDays;
      ChipGroup chipGroupDays = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDays == null) {
        break missingId;
      }

      id = R.id.chipGroupType;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.chipHotel;
      Chip chipHotel = ViewBindings.findChildViewById(rootView, id);
      if (chipHotel == null) {
        break missingId;
      }

      id = R.id.chipInter;
      Chip chipInter = ViewBindings.findChildViewById(rootView, id);
      if (chipInter == null) {
        break missingId;
      }

      id = R.id.createDevisContainer;
      FrameLayout createDevisContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDevisContainer == null) {
        break missingId;
      }

      id = R.id.fabNewDevis;
      FloatingActionButton fabNewDevis = ViewBindings.findChildViewById(rootView, id);
      if (fabNewDevis == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      View filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      LinearLayout layoutRightButtons = ViewBindings.findChildViewById(rootView, R.id.layoutRightButtons);

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tvDateDuJour;
      TextView tvDateDuJour = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDuJour == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout. Any other root type
      // ends in ClassCastException here, not in the missing-view exception.
      return new FragmentPlanningBinding((CoordinatorLayout) rootView, btFilterSwimlanes, btNextDate,
          btPrevDate, btShowFilters, chip1Jour, chip3Jours, chip7Jours, chipDevis, chipGroupDays,
          chipGroupType, chipHotel, chipInter, createDevisContainer, fabNewDevis, filterPanel,
          layoutRightButtons, loadingOverlay, tvDateDuJour, weekView);
    }
    // getResourceName returns the qualified package:type/entry form, so the message reads like
    // "Missing required view with ID: com.zennevan:id/weekView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the NonNull return of bind true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
