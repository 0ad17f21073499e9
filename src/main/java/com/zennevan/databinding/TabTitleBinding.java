/*
 * Binds the tab_title layout, whose root is a single TextView with no child views to resolve.
 * inflate parses the layout and passes the root to bind. bind validates it and wraps it, and
 * getRoot returns it already typed as TextView.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.tab_title</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class TabTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TabTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView when requested.
    View root = inflater.inflate(R.layout.tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleBinding bind(@NonNull View rootView) {
    // Rejects null at runtime because the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a TextView.
    return new TabTitleBinding((TextView) rootView);
  }
}
