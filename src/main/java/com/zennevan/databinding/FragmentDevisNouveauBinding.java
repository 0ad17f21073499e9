/*
 * Holds typed references to the four views of R.layout.fragment_devis_nouveau and its
 * CoordinatorLayout root. inflate creates the layout and hands it to bind, which looks up each id
 * once and throws as soon as one is absent. After that the fields are fixed, and nothing is looked
 * up again.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zennevan.R;

/**
 * A view binding class for the layout <code>R.layout.fragment_devis_nouveau</code>: the tabs of
 * the quote editor, their pager and the dictation button.
 */
public final class FragmentDevisNouveauBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutDevis;

  @NonNull
  public final FloatingActionButton fabVoice;

  @NonNull
  public final TabLayout tabLayoutDevis;

  @NonNull
  public final ViewPager2 viewPagerDevis;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDevisNouveauBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutDevis, @NonNull FloatingActionButton fabVoice,
      @NonNull TabLayout tabLayoutDevis, @NonNull ViewPager2 viewPagerDevis) {
    this.rootView = rootView;
    this.appBarLayoutDevis = appBarLayoutDevis;
    this.fabVoice = fabVoice;
    this.tabLayoutDevis = tabLayoutDevis;
    this.viewPagerDevis = viewPagerDevis;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevisNouveauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevisNouveauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, while parent
    // still lets the inflater build matching layout params; addView then attaches it. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id always holds the one being tried, so the first missing
   * view ends the search and is the one named.
   */
  @NonNull
  public static FragmentDevisNouveauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayoutDevis;
      // A view of another class under this id fails the implicit cast on assignment with
      // ClassCastException, not with the missing-id error.
      AppBarLayout appBarLayoutDevis = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutDevis == null) {
        break missingId;
      }

      id = R.id.fabVoice;
      FloatingActionButton fabVoice = ViewBindings.findChildViewById(rootView, id);
      if (fabVoice == null) {
        break missingId;
      }

      id = R.id.tabLayoutDevis;
      TabLayout tabLayoutDevis = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDevis == null) {
        break missingId;
      }

      id = R.id.viewPagerDevis;
      ViewPager2 viewPagerDevis = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDevis == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws.
      return new FragmentDevisNouveauBinding((CoordinatorLayout) rootView, appBarLayoutDevis,
          fabVoice, tabLayoutDevis, viewPagerDevis);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
