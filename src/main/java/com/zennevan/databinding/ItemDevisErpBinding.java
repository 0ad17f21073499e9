/*
 * Binds a card item, rooted in a MaterialCardView, to four text views and one plain View. bind
 * resolves them in the order tvLocaliteDate, tvNomClient, tvNumero, tvStatutLabel, viewPastille.
 * It throws a NullPointerException naming the first view it cannot find, so a layout missing
 * several views reports only the earliest in that order.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zennevan.R;

public final class ItemDevisErpBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvLocaliteDate;

  @NonNull
  public final TextView tvNomClient;

  @NonNull
  public final TextView tvNumero;

  @NonNull
  public final TextView tvStatutLabel;

  /**
   * Typed as a plain View, so without a cast only View methods, such as background or visibility,
   * are available.
   */
  @NonNull
  public final View viewPastille;

  private ItemDevisErpBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvLocaliteDate, @NonNull TextView tvNomClient, @NonNull TextView tvNumero,
      @NonNull TextView tvStatutLabel, @NonNull View viewPastille) {
    this.rootView = rootView;
    this.tvLocaliteDate = tvLocaliteDate;
    this.tvNomClient = tvNomClient;
    this.tvNumero = tvNumero;
    this.tvStatutLabel = tvStatutLabel;
    this.viewPastille = viewPastille;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevisErpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevisErpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the card's layout params from it. Because
    // attachToRoot is false, the card root is what reaches bind, and attaching is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devis_erp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevisErpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if tvNumero is absent, id is
    // R.id.tvNumero at the break, and the message names tvNumero.
    int id;
    missingId: {
      id = R.id.tvLocaliteDate;
      TextView tvLocaliteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocaliteDate == null) {
        break missingId;
      }

      id = R.id.tvNomClient;
      TextView tvNomClient = ViewBindings.findChildViewById(rootView, id);
      if (tvNomClient == null) {
        break missingId;
      }

      id = R.id.tvNumero;
      TextView tvNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvNumero == null) {
        break missingId;
      }

      id = R.id.tvStatutLabel;
      TextView tvStatutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutLabel == null) {
        break missingId;
      }

      id = R.id.viewPastille;
      View viewPastille = ViewBindings.findChildViewById(rootView, id);
      if (viewPastille == null) {
        break missingId;
      }

      // Reached only when all five views are present. The cast throws ClassCastException if the
      // layout root is not a MaterialCardView.
      return new ItemDevisErpBinding((MaterialCardView) rootView, tvLocaliteDate, tvNomClient,
          tvNumero, tvStatutLabel, viewPastille);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
