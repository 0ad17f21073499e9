/*
 * Binds the jarvis_widget_sliders layout, a ScrollView wrapping a single LinearLayout exposed as
 * slidersContainer. inflate parses the layout and passes the root to bind. bind requires that one
 * child to be present and otherwise throws a NullPointerException naming its resource ID.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.jarvis_widget_sliders</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class JarvisWidgetSlidersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout slidersContainer;

  private JarvisWidgetSlidersBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout slidersContainer) {
    this.rootView = rootView;
    this.slidersContainer = slidersContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JarvisWidgetSlidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JarvisWidgetSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the root joins parent through addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.jarvis_widget_sliders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JarvisWidgetSlidersBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the label still serves its purpose: a null result jumps to the error
    // path with id already set to R.id.slidersContainer.
    missingId: {
      id = R.id.slidersContainer;
      LinearLayout slidersContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidersContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView, otherwise ClassCastException.
      return new JarvisWidgetSlidersBinding((ScrollView) rootView, slidersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
