/*
 * Wraps one inflated item_presta_ligne row, a LinearLayout, and exposes typed references to its
 * delete button and its two text fields, editLibelle and editPrix. Both inflate overloads end in
 * bind. bind looks up each child by resource ID and throws a NullPointerException naming the first
 * absent one, so every instance it returns has all three fields set.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.item_presta_ligne</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class ItemPrestaLigneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeletePresta;

  @NonNull
  public final EditText editLibelle;

  @NonNull
  public final EditText editPrix;

  private ItemPrestaLigneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeletePresta, @NonNull EditText editLibelle,
      @NonNull EditText editPrix) {
    this.rootView = rootView;
    this.btnDeletePresta = btnDeletePresta;
    this.editLibelle = editLibelle;
    this.editPrix = editPrix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrestaLigneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrestaLigneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent from the root's layout attributes; the explicit addView then attaches only when
    // asked.
    View root = inflater.inflate(R.layout.item_presta_ligne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrestaLigneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that came back
    // null; the lookup order decides which name is reported when several are missing.
    missingId: {
      id = R.id.btnDeletePresta;
      ImageButton btnDeletePresta = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePresta == null) {
        break missingId;
      }

      id = R.id.editLibelle;
      EditText editLibelle = ViewBindings.findChildViewById(rootView, id);
      if (editLibelle == null) {
        break missingId;
      }

      id = R.id.editPrix;
      EditText editPrix = ViewBindings.findChildViewById(rootView, id);
      if (editPrix == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemPrestaLigneBinding((LinearLayout) rootView, btnDeletePresta, editLibelle,
          editPrix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
