/*
 * Binds the navigation drawer header layout, rooted in a LinearLayout, to typed fields for two
 * images, the name and position texts, and the office text with its title views. Callers get an
 * instance either from inflate, which inflates detached, attaches on request and then calls bind,
 * or from bind directly on an already inflated header view. bind resolves the seven children in
 * declaration order and throws a NullPointerException naming the first missing ID, so a returned
 * binding has every field set.
 */
package ru.dorrodor.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dorrodor.office.R;

public final class HeaderNavDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout IDs in camel case: image_expand becomes imageExpand, while an ID
   * already written as imageProfile stays as it is.
   */
  @NonNull
  public final AppCompatImageView imageExpand;

  @NonNull
  public final AppCompatImageView imageProfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView textOffice;

  @NonNull
  public final TextView textTitleOffice;

  @NonNull
  public final TextView textTitlePosition;

  private HeaderNavDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageExpand, @NonNull AppCompatImageView imageProfile,
      @NonNull TextView name, @NonNull TextView position, @NonNull TextView textOffice,
      @NonNull TextView textTitleOffice, @NonNull TextView textTitlePosition) {
    this.rootView = rootView;
    this.imageExpand = imageExpand;
    this.imageProfile = imageProfile;
    this.name = name;
    this.position = position;
    this.textOffice = textOffice;
    this.textTitleOffice = textTitleOffice;
    this.textTitlePosition = textTitlePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the header unattached and with no parent layout params; the caller adds it wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavDrawerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error after the labelled block reports exactly the
    // child that failed.
    int id;
    missingId: {
      id = R.id.image_expand;
      AppCompatImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      AppCompatImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text_office;
      TextView textOffice = ViewBindings.findChildViewById(rootView, id);
      if (textOffice == null) {
        break missingId;
      }

      id = R.id.text_title_office;
      TextView textTitleOffice = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOffice == null) {
        break missingId;
      }

      id = R.id.text_title_position;
      TextView textTitlePosition = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePosition == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the only remaining failure is a ClassCastException
      // if the root is not a LinearLayout.
      return new HeaderNavDrawerBinding((LinearLayout) rootView, imageExpand, imageProfile, name,
          position, textOffice, textTitleOffice, textTitlePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
