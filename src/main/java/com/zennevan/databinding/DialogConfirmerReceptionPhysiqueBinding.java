/*
 * Binds the reception confirmation dialog layout, whose only required child is the checkbox held
 * in checkboxDevisSigne. inflate builds R.layout.dialog_confirmer_reception_physique and passes it
 * to bind. bind returns a binding only when that checkbox exists under a LinearLayout root.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class DialogConfirmerReceptionPhysiqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxDevisSigne;

  private DialogConfirmerReceptionPhysiqueBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxDevisSigne) {
    this.rootView = rootView;
    this.checkboxDevisSigne = checkboxDevisSigne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmerReceptionPhysiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmerReceptionPhysiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_confirmer_reception_physique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmerReceptionPhysiqueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, a break here can only mean checkboxDevisSigne was not found,
    // and id already holds its ID.
    missingId: {
      id = R.id.checkboxDevisSigne;
      CheckBox checkboxDevisSigne = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDevisSigne == null) {
        break missingId;
      }

      return new DialogConfirmerReceptionPhysiqueBinding((LinearLayout) rootView,
          checkboxDevisSigne);
    }
    // The exception message carries the resource name in package:id/checkboxDevisSigne form rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
