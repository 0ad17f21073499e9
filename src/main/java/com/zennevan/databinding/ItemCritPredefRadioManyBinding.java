/*
 * Binds the item_crit_predef_radio_many layout into a label and a RadioGroup under a LinearLayout
 * root. It resolves the same ids, rgValues then tvLabel, as ItemCritPredefRadioBinding. The two
 * classes share no type other than ViewBinding, so code that handles both must treat them
 * separately. A missing required view makes bind throw a NullPointerException naming that view.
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

public final class ItemCritPredefRadioManyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgValues;

  @NonNull
  public final TextView tvLabel;

  private ItemCritPredefRadioManyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgValues, @NonNull TextView tvLabel) {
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
  public static ItemCritPredefRadioManyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCritPredefRadioManyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done afterwards by addView, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_crit_predef_radio_many, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCritPredefRadioManyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after the block names the view whose absence
    // caused the break.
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

      // Both views are known to be non-null here. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemCritPredefRadioManyBinding((LinearLayout) rootView, rgValues, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
