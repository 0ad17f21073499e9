/*
 * Binds the client picker bottom sheet: a search field, etSearch, and the list of clients,
 * rvClients, under a LinearLayout root. inflate builds R.layout.fragment_client_bottom_sheet and
 * hands it to bind. bind resolves etSearch first and then rvClients, and stops at the first one it
 * cannot find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.zennevan.R;

public final class FragmentClientBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView rvClients;

  private FragmentClientBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull RecyclerView rvClients) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvClients = rvClients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. If attachToParent is true
    // with a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_client_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order sets which ID is reported. If both views were absent, only etSearch would be
    // named, because the block is left at the first null.
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvClients;
      RecyclerView rvClients = ViewBindings.findChildViewById(rootView, id);
      if (rvClients == null) {
        break missingId;
      }

      // Both views are known to be non-null here. The cast still needs the inflated root to be a
      // LinearLayout, or it throws ClassCastException.
      return new FragmentClientBottomSheetBinding((LinearLayout) rootView, etSearch, rvClients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
