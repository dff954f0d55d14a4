/*
 * Gives typed access to the fragment_poker view tree, whose root is a NestedScrollView. Besides
 * plain widget references, one field, hud, holds a nested IncludeGameTopbarBinding built from a
 * child view, so binding this layout also binds that sub-tree. The inflate overloads create the
 * tree and hand it to bind. bind resolves eleven ids in a fixed order and throws at the first one
 * missing, naming it.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class FragmentPokerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardRow;

  @NonNull
  public final MaterialButton coinMinus;

  @NonNull
  public final MaterialButton coinPlus;

  @NonNull
  public final MaterialButton coinsMinus;

  @NonNull
  public final MaterialButton coinsPlus;

  @NonNull
  public final MaterialButton deal;

  @NonNull
  public final MaterialButton draw;

  /**
   * Not a widget but a nested binding object, created in bind from the view whose id is hud.
   */
  @NonNull
  public final IncludeGameTopbarBinding hud;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton pay;

  @NonNull
  public final TextView stake;

  /**
   * Private and called only from bind, after all eleven lookups and the nested hud bind have
   * completed.
   */
  private FragmentPokerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardRow, @NonNull MaterialButton coinMinus,
      @NonNull MaterialButton coinPlus, @NonNull MaterialButton coinsMinus,
      @NonNull MaterialButton coinsPlus, @NonNull MaterialButton deal,
      @NonNull MaterialButton draw, @NonNull IncludeGameTopbarBinding hud,
      @NonNull TextView message, @NonNull MaterialButton pay, @NonNull TextView stake) {
    this.rootView = rootView;
    this.cardRow = cardRow;
    this.coinMinus = coinMinus;
    this.coinPlus = coinPlus;
    this.coinsMinus = coinsMinus;
    this.coinsPlus = coinsPlus;
    this.deal = deal;
    this.draw = draw;
    this.hud = hud;
    this.message = message;
    this.pay = pay;
    this.stake = stake;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPokerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the poker root rather than the parent, while the parent's
    // layout parameters still apply.
    View root = inflater.inflate(R.layout.fragment_poker, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPokerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view, and the
    // order of lookups decides which one is reported.
    missingId: {
      id = R.id.cardRow;
      LinearLayout cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      id = R.id.coinMinus;
      MaterialButton coinMinus = ViewBindings.findChildViewById(rootView, id);
      if (coinMinus == null) {
        break missingId;
      }

      id = R.id.coinPlus;
      MaterialButton coinPlus = ViewBindings.findChildViewById(rootView, id);
      if (coinPlus == null) {
        break missingId;
      }

      id = R.id.coinsMinus;
      MaterialButton coinsMinus = ViewBindings.findChildViewById(rootView, id);
      if (coinsMinus == null) {
        break missingId;
      }

      id = R.id.coinsPlus;
      MaterialButton coinsPlus = ViewBindings.findChildViewById(rootView, id);
      if (coinsPlus == null) {
        break missingId;
      }

      id = R.id.deal;
      MaterialButton deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.draw;
      MaterialButton draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.hud;
      // Looked up as a plain View because only its binding is kept; if it is absent, the break
      // reports hud like any other view.
      View hud = ViewBindings.findChildViewById(rootView, id);
      if (hud == null) {
        break missingId;
      }
      // This runs before message, pay and stake are looked up, so the nested bind is carried out
      // even if one of those later views turns out to be missing.
      IncludeGameTopbarBinding binding_hud = IncludeGameTopbarBinding.bind(hud);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pay;
      MaterialButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      // binding_hud, not the hud View, goes into the hud field; the cast to NestedScrollView runs
      // only after every check passes.
      return new FragmentPokerBinding((NestedScrollView) rootView, cardRow, coinMinus, coinPlus,
          coinsMinus, coinsPlus, deal, draw, binding_hud, message, pay, stake);
    }
    // For example, if stake is the only missing view, the message ends with
    // com.aldetro.casinoarcade:id/stake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
