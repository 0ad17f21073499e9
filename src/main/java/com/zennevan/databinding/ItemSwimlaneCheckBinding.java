/*
 * Binds an item_swimlane_check row whose LinearLayout root holds a checkbox, a label and a colour
 * view, and hands out typed references to them. The one-argument inflate delegates to the
 * three-argument one, which inflates and then calls bind. bind is also usable on an existing view.
 * Construction happens only through bind, after all three lookups succeed.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.item_swimlane_check</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class ItemSwimlaneCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSwimlane;

  @NonNull
  public final TextView tvSwimlaneLabel;

  @NonNull
  public final View viewSwimlaneColor;

  private ItemSwimlaneCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSwimlane, @NonNull TextView tvSwimlaneLabel,
      @NonNull View viewSwimlaneColor) {
    this.rootView = rootView;
    this.checkboxSwimlane = checkboxSwimlane;
    this.tvSwimlaneLabel = tvSwimlaneLabel;
    this.viewSwimlaneColor = viewSwimlaneColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwimlaneCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwimlaneCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only to compute layout params; attachment is done separately by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_swimlane_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwimlaneCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkboxSwimlane, tvSwimlaneLabel, viewSwimlaneColor, and the first null one
    // breaks out with id still naming it.
    missingId: {
      id = R.id.checkboxSwimlane;
      CheckBox checkboxSwimlane = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSwimlane == null) {
        break missingId;
      }

      id = R.id.tvSwimlaneLabel;
      TextView tvSwimlaneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSwimlaneLabel == null) {
        break missingId;
      }

      id = R.id.viewSwimlaneColor;
      // Typed as plain View, so any widget carrying this ID satisfies the lookup.
      View viewSwimlaneColor = ViewBindings.findChildViewById(rootView, id);
      if (viewSwimlaneColor == null) {
        break missingId;
      }

      return new ItemSwimlaneCheckBinding((LinearLayout) rootView, checkboxSwimlane, tvSwimlaneLabel,
          viewSwimlaneColor);
    }
    // getResourceName yields the full name in the form package:id/entry, which becomes the
    // exception text; it throws Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
