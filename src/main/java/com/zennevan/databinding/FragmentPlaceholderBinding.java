/*
 * Binds the fragment_placeholder layout, whose root must be a FrameLayout, to its single TextView
 * textModuleName. inflate reads the layout and calls bind, which looks up that one view. bind then
 * either returns a binding holding the view and the root or throws a NullPointerException naming
 * the missing id.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class FragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textModuleName;

  private FragmentPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textModuleName) {
    this.rootView = rootView;
    this.textModuleName = textModuleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root. A true attachToParent adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceholderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.textModuleName;
      TextView textModuleName = ViewBindings.findChildViewById(rootView, id);
      if (textModuleName == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type passes the id check and then
      // fails with ClassCastException.
      return new FragmentPlaceholderBinding((FrameLayout) rootView, textModuleName);
    }
    // Converts the int id into its resource name so the message names textModuleName rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
