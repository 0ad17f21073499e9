/*
 * Binds the fragment_home layout, in which four MaterialCardViews are required: cardDevisListe,
 * cardDevisNouveau, cardDevisPoubelle and cardPlanning. inflate creates the tree and passes its
 * root to bind, which looks the cards up by ID in that order. bind builds the binding only when
 * all four cards are found. The root is kept as a plain View, so bind makes no cast and accepts a
 * root of any class.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zennevan.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed View, so getRoot returns only a View, with no narrower type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardDevisListe;

  @NonNull
  public final MaterialCardView cardDevisNouveau;

  @NonNull
  public final MaterialCardView cardDevisPoubelle;

  @NonNull
  public final MaterialCardView cardPlanning;

  private FragmentHomeBinding(@NonNull View rootView, @NonNull MaterialCardView cardDevisListe,
      @NonNull MaterialCardView cardDevisNouveau, @NonNull MaterialCardView cardDevisPoubelle,
      @NonNull MaterialCardView cardPlanning) {
    this.rootView = rootView;
    this.cardDevisListe = cardDevisListe;
    this.cardDevisNouveau = cardDevisNouveau;
    this.cardDevisPoubelle = cardDevisPoubelle;
    this.cardPlanning = cardPlanning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the root. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order, so when several cards are missing, only the first one checked,
      // starting from cardDevisListe, is reported.
      id = R.id.cardDevisListe;
      MaterialCardView cardDevisListe = ViewBindings.findChildViewById(rootView, id);
      if (cardDevisListe == null) {
        break missingId;
      }

      id = R.id.cardDevisNouveau;
      MaterialCardView cardDevisNouveau = ViewBindings.findChildViewById(rootView, id);
      if (cardDevisNouveau == null) {
        break missingId;
      }

      id = R.id.cardDevisPoubelle;
      MaterialCardView cardDevisPoubelle = ViewBindings.findChildViewById(rootView, id);
      if (cardDevisPoubelle == null) {
        break missingId;
      }

      id = R.id.cardPlanning;
      MaterialCardView cardPlanning = ViewBindings.findChildViewById(rootView, id);
      if (cardPlanning == null) {
        break missingId;
      }

      // rootView is passed uncast, which is why this binding never throws ClassCastException on
      // its root.
      return new FragmentHomeBinding(rootView, cardDevisListe, cardDevisNouveau,
          cardDevisPoubelle, cardPlanning);
    }
    // id is the card that came back null. Its full resource name, such as
    // "com.zennevan:id/cardPlanning", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
