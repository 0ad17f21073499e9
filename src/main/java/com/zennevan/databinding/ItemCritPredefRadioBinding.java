/*
 * Binds a row layout made of a label and a RadioGroup of values under a LinearLayout root. Every
 * instance comes from bind. bind requires both views, checks rgValues before tvLabel, and throws a
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class ItemCritPredefRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgValues;

  @NonNull
  public final TextView tvLabel;

  private ItemCritPredefRadioBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgValues,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rgValues = rgValues;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCritPredefRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCritPredefRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here. Attaching is done by addView, so bind gets
    // the item's own root, and attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.item_crit_predef_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCritPredefRadioBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, getResourceName reports the id that failed.
    int id;
    missingId: {
      id = R.id.rgValues;
      RadioGroup rgValues = ViewBindings.findChildViewById(rootView, id);
      if (rgValues == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The LinearLayout cast throws ClassCastException
      // if the layout root is of another type.
      return new ItemCritPredefRadioBinding((LinearLayout) rootView, rgValues, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
