/*
 * Binds the jarvis_widget_canvas layout, whose ConstraintLayout root holds a drawing canvas, a
 * brush-size seek bar, analyze and clear buttons shown as TextViews, and two LinearLayout groups
 * for controls and colours. Inflation always goes through bind. bind resolves all six children by
 * ID before constructing the binding. A missing child aborts with a NullPointerException naming
 * its resource ID, so no partial binding is ever returned.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;
import com.zennevan.features.jarvis.ui.JarvisCanvasView;

/**
 * A view binding class for the layout <code>R.layout.jarvis_widget_canvas</code>.
 *
 * @see LayoutInflater
 * @see ViewGroup
 */
public final class JarvisWidgetCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar brushSizeSeekBar;

  @NonNull
  public final TextView btnAnalyze;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final LinearLayout canvasControls;

  @NonNull
  public final JarvisCanvasView canvasView;

  @NonNull
  public final LinearLayout colorPalette;

  private JarvisWidgetCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar brushSizeSeekBar, @NonNull TextView btnAnalyze, @NonNull TextView btnClear,
      @NonNull LinearLayout canvasControls, @NonNull JarvisCanvasView canvasView,
      @NonNull LinearLayout colorPalette) {
    this.rootView = rootView;
    this.brushSizeSeekBar = brushSizeSeekBar;
    this.btnAnalyze = btnAnalyze;
    this.btnClear = btnClear;
    this.canvasControls = canvasControls;
    this.canvasView = canvasView;
    this.colorPalette = colorPalette;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JarvisWidgetCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JarvisWidgetCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // addView below performs the optional attachment.
    View root = inflater.inflate(R.layout.jarvis_widget_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JarvisWidgetCanvasBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared exit for all six checks; id always holds the ID being
    // checked, so the break leaves it naming the missing view.
    missingId: {
      id = R.id.brushSizeSeekBar;
      SeekBar brushSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.btnAnalyze;
      TextView btnAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyze == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.canvasControls;
      LinearLayout canvasControls = ViewBindings.findChildViewById(rootView, id);
      if (canvasControls == null) {
        break missingId;
      }

      id = R.id.canvasView;
      // findChildViewById is generic, so the result is cast to JarvisCanvasView on assignment and
      // a view of another class under this ID throws ClassCastException here rather than returning
      // null.
      JarvisCanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.colorPalette;
      LinearLayout colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast requires the
      // layout's root to be a ConstraintLayout.
      return new JarvisWidgetCanvasBinding((ConstraintLayout) rootView, brushSizeSeekBar, btnAnalyze,
          btnClear, canvasControls, canvasView, colorPalette);
    }
    // Runs only after a break, for example when colorPalette is absent: id is R.id.colorPalette
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
