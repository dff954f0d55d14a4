/*
 * Binds the roulette screen layout to typed fields, including a nested binding for the included
 * top bar. Both inflate methods load R.layout.fragment_roulette and pass the root to bind. bind
 * looks up eleven children in a fixed order and stops at the first missing one with a
 * NullPointerException carrying that id's resource name. Only a fully resolved tree reaches the
 * private constructor, so a returned binding has no null fields.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.RouletteWheelView;

public final class FragmentRouletteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton chip;

  @NonNull
  public final MaterialButton clear;

  /**
   * Holds a binding object rather than a view: bind passes the view found under R.id.hud to
   * IncludeGameTopbarBinding.bind and stores what that call returns.
   */
  @NonNull
  public final IncludeGameTopbarBinding hud;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView message;

  @NonNull
  public final GridLayout numbers;

  @NonNull
  public final GridLayout outside;

  @NonNull
  public final TextView selected;

  @NonNull
  public final MaterialButton spin;

  @NonNull
  public final MaterialButton undo;

  /**
   * Typed as the app's RouletteWheelView, so the view with id wheel in the layout must be that
   * class or a subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final RouletteWheelView wheel;

  private FragmentRouletteBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton chip, @NonNull MaterialButton clear,
      @NonNull IncludeGameTopbarBinding hud, @NonNull MaterialButton info,
      @NonNull TextView message, @NonNull GridLayout numbers, @NonNull GridLayout outside,
      @NonNull TextView selected, @NonNull MaterialButton spin, @NonNull MaterialButton undo,
      @NonNull RouletteWheelView wheel) {
    this.rootView = rootView;
    this.chip = chip;
    this.clear = clear;
    this.hud = hud;
    this.info = info;
    this.message = message;
    this.numbers = numbers;
    this.outside = outside;
    this.selected = selected;
    this.spin = spin;
    this.undo = undo;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root for bind.
    // Attaching, when requested, is done by addView on the next lines, which needs a non-null
    // parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouletteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chip;
      MaterialButton chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.hud;
      // Looked up as a plain View, so only its presence is checked here and no class check applies
      // to it.
      View hud = ViewBindings.findChildViewById(rootView, id);
      if (hud == null) {
        break missingId;
      }
      // The nested bind runs before info is looked up, so anything it throws surfaces ahead of a
      // missing info or any later view.
      IncludeGameTopbarBinding binding_hud = IncludeGameTopbarBinding.bind(hud);

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.numbers;
      GridLayout numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.outside;
      GridLayout outside = ViewBindings.findChildViewById(rootView, id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.spin;
      MaterialButton spin = ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.undo;
      MaterialButton undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.wheel;
      RouletteWheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups pass, so a wrong root type
      // shows up as ClassCastException rather than as the missing-view message.
      return new FragmentRouletteBinding((NestedScrollView) rootView, chip, clear, binding_hud,
          info, message, numbers, outside, selected, spin, undo, wheel);
    }
    // For a missing spin, the message reads "Missing required view with ID:
    // com.aldetro.casinoarcade:id/spin", since getResourceName returns package, type and
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
