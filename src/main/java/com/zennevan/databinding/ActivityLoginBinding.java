/*
 * Wraps the login layout's view tree so callers reach its buttons, text fields, radio group and
 * scroll view through typed final fields instead of repeated lookups. Either inflate overload
 * builds the tree from R.layout.activity_login and hands its root to bind. bind resolves every
 * child by ID and only then calls the private constructor, so an instance exists only when all ten
 * children were found. Callers that already hold an inflated tree can call bind directly.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevan.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, whose return type is narrowed to FrameLayout
   * by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonOffline;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final EditText editLogin;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ScrollView loginScroll;

  @NonNull
  public final RadioGroup radioEnvironment;

  @NonNull
  public final RadioButton radioPreprod;

  @NonNull
  public final RadioButton radioProd;

  @NonNull
  public final TextView textTitle;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button buttonLogin,
      @NonNull Button buttonOffline, @NonNull LinearLayout buttonsContainer,
      @NonNull EditText editLogin, @NonNull EditText editPassword, @NonNull ScrollView loginScroll,
      @NonNull RadioGroup radioEnvironment, @NonNull RadioButton radioPreprod,
      @NonNull RadioButton radioProd, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonOffline = buttonOffline;
    this.buttonsContainer = buttonsContainer;
    this.editLogin = editLogin;
    this.editPassword = editPassword;
    this.loginScroll = loginScroll;
    this.radioEnvironment = radioEnvironment;
    this.radioPreprod = radioPreprod;
    this.radioProd = radioProd;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still builds the root's layout params from that
    // parent, and the returned root stays the layout's own FrameLayout. When attachToParent is
    // true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID just tried; lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonOffline;
      Button buttonOffline = ViewBindings.findChildViewById(rootView, id);
      if (buttonOffline == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.editLogin;
      EditText editLogin = ViewBindings.findChildViewById(rootView, id);
      if (editLogin == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loginScroll;
      ScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.radioEnvironment;
      RadioGroup radioEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (radioEnvironment == null) {
        break missingId;
      }

      id = R.id.radioPreprod;
      RadioButton radioPreprod = ViewBindings.findChildViewById(rootView, id);
      if (radioPreprod == null) {
        break missingId;
      }

      id = R.id.radioProd;
      RadioButton radioProd = ViewBindings.findChildViewById(rootView, id);
      if (radioProd == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeded, so a missing child is reported before a root
      // of the wrong type would raise ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, buttonLogin, buttonOffline,
          buttonsContainer, editLogin, editPassword, loginScroll, radioEnvironment, radioPreprod,
          radioProd, textTitle);
    }
    // Example: if editPassword is absent, id still holds R.id.editPassword, and the message ends
    // with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
