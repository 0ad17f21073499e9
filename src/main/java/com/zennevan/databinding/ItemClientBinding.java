/*
 * Binds the client item layout, a LinearLayout root holding two required text views, into typed
 * fields. inflate always goes through bind, which looks up tvClientDetails and then tvClientNom
 * and throws a NullPointerException naming the first one it finds missing.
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

import com.zennevan.R;

public final class ItemClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClientDetails;

  @NonNull
  public final TextView tvClientNom;

  private ItemClientBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClientDetails,
      @NonNull TextView tvClientNom) {
    this.rootView = rootView;
    this.tvClientDetails = tvClientDetails;
    this.tvClientNom = tvClientNom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be generated from it. Attaching, if
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the throw after the block reports the view that
    // caused the break.
    int id;
    missingId: {
      id = R.id.tvClientDetails;
      TextView tvClientDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClientDetails == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemClientBinding((LinearLayout) rootView, tvClientDetails, tvClientNom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
