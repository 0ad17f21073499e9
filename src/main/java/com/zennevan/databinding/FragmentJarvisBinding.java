/*
 * Binds the fragment_jarvis layout to typed references for its views. inflate reads the layout
 * resource and hands its root to bind, which looks up eleven child views by id under that root and
 * builds an instance only when every one is found. The root must be a ConstraintLayout, and it is
 * exposed twice, through getRoot and through the jarvisRoot field. A missing child makes bind
 * throw a NullPointerException naming the absent id, so no instance ever holds a null view.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zennevan.R;

public final class FragmentJarvisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton btnKeyboard;

  @NonNull
  public final ImageButton btnMic;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final TextInputEditText editMessage;

  @NonNull
  public final LinearLayout idleView;

  @NonNull
  public final LinearLayout inputOverlay;

  /**
   * Same object that getRoot returns: bind fills it by casting the root itself, not by looking up
   * a child id.
   */
  @NonNull
  public final ConstraintLayout jarvisRoot;

  @NonNull
  public final FrameLayout responseOverlay;

  @NonNull
  public final TextView textResponse;

  @NonNull
  public final TextView textTyping;

  @NonNull
  public final FrameLayout widgetContainer;

  /**
   * Private, so bind is the only way to build one, and bind reaches it only after every lookup
   * succeeded; every field therefore points into the same inflated tree.
   */
  private FragmentJarvisBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageButton btnKeyboard, @NonNull ImageButton btnMic, @NonNull ImageButton btnSend,
      @NonNull TextInputEditText editMessage, @NonNull LinearLayout idleView,
      @NonNull LinearLayout inputOverlay, @NonNull ConstraintLayout jarvisRoot,
      @NonNull FrameLayout responseOverlay, @NonNull TextView textResponse,
      @NonNull TextView textTyping, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnKeyboard = btnKeyboard;
    this.btnMic = btnMic;
    this.btnSend = btnSend;
    this.editMessage = editMessage;
    this.idleView = idleView;
    this.inputOverlay = inputOverlay;
    this.jarvisRoot = jarvisRoot;
    this.responseOverlay = responseOverlay;
    this.textResponse = textResponse;
    this.textTyping = textTyping;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJarvisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJarvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching stays
    // false here and is done by hand below, so bind always receives the layout's own root rather
    // than the parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_jarvis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJarvisBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each step stores the id before its lookup, so after a break, id still holds the view that
    // failed. Lookups run in field order and the first absent view ends the search. For example,
    // if btnMic is missing, bottomBar and btnKeyboard were found and id equals R.id.btnMic.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      ImageButton btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnMic;
      ImageButton btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editMessage;
      TextInputEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.idleView;
      LinearLayout idleView = ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }

      id = R.id.inputOverlay;
      LinearLayout inputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inputOverlay == null) {
        break missingId;
      }

      // No lookup here: the root is the jarvisRoot view, and this cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      ConstraintLayout jarvisRoot = (ConstraintLayout) rootView;

      id = R.id.responseOverlay;
      FrameLayout responseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (responseOverlay == null) {
        break missingId;
      }

      id = R.id.textResponse;
      TextView textResponse = ViewBindings.findChildViewById(rootView, id);
      if (textResponse == null) {
        break missingId;
      }

      id = R.id.textTyping;
      TextView textTyping = ViewBindings.findChildViewById(rootView, id);
      if (textTyping == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      return new FragmentJarvisBinding((ConstraintLayout) rootView, bottomBar, btnKeyboard, btnMic,
          btnSend, editMessage, idleView, inputOverlay, jarvisRoot, responseOverlay, textResponse,
          textTyping, widgetContainer);
    }
    // Turns the int id into its resource name, ending in id/btnMic in the example above, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
