/*
 * Binds the item_message_user layout, a LinearLayout root with one required text view, to a typed
 * field. It looks up the same id, textMessageContent, as ItemMessageJarvisBinding. If that view is
 * absent, bind throws a NullPointerException carrying its resource name.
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

public final class ItemMessageUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessageContent;

  private ItemMessageUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textMessageContent) {
    this.rootView = rootView;
    this.textMessageContent = textMessageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching is left to addView, so the item root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUserBinding bind(@NonNull View rootView) {
    int id = R.id.textMessageContent;
    TextView textMessageContent = ViewBindings.findChildViewById(rootView, id);
    // With a single view to find, failure is handled inline, and the exception names that view's
    // resource.
    if (textMessageContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only with the text view present. The root cast fails with ClassCastException unless
    // the root is a LinearLayout.
    return new ItemMessageUserBinding((LinearLayout) rootView, textMessageContent);
  }
}
