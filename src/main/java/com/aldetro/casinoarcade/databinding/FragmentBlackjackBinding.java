/*
 * Binds the blackjack screen. inflate creates layout/fragment_blackjack.xml, and bind looks up
 * fifteen required children by id into public final fields, with a NestedScrollView as root.
 * Lookups run in alphabetical id order. The hud include is turned into an IncludeGameTopbarBinding
 * right after its own null check, so that nested bind runs only after the first six lookups have
 * passed. The first missing id aborts the whole bind with a NullPointerException naming it, so a
 * binding either has every field set or is never created.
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
 * A view binding class for the layout file {@code layout/fragment_blackjack.xml}.
 */
public final class FragmentBlackjackBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is typed NestedScrollView because bind casts the
   * inflated root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Display-only TextView; the plus and minus controls beside it are separate button fields.
   */
  @NonNull
  public final TextView bet;

  @NonNull
  public final MaterialButton deal;

  @NonNull
  public final TextView dealerLabel;

  /**
   * The dealer and player rows are plain LinearLayouts, so any views inside them are not bound
   * here and must be added or found by callers.
   */
  @NonNull
  public final LinearLayout dealerRow;

  @NonNull
  public final MaterialButton doubleDown;

  @NonNull
  public final MaterialButton hit;

  /**
   * Holds the nested binding for the included top bar, not the included view, which bind finds as
   * a plain View.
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
  public final TextView playerLabel;

  @NonNull
  public final LinearLayout playerRow;

  @NonNull
  public final MaterialButton plus;

  @NonNull
  public final MaterialButton split;

  @NonNull
  public final MaterialButton stand;

  private FragmentBlackjackBinding(@NonNull final NestedScrollView rootView,
      @NonNull final TextView bet, @NonNull final MaterialButton deal,
      @NonNull final TextView dealerLabel, @NonNull final LinearLayout dealerRow,
      @NonNull final MaterialButton doubleDown, @NonNull final MaterialButton hit,
      @NonNull final IncludeGameTopbarBinding hud, @NonNull final MaterialButton info,
      @NonNull final TextView message, @NonNull final MaterialButton minus,
      @NonNull final TextView playerLabel, @NonNull final LinearLayout playerRow,
      @NonNull final MaterialButton plus, @NonNull final MaterialButton split,
      @NonNull final MaterialButton stand) {
    this.rootView = rootView;
    this.bet = bet;
    this.deal = deal;
    this.dealerLabel = dealerLabel;
    this.dealerRow = dealerRow;
    this.doubleDown = doubleDown;
    this.hit = hit;
    this.hud = hud;
    this.info = info;
    this.message = message;
    this.minus = minus;
    this.playerLabel = playerLabel;
    this.playerRow = playerRow;
    this.plus = plus;
    this.split = split;
    this.stand = stand;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlackjackBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses a null parent and no attach, so layout params on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackjackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is never delegated to the inflater, since with true it returns the parent and bind
    // would then look for children from the wrong root.
    final View view = inflater.inflate(R.layout.fragment_blackjack, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentBlackjackBinding bind(@NonNull final View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A failed check breaks out of this labeled block, which skips the return and leaves id
    // holding the id that failed.
    missingId: {
      // id is set before each lookup so the error path below reports the exact view that was not
      // found.
      id = R.id.bet;
      final TextView bet = ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.deal;
      final MaterialButton deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.dealerLabel;
      final TextView dealerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealerLabel == null) {
        break missingId;
      }

      id = R.id.dealerRow;
      final LinearLayout dealerRow = ViewBindings.findChildViewById(rootView, id);
      if (dealerRow == null) {
        break missingId;
      }

      id = R.id.doubleDown;
      final MaterialButton doubleDown = ViewBindings.findChildViewById(rootView, id);
      if (doubleDown == null) {
        break missingId;
      }

      id = R.id.hit;
      final MaterialButton hit = ViewBindings.findChildViewById(rootView, id);
      if (hit == null) {
        break missingId;
      }

      id = R.id.hud;
      // Found as a plain View; converting it to IncludeGameTopbarBinding waits until it is known
      // to be non-null.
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

      id = R.id.playerLabel;
      final TextView playerLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerLabel == null) {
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

      id = R.id.split;
      final MaterialButton split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.stand;
      final MaterialButton stand = ViewBindings.findChildViewById(rootView, id);
      if (stand == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentBlackjackBinding((NestedScrollView) rootView, bet, deal, dealerLabel,
          dealerRow, doubleDown, hit, binding_hud, info, message, minus, playerLabel, playerRow,
          plus, split, stand);
    }
    // getResourceName maps the numeric id back to its entry name, so a missing stand button is
    // reported as id/stand.
    final String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout missing a required child fails at bind time instead of
    // on first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
