/*
 * Binds the map screen layout, rooted in a CoordinatorLayout, to typed fields for its app bar and
 * toolbar, a map view, four floating buttons, a results LinearLayout, a bottom sheet frame and two
 * text views. inflate creates the layout detached, attaches it only when asked, and delegates to
 * bind. bind resolves all twelve children by ID in a fixed order and throws on the first one
 * missing. Callers reach the root through getRoot.
 */
package ru.dorrodor.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.dorrodor.office.R;

/**
 * Every public field is final and non-null once construction succeeds, because the constructor is
 * private and is reached only from bind after all lookups pass.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested CoordinatorLayout found by ID among the root's children, separate from the private
   * root that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final FloatingActionButton onNorth;

  @NonNull
  public final LinearLayout results;

  @NonNull
  public final FloatingActionButton scaleMinus;

  @NonNull
  public final FloatingActionButton scalePlus;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FloatingActionButton userLocation;

  private FragmentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout container, @NonNull MapView mapview,
      @NonNull FloatingActionButton onNorth, @NonNull LinearLayout results,
      @NonNull FloatingActionButton scaleMinus, @NonNull FloatingActionButton scalePlus,
      @NonNull FrameLayout standardBottomSheet, @NonNull TextView textAddress,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar,
      @NonNull FloatingActionButton userLocation) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.mapview = mapview;
    this.onNorth = onNorth;
    this.results = results;
    this.scaleMinus = scaleMinus;
    this.scalePlus = scalePlus;
    this.standardBottomSheet = standardBottomSheet;
    this.textAddress = textAddress;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root without parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attaching is done by the addView below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the first child not
    // found. For example, if mapview is absent, the thrown message names mapview and no later IDs
    // are checked.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.on_north;
      FloatingActionButton onNorth = ViewBindings.findChildViewById(rootView, id);
      if (onNorth == null) {
        break missingId;
      }

      id = R.id.results;
      LinearLayout results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.scale_minus;
      FloatingActionButton scaleMinus = ViewBindings.findChildViewById(rootView, id);
      if (scaleMinus == null) {
        break missingId;
      }

      id = R.id.scale_plus;
      FloatingActionButton scalePlus = ViewBindings.findChildViewById(rootView, id);
      if (scalePlus == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_location;
      FloatingActionButton userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMapBinding((CoordinatorLayout) rootView, appbar, container, mapview,
          onNorth, results, scaleMinus, scalePlus, standardBottomSheet, textAddress, textTitle,
          toolbar, userLocation);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
