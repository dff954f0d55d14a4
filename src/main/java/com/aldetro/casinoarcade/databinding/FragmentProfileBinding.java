/*
 * Holds typed references to the views of the profile screen so callers don't repeat id lookups. A
 * caller either inflates R.layout.fragment_profile through one of the two inflate methods or
 * passes an already inflated tree to bind. Both inflate methods end in bind, which finds the
 * fifteen child views by id and hands them to the private constructor. Because bind is the only
 * place an instance is built, a returned binding has every field set. A layout missing any listed
 * id yields a NullPointerException naming that id instead of a binding.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which narrows the ViewBinding return
   * type from View to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor, so it keeps pointing at the
   * view found when bind ran.
   */
  @NonNull
  public final MaterialButton achievements;

  @NonNull
  public final RecyclerView avatars;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView collection;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final MaterialButton history;

  @NonNull
  public final TextView level;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final MaterialButton quests;

  @NonNull
  public final TextView rounds;

  @NonNull
  public final MaterialButton saveName;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final MaterialButton topUp;

  @NonNull
  public final ProgressBar xp;

  @NonNull
  public final TextView xpLabel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given with no further checks.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton achievements, @NonNull RecyclerView avatars,
      @NonNull TextView balance, @NonNull TextView collection, @NonNull TextView favorite,
      @NonNull MaterialButton history, @NonNull TextView level, @NonNull EditText nickname,
      @NonNull MaterialButton quests, @NonNull TextView rounds, @NonNull MaterialButton saveName,
      @NonNull MaterialButton settings, @NonNull MaterialButton topUp, @NonNull ProgressBar xp,
      @NonNull TextView xpLabel) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.avatars = avatars;
    this.balance = balance;
    this.collection = collection;
    this.favorite = favorite;
    this.history = history;
    this.level = level;
    this.nickname = nickname;
    this.quests = quests;
    this.rounds = rounds;
    this.saveName = saveName;
    this.settings = settings;
    this.topUp = topUp;
    this.xp = xp;
    this.xpLabel = xpLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give back a detached tree whose root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the call returns the inflated root rather than the
    // parent, which is what bind needs; a given parent only supplies layout parameters here, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in the order below, so the first absent one is the one reported: with both
    // quests and xp missing, the error names quests. Assigning each lookup result to a typed local
    // throws ClassCastException if the view under that id has another class.
    missingId: {
      id = R.id.achievements;
      MaterialButton achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.avatars;
      RecyclerView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.collection;
      TextView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.history;
      MaterialButton history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.quests;
      MaterialButton quests = ViewBindings.findChildViewById(rootView, id);
      if (quests == null) {
        break missingId;
      }

      id = R.id.rounds;
      TextView rounds = ViewBindings.findChildViewById(rootView, id);
      if (rounds == null) {
        break missingId;
      }

      id = R.id.saveName;
      MaterialButton saveName = ViewBindings.findChildViewById(rootView, id);
      if (saveName == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.topUp;
      MaterialButton topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.xp;
      ProgressBar xp = ViewBindings.findChildViewById(rootView, id);
      if (xp == null) {
        break missingId;
      }

      id = R.id.xpLabel;
      TextView xpLabel = ViewBindings.findChildViewById(rootView, id);
      if (xpLabel == null) {
        break missingId;
      }

      // The cast requires the root itself to be a NestedScrollView; any other root type throws
      // ClassCastException here, even after every child lookup passed.
      return new FragmentProfileBinding((NestedScrollView) rootView, achievements, avatars,
          balance, collection, favorite, history, level, nickname, quests, rounds, saveName,
          settings, topUp, xp, xpLabel);
    }
    // Reached only through a break; with nickname absent, getResourceName turns its id into
    // "com.aldetro.casinoarcade:id/nickname" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
