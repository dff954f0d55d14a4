/*
 * Holds typed references to the slot screen's views: a LinearLayout root with a reel board,
 * buttons for auto, info, pay, minus, plus, spin and stop, a back button, and text labels for
 * balance, bet, keys, message, title and win. Both inflate overloads build the view tree from the
 * fragment_slot layout without attaching it, then pass the tree to bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first id it could not
 * find. An instance keeps only these final references and no other state.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.ReelBoardView;

public final class FragmentSlotBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to LinearLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton auto;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bet;

  /**
   * ReelBoardView is a custom view. The lookup result is cast to this type when it is assigned, so
   * a view with this id but of another class throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ReelBoardView board;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView keys;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final MaterialButton pay;

  @NonNull
  public final MaterialButton plus;

  @NonNull
  public final MaterialButton spin;

  @NonNull
  public final MaterialButton stop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView win;

  /**
   * Private: only bind creates instances, and only after every lookup has returned non-null, so
   * every public field is set.
   */
  private FragmentSlotBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton auto,
      @NonNull ImageButton backButton, @NonNull TextView balance, @NonNull TextView bet,
      @NonNull ReelBoardView board, @NonNull MaterialButton info, @NonNull TextView keys,
      @NonNull TextView message, @NonNull MaterialButton minus, @NonNull MaterialButton pay,
      @NonNull MaterialButton plus, @NonNull MaterialButton spin, @NonNull MaterialButton stop,
      @NonNull TextView title, @NonNull TextView win) {
    this.rootView = rootView;
    this.auto = auto;
    this.backButton = backButton;
    this.balance = balance;
    this.bet = bet;
    this.board = board;
    this.info = info;
    this.keys = keys;
    this.message = message;
    this.minus = minus;
    this.pay = pay;
    this.plus = plus;
    this.spin = spin;
    this.stop = stop;
    this.title = title;
    this.win = win;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. LayoutInflater then has no parent to build LayoutParams from the root's
   * layout attributes, so those params are not created until the root is added to a container.
   */
  @NonNull
  public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater returns
    // the parent rather than the layout root, and bind would then search the wrong view; adding
    // the root by hand below avoids that while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_slot, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Labelled block: any failed lookup breaks to the code after the block, with id still holding
    // that view's id. Reaching the return means every view was found.
    missingId: {
      id = R.id.auto;
      MaterialButton auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bet;
      TextView bet = ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.board;
      ReelBoardView board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.keys;
      TextView keys = ViewBindings.findChildViewById(rootView, id);
      if (keys == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.minus;
      MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.pay;
      MaterialButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.plus;
      MaterialButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.spin;
      MaterialButton spin = ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.stop;
      MaterialButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.win;
      TextView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen children are found. A root of another class
      // throws ClassCastException here.
      return new FragmentSlotBinding((LinearLayout) rootView, auto, backButton, balance, bet, board,
          info, keys, message, minus, pay, plus, spin, stop, title, win);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // "id/spin". Only the first missing view in the order checked is reported: if both stop and
    // win are absent, only stop is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
