/*
 * Gives typed access to the fragment_lounge view tree: a NestedScrollView root holding four
 * MaterialButtons. The inflate overloads build the tree and pass it to bind. bind finds the
 * buttons by id in the order baccarat, blackjack, poker, roulette and returns an instance only
 * when all four exist, otherwise throwing with the name of the first missing id.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class FragmentLoungeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton loungeBaccarat;

  @NonNull
  public final MaterialButton loungeBlackjack;

  @NonNull
  public final MaterialButton loungePoker;

  @NonNull
  public final MaterialButton loungeRoulette;

  /**
   * Private and reached only from bind after every button is found, so a partly filled binding
   * never exists.
   */
  private FragmentLoungeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton loungeBaccarat, @NonNull MaterialButton loungeBlackjack,
      @NonNull MaterialButton loungePoker, @NonNull MaterialButton loungeRoulette) {
    this.rootView = rootView;
    this.loungeBaccarat = loungeBaccarat;
    this.loungeBlackjack = loungeBlackjack;
    this.loungePoker = loungePoker;
    this.loungeRoulette = loungeRoulette;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent; the parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_lounge, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the button that was missing; if poker
    // and roulette are both absent, poker is reported.
    missingId: {
      id = R.id.loungeBaccarat;
      MaterialButton loungeBaccarat = ViewBindings.findChildViewById(rootView, id);
      if (loungeBaccarat == null) {
        break missingId;
      }

      id = R.id.loungeBlackjack;
      MaterialButton loungeBlackjack = ViewBindings.findChildViewById(rootView, id);
      if (loungeBlackjack == null) {
        break missingId;
      }

      id = R.id.loungePoker;
      MaterialButton loungePoker = ViewBindings.findChildViewById(rootView, id);
      if (loungePoker == null) {
        break missingId;
      }

      id = R.id.loungeRoulette;
      MaterialButton loungeRoulette = ViewBindings.findChildViewById(rootView, id);
      if (loungeRoulette == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass and fails with ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentLoungeBinding((NestedScrollView) rootView, loungeBaccarat, loungeBlackjack,
          loungePoker, loungeRoulette);
    }
    // getResourceName gives a text form such as com.aldetro.casinoarcade:id/loungePoker for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
