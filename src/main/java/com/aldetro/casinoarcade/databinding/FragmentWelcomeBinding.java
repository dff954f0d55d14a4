/*
 * Binds the welcome screen: a NestedScrollView root with an age checkbox and its note, an art
 * image, body, subtitle and title texts, and continue and learn buttons. inflate builds the
 * fragment_welcome tree without attaching it, then passes it to bind. bind looks up the eight
 * children by id one at a time, stops at the first one missing and throws with that id's name.
 * Otherwise it builds a holder whose public fields are all non-null.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It must be a NestedScrollView, because bind casts it
   * to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox ageCheck;

  @NonNull
  public final TextView ageNote;

  @NonNull
  public final ImageView art;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton learnButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private: the only caller is bind, which invokes it after every child lookup has succeeded.
   */
  private FragmentWelcomeBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox ageCheck,
      @NonNull TextView ageNote, @NonNull ImageView art, @NonNull TextView body,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton learnButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageCheck = ageCheck;
    this.ageNote = ageNote;
    this.art = art;
    this.body = body;
    this.continueButton = continueButton;
    this.learnButton = learnButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout attributes get no LayoutParams until the root is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so the value passed to bind is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // Needs a non-null parent. A true flag with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order runs from ageCheck to title. The first null result breaks out of the block,
      // and id then holds the id that is reported.
      id = R.id.ageCheck;
      CheckBox ageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ageCheck == null) {
        break missingId;
      }

      id = R.id.ageNote;
      TextView ageNote = ViewBindings.findChildViewById(rootView, id);
      if (ageNote == null) {
        break missingId;
      }

      id = R.id.art;
      ImageView art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.learnButton;
      MaterialButton learnButton = ViewBindings.findChildViewById(rootView, id);
      if (learnButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all children are found; any other root
      // class throws ClassCastException here.
      return new FragmentWelcomeBinding((NestedScrollView) rootView, ageCheck, ageNote, art, body,
          continueButton, learnButton, subtitle, title);
    }
    // The message carries the resource name, for example one ending in "id/learnButton", so the
    // failing view can be read without decoding the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
