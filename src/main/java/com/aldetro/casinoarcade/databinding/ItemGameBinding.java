/*
 * Binds one game entry: a LinearLayout root with an art image, badge, genre and title texts, and
 * an open button. inflate builds the item_game tree, unattached unless the caller asks, and passes
 * it to bind. bind resolves each child by id in order and throws, naming the first one it cannot
 * find. When used for list rows, each row's binding holds only its own row's views.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView art;

  /**
   * Despite sharing a name with ItemAvatarBinding's badge, this is a TextView looked up by id, not
   * the root view.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView genre;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only path to an instance, so all five child fields are non-null.
   */
  private ItemGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView art,
      @NonNull TextView badge, @NonNull TextView genre, @NonNull MaterialButton openButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.art = art;
    this.badge = badge;
    this.genre = genre;
    this.openButton = openButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The parent, when given, still
    // lets the root's layout attributes become LayoutParams.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    // With a true flag, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order of checks: art, badge, genre, openButton, title. A break leaves the missing view's id
    // in id.
    missingId: {
      id = R.id.art;
      ImageView art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      // The cast to MaterialButton happens on assignment, so a plain Button with this id throws
      // ClassCastException rather than being reported as missing.
      id = R.id.openButton;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last and throws ClassCastException if the item layout
      // has another root class.
      return new ItemGameBinding((LinearLayout) rootView, art, badge, genre, openButton, title);
    }
    // Only the first missing view is named. If art and title are both absent, the message names
    // art.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
