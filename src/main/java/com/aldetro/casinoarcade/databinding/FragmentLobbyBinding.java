/*
 * Gives typed, non-null access to the fragment_lobby view tree, whose root is a NestedScrollView.
 * The inflate overloads create the tree and hand it to bind, which resolves eighteen children by
 * id in a fixed order and stops at the first one absent, throwing with its resource name. The
 * nineteenth public field, scroller, is not looked up but is the root itself, so scroller and
 * getRoot() refer to one object. All fields are final, so the references never change after
 * construction.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.CompassEmblemView;

public final class FragmentLobbyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton avatarButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView displayTitle;

  @NonNull
  public final RecyclerView featured;

  @NonNull
  public final ViewPager2 hero;

  @NonNull
  public final TextView heroDots;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView kicker;

  @NonNull
  public final CompassEmblemView logo;

  @NonNull
  public final MaterialButton navCollection;

  @NonNull
  public final MaterialButton navGames;

  @NonNull
  public final MaterialButton navQuests;

  @NonNull
  public final MaterialButton navSettings;

  @NonNull
  public final MaterialButton navTables;

  @NonNull
  public final MaterialButton navWheel;

  @NonNull
  public final TextView pitch;

  @NonNull
  public final MaterialButton playCta;

  /**
   * Always the same object as rootView, as bind assigns both from the root.
   */
  @NonNull
  public final NestedScrollView scroller;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after all
   * eighteen lookups succeed.
   */
  private FragmentLobbyBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton avatarButton, @NonNull TextView balance, @NonNull TextView brandName,
      @NonNull TextView displayTitle, @NonNull RecyclerView featured, @NonNull ViewPager2 hero,
      @NonNull TextView heroDots, @NonNull ImageButton infoButton, @NonNull TextView kicker,
      @NonNull CompassEmblemView logo, @NonNull MaterialButton navCollection,
      @NonNull MaterialButton navGames, @NonNull MaterialButton navQuests,
      @NonNull MaterialButton navSettings, @NonNull MaterialButton navTables,
      @NonNull MaterialButton navWheel, @NonNull TextView pitch, @NonNull MaterialButton playCta,
      @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.avatarButton = avatarButton;
    this.balance = balance;
    this.brandName = brandName;
    this.displayTitle = displayTitle;
    this.featured = featured;
    this.hero = hero;
    this.heroDots = heroDots;
    this.infoButton = infoButton;
    this.kicker = kicker;
    this.logo = logo;
    this.navCollection = navCollection;
    this.navGames = navGames;
    this.navQuests = navQuests;
    this.navSettings = navSettings;
    this.navTables = navTables;
    this.navWheel = navWheel;
    this.pitch = pitch;
    this.playCta = playCta;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout parameters are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the lobby root itself instead of the parent, while still
    // using the parent's layout parameters; attachment happens in the next step.
    View root = inflater.inflate(R.layout.fragment_lobby, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id set to the view
    // that was not found; the throw below then names it.
    missingId: {
      id = R.id.avatarButton;
      // findChildViewById searches the views below rootView, and its generic return takes the type
      // of the variable it is assigned to.
      ImageButton avatarButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.displayTitle;
      TextView displayTitle = ViewBindings.findChildViewById(rootView, id);
      if (displayTitle == null) {
        break missingId;
      }

      id = R.id.featured;
      RecyclerView featured = ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.hero;
      ViewPager2 hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.heroDots;
      TextView heroDots = ViewBindings.findChildViewById(rootView, id);
      if (heroDots == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.kicker;
      TextView kicker = ViewBindings.findChildViewById(rootView, id);
      if (kicker == null) {
        break missingId;
      }

      id = R.id.logo;
      // The view with id logo must be a CompassEmblemView or a subclass; any other widget type
      // makes this assignment fail with ClassCastException.
      CompassEmblemView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navCollection;
      MaterialButton navCollection = ViewBindings.findChildViewById(rootView, id);
      if (navCollection == null) {
        break missingId;
      }

      id = R.id.navGames;
      MaterialButton navGames = ViewBindings.findChildViewById(rootView, id);
      if (navGames == null) {
        break missingId;
      }

      id = R.id.navQuests;
      MaterialButton navQuests = ViewBindings.findChildViewById(rootView, id);
      if (navQuests == null) {
        break missingId;
      }

      id = R.id.navSettings;
      MaterialButton navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.navTables;
      MaterialButton navTables = ViewBindings.findChildViewById(rootView, id);
      if (navTables == null) {
        break missingId;
      }

      id = R.id.navWheel;
      MaterialButton navWheel = ViewBindings.findChildViewById(rootView, id);
      if (navWheel == null) {
        break missingId;
      }

      id = R.id.pitch;
      TextView pitch = ViewBindings.findChildViewById(rootView, id);
      if (pitch == null) {
        break missingId;
      }

      id = R.id.playCta;
      MaterialButton playCta = ViewBindings.findChildViewById(rootView, id);
      if (playCta == null) {
        break missingId;
      }

      // The root is reused instead of being searched for, because findChildViewById looks only
      // below the root and would not match it.
      NestedScrollView scroller = (NestedScrollView) rootView;

      // rootView is cast a second time here, so the same NestedScrollView fills both the private
      // root field and scroller.
      return new FragmentLobbyBinding((NestedScrollView) rootView, avatarButton, balance,
          brandName, displayTitle, featured, hero, heroDots, infoButton, kicker, logo,
          navCollection, navGames, navQuests, navSettings, navTables, navWheel, pitch, playCta,
          scroller);
    }
    // For example, if kicker is the first missing view, the message reads Missing required view
    // with ID: com.aldetro.casinoarcade:id/kicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
