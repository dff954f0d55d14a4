/*
 * Binds the game details screen. inflate builds layout/fragment_details.xml, and bind finds nine
 * required children by id, in alphabetical id order: an image, texts for title, genre, body, rules
 * and note, and favorite, pay and play buttons, all under a NestedScrollView root. There is no
 * nested include here, so every field is a plain view. bind throws a NullPointerException naming
 * the first id it cannot find, so it never returns a binding with an unset field.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

/**
 * A view binding class for the layout file {@code layout/fragment_details.xml}.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed NestedScrollView because bind casts the inflated
   * root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound as ImageView, so the image source must be set by the code that uses this binding.
   */
  @NonNull
  public final ImageView art;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView note;

  @NonNull
  public final MaterialButton payButton;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind constructs it, after every lookup has returned non-null.
   */
  private FragmentDetailsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ImageView art, @NonNull final TextView body,
      @NonNull final MaterialButton favoriteButton, @NonNull final TextView genre,
      @NonNull final TextView note, @NonNull final MaterialButton payButton,
      @NonNull final MaterialButton playButton, @NonNull final TextView rules,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.art = art;
    this.body = body;
    this.favoriteButton = favoriteButton;
    this.genre = genre;
    this.note = note;
    this.payButton = payButton;
    this.playButton = playButton;
    this.rules = rules;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so layout params declared on the XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, because it would then return the parent rather than this
    // layout's root, which bind needs.
    final View view = inflater.inflate(R.layout.fragment_details, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull final View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A failed check breaks out of this block, bypassing the constructor and leaving id at the id
    // that failed.
    missingId: {
      // id is updated before each lookup so the error message names exactly the view that was not
      // found.
      id = R.id.art;
      final ImageView art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }

      id = R.id.body;
      final TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      final MaterialButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.genre;
      final TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.note;
      final TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payButton;
      final MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      final MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.rules;
      final TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentDetailsBinding((NestedScrollView) rootView, art, body, favoriteButton,
          genre, note, payButton, playButton, rules, title);
    }
    // getResourceName maps the numeric id back to its entry name, so a missing play button is
    // reported as id/playButton.
    final String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a required view fails as soon as bind runs instead of on
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
