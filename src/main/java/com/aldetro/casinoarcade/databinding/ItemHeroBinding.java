/*
 * Binds a single prominent entry: a ConstraintLayout root holding an art image, a title text and a
 * play button. inflate builds the item_hero tree without attaching it, then passes it to bind.
 * bind looks up the three children by id and throws on the first one missing; otherwise it returns
 * a holder with all fields set.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class ItemHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView art;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after all three lookups have succeeded.
   */
  private ItemHeroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView art,
      @NonNull MaterialButton playButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.art = art;
    this.playButton = playButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root rather than the parent is what bind
    // receives.
    View root = inflater.inflate(R.layout.item_hero, parent, false);
    // The caller must pass a parent when asking to attach; a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups go art, playButton, title. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.art;
      ImageView art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHeroBinding((ConstraintLayout) rootView, art, playButton, title);
    }
    // Converts the failing int id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
