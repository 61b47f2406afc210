/*
 * Binds the main activity layout, whose root is a DrawerLayout, to typed fields for its loader,
 * offline card and image, warning text, navigation drawer and navigation host. Both inflate
 * methods inflate the layout without attaching it, add it to the parent only on request, then call
 * bind. bind looks up each required child by ID and fails fast if any is absent. The root view is
 * stored twice: privately for getRoot, and as the public drawerLayout field.
 */
package ru.dorrodor.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

import ru.dorrodor.office.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView imageOffline;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialCardView offlineCard;

  @NonNull
  public final TextView textAttention;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatImageView imageOffline, @NonNull ProgressBar loader,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navView,
      @NonNull MaterialCardView offlineCard, @NonNull TextView textAttention) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageOffline = imageOffline;
    this.loader = loader;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.offlineCard = offlineCard;
    this.textAttention = textAttention;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent-derived layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added by hand, so
    // parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the drawer, so no lookup is needed; a root of any other type throws
      // ClassCastException instead of the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup, so after a break it still names the view that was not found.
      // Lookups stop at the first miss.
      id = R.id.imageOffline;
      AppCompatImageView imageOffline = ViewBindings.findChildViewById(rootView, id);
      if (imageOffline == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.offlineCard;
      MaterialCardView offlineCard = ViewBindings.findChildViewById(rootView, id);
      if (offlineCard == null) {
        break missingId;
      }

      id = R.id.textAttention;
      TextView textAttention = ViewBindings.findChildViewById(rootView, id);
      if (textAttention == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imageOffline, loader,
          navHostFragment, navView, offlineCard, textAttention);
    }
    // Produces a name such as "ru.dorrodor.office:id/loader", so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
