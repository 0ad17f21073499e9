/*
 * Binds the totals layout: a LinearLayout root holding a RecyclerView with ID recyclerTotaux.
 * inflate passes the new root to bind, which looks the list up by ID under the root. bind builds
 * the binding only if the list is found, and otherwise throws a NullPointerException naming the
 * missing ID.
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

import com.zennevan.R;

public final class FragmentDevisNouveauTabDevisTotauxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTotaux;

  private FragmentDevisNouveauTabDevisTotauxBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTotaux) {
    this.rootView = rootView;
    this.recyclerTotaux = recyclerTotaux;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisTotauxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisTotauxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_totaux, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevisNouveauTabDevisTotauxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // missingId labels this block, and break missingId jumps past the return to the throw with id
    // still holding the ID that failed. The label and the String variable below share a name
    // without clashing, because Java keeps labels apart from variables.
    missingId: {
      id = R.id.recyclerTotaux;
      RecyclerView recyclerTotaux = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTotaux == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root class would throw ClassCastException.
      return new FragmentDevisNouveauTabDevisTotauxBinding((LinearLayout) rootView,
          recyclerTotaux);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
