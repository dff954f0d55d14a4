/*
 * Binds the baccarat screen's layout. inflate builds layout/fragment_baccarat.xml, and bind
 * resolves twelve required children by id, in alphabetical id order, into public final fields
 * under a NestedScrollView root. The hud child is wrapped in its own IncludeGameTopbarBinding, so
 * the views inside it are reached through that nested binding and not directly. bind stops at the
 * first id it cannot find and throws a NullPointerException carrying that id's resource name, so
 * it never returns a binding with fields left unset.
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

/**
 * A view binding class for the layout file {@code layout/fragment_baccarat.xml}.
 */
public final class FragmentBaccaratBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its type is NestedScrollView because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton bankerBet;

  @NonNull
  public final LinearLayout bankerRow;

  @NonNull
  public final MaterialButton deal;

  /**
   * Holds the nested binding built from the included view with id hud, not the included view
   * itself.
   */
  @NonNull
  public final IncludeGameTopbarBinding hud;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final MaterialButton playerBet;

  @NonNull
  public final LinearLayout playerRow;

  @NonNull
  public final MaterialButton plus;

  @NonNull
  public final TextView stake;

  @NonNull
  public final MaterialButton tieBet;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes.
   */
  private FragmentBaccaratBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton bankerBet, @NonNull final LinearLayout bankerRow,
      @NonNull final MaterialButton deal, @NonNull final IncludeGameTopbarBinding hud,
      @NonNull final MaterialButton info, @NonNull final TextView message,
      @NonNull final MaterialButton minus, @NonNull final MaterialButton playerBet,
      @NonNull final LinearLayout playerRow, @NonNull final MaterialButton plus,
      @NonNull final TextView stake, @NonNull final MaterialButton tieBet) {
    this.rootView = rootView;
    this.bankerBet = bankerBet;
    this.bankerRow = bankerRow;
    this.deal = deal;
    this.hud = hud;
    this.info = info;
    this.message = message;
    this.minus = minus;
    this.playerBet = playerBet;
    this.playerRow = playerRow;
    this.plus = plus;
    this.stake = stake;
    this.tieBet = tieBet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaccaratBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaccaratBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent and not
    // this layout's root, which bind needs.
    final View view = inflater.inflate(R.layout.fragment_baccarat, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentBaccaratBinding bind(@NonNull final View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor call and falls through to
    // the error path with id holding the failed id.
    missingId: {
      // id is reassigned before every lookup, so the error path always names the view that was
      // actually missing.
      id = R.id.bankerBet;
      final MaterialButton bankerBet = ViewBindings.findChildViewById(rootView, id);
      if (bankerBet == null) {
        break missingId;
      }

      id = R.id.bankerRow;
      final LinearLayout bankerRow = ViewBindings.findChildViewById(rootView, id);
      if (bankerRow == null) {
        break missingId;
      }

      id = R.id.deal;
      final MaterialButton deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.hud;
      // Looked up as a plain View, and IncludeGameTopbarBinding.bind is called on it only after
      // the null check has passed.
      final View hud = ViewBindings.findChildViewById(rootView, id);
      if (hud == null) {
        break missingId;
      }
      final IncludeGameTopbarBinding binding_hud = IncludeGameTopbarBinding.bind(hud);

      id = R.id.info;
      final MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message;
      final TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.minus;
      final MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.playerBet;
      final MaterialButton playerBet = ViewBindings.findChildViewById(rootView, id);
      if (playerBet == null) {
        break missingId;
      }

      id = R.id.playerRow;
      final LinearLayout playerRow = ViewBindings.findChildViewById(rootView, id);
      if (playerRow == null) {
        break missingId;
      }

      id = R.id.plus;
      final MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.stake;
      final TextView stake = ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      id = R.id.tieBet;
      final MaterialButton tieBet = ViewBindings.findChildViewById(rootView, id);
      if (tieBet == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new FragmentBaccaratBinding((NestedScrollView) rootView, bankerBet, bankerRow, deal,
          binding_hud, info, message, minus, playerBet, playerRow, plus, stake, tieBet);
    }
    // getResourceName turns the int id into a readable name: a missing tieBet yields a message
    // ending in id/tieBet rather than a number.
    final String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a broken layout fails at bind time instead of later, on first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
