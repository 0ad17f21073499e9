/*
 * Binds a row layout holding a label and an editable EditText under a LinearLayout root. inflate
 * hands the inflated root to bind. bind checks editValue first and then tvLabel, and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class ItemCritTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editValue;

  @NonNull
  public final TextView tvLabel;

  private ItemCritTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editValue,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.editValue = editValue;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCritTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCritTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the item root. The parent only supplies
    // layout params until addView attaches the root, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCritTextBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the resource name in the exception is that of the view that
    // failed.
    int id;
    missingId: {
      id = R.id.editValue;
      EditText editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only with both views found. The root cast fails with ClassCastException for a
      // non-LinearLayout root.
      return new ItemCritTextBinding((LinearLayout) rootView, editValue, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
