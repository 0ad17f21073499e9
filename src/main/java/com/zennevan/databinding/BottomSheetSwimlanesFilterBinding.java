/*
 * Holds direct references to the swimlane filter bottom sheet: three buttons and the RecyclerView
 * that lists the lanes. inflate builds R.layout.bottom_sheet_swimlanes_filter and hands it to
 * bind. bind looks up the four children in a fixed order and either returns a binding whose fields
 * are all non-null or throws naming the first missing ID.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennevan.R;

public final class BottomSheetSwimlanesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSwimlaneAppliquer;

  @NonNull
  public final MaterialButton btnSwimlaneDefaut;

  @NonNull
  public final MaterialButton btnSwimlaneTout;

  @NonNull
  public final RecyclerView recyclerSwimlanes;

  private BottomSheetSwimlanesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSwimlaneAppliquer, @NonNull MaterialButton btnSwimlaneDefaut,
      @NonNull MaterialButton btnSwimlaneTout, @NonNull RecyclerView recyclerSwimlanes) {
    this.rootView = rootView;
    this.btnSwimlaneAppliquer = btnSwimlaneAppliquer;
    this.btnSwimlaneDefaut = btnSwimlaneDefaut;
    this.btnSwimlaneTout = btnSwimlaneTout;
    this.recyclerSwimlanes = recyclerSwimlanes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwimlanesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwimlanesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters at this point. Attaching waits for the
    // flag, which needs a non-null parent when true, or addView throws on null.
    View root = inflater.inflate(R.layout.bottom_sheet_swimlanes_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwimlanesFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view that was not
    // found. For example, if only recyclerSwimlanes is absent, the three buttons resolve and id
    // ends as R.id.recyclerSwimlanes.
    missingId: {
      id = R.id.btnSwimlaneAppliquer;
      MaterialButton btnSwimlaneAppliquer = ViewBindings.findChildViewById(rootView, id);
      if (btnSwimlaneAppliquer == null) {
        break missingId;
      }

      id = R.id.btnSwimlaneDefaut;
      MaterialButton btnSwimlaneDefaut = ViewBindings.findChildViewById(rootView, id);
      if (btnSwimlaneDefaut == null) {
        break missingId;
      }

      id = R.id.btnSwimlaneTout;
      MaterialButton btnSwimlaneTout = ViewBindings.findChildViewById(rootView, id);
      if (btnSwimlaneTout == null) {
        break missingId;
      }

      id = R.id.recyclerSwimlanes;
      RecyclerView recyclerSwimlanes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSwimlanes == null) {
        break missingId;
      }

      // Construction happens only once all four lookups have succeeded. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new BottomSheetSwimlanesFilterBinding((LinearLayout) rootView,
          btnSwimlaneAppliquer, btnSwimlaneDefaut, btnSwimlaneTout, recyclerSwimlanes);
    }
    // Converts the numeric ID into its readable resource name, so the exception message identifies
    // the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
