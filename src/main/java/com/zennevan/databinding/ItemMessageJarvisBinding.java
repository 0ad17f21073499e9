/*
 * Binds a message item layout with a single required text view under a LinearLayout root. With
 * only one lookup, bind needs no labeled block. It checks textMessageContent directly and throws a
 * NullPointerException with that view's resource name when the view is absent.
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

public final class ItemMessageJarvisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessageContent;

  private ItemMessageJarvisBinding(@NonNull LinearLayout rootView,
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
  public static ItemMessageJarvisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageJarvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the item root. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_message_jarvis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageJarvisBinding bind(@NonNull View rootView) {
    int id = R.id.textMessageContent;
    TextView textMessageContent = ViewBindings.findChildViewById(rootView, id);
    // A null result means the layout has no view with this id below the root. The resource name is
    // resolved only on this failure path.
    if (textMessageContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout. Any other type throws
    // ClassCastException.
    return new ItemMessageJarvisBinding((LinearLayout) rootView, textMessageContent);
  }
}
