/*
 * Binds the overlay_loading layout, whose root FrameLayout is itself the loadingOverlay, so no
 * child lookup is performed. inflate parses the layout and hands the root to bind, which only
 * checks for null and casts.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.overlay_loading</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class OverlayLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingOverlay;

  private OverlayLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLoadingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected
    // explicitly with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadingOverlay and rootView are the same object, so showing or hiding either affects the
    // whole inflated view.
    FrameLayout loadingOverlay = (FrameLayout) rootView;

    // Both casts require the root to be a FrameLayout and throw ClassCastException otherwise.
    return new OverlayLoadingBinding((FrameLayout) rootView, loadingOverlay);
  }
}
