/*
 * Binds the fragment_devis_nouveau_tab_devis_content_line layout, a LinearLayout root with seven
 * children: one AutoCompleteTextView, four EditTexts and two TextViews. Each call to inflate
 * creates a new, independent view tree and binding, so a caller building several rows gets one
 * binding per row, with no state shared between them. bind checks the seven ids in a fixed order
 * and throws on the first one that is missing.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class FragmentDevisNouveauTabDevisContentLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so only TextView methods are available on it without a cast, whatever
   * subclass the layout uses.
   */
  @NonNull
  public final TextView btnExpand;

  /**
   * As an AutoCompleteTextView, this field accepts a suggestions adapter. The four fields below
   * are plain EditText, so reading and converting their text is left to callers.
   */
  @NonNull
  public final AutoCompleteTextView editDesignation;

  @NonNull
  public final EditText editEtage;

  @NonNull
  public final EditText editPiece;

  @NonNull
  public final EditText editValeur;

  @NonNull
  public final EditText editVolume;

  @NonNull
  public final TextView tvNumero;

  /**
   * The parameters are positional, and editEtage, editPiece, editValeur and editVolume share the
   * EditText type, so reordering them in bind's call would compile but bind fields to the wrong
   * views.
   */
  private FragmentDevisNouveauTabDevisContentLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExpand, @NonNull AutoCompleteTextView editDesignation,
      @NonNull EditText editEtage, @NonNull EditText editPiece, @NonNull EditText editValeur,
      @NonNull EditText editVolume, @NonNull TextView tvNumero) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.editDesignation = editDesignation;
    this.editEtage = editEtage;
    this.editPiece = editPiece;
    this.editValeur = editValeur;
    this.editVolume = editVolume;
    this.tvNumero = tvNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing the row container as parent with attachToParent true instead gives the row
    // LayoutParams from that container and adds it in the same call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's own root even when a parent is given; a
    // non-null parent is required only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_content_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisContentLineBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field-name order. For example, if both editPiece and tvNumero are missing,
      // only editPiece is reported, because the block is left at the first failure.
      id = R.id.btnExpand;
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.editDesignation;
      AutoCompleteTextView editDesignation = ViewBindings.findChildViewById(rootView, id);
      if (editDesignation == null) {
        break missingId;
      }

      id = R.id.editEtage;
      EditText editEtage = ViewBindings.findChildViewById(rootView, id);
      if (editEtage == null) {
        break missingId;
      }

      id = R.id.editPiece;
      EditText editPiece = ViewBindings.findChildViewById(rootView, id);
      if (editPiece == null) {
        break missingId;
      }

      id = R.id.editValeur;
      EditText editValeur = ViewBindings.findChildViewById(rootView, id);
      if (editValeur == null) {
        break missingId;
      }

      id = R.id.editVolume;
      EditText editVolume = ViewBindings.findChildViewById(rootView, id);
      if (editVolume == null) {
        break missingId;
      }

      id = R.id.tvNumero;
      TextView tvNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvNumero == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast requires the root to be a
      // LinearLayout.
      return new FragmentDevisNouveauTabDevisContentLineBinding((LinearLayout) rootView, btnExpand,
          editDesignation, editEtage, editPiece, editValeur, editVolume, tvNumero);
    }
    // Reports the name of whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
