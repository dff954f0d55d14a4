/*
 * Binds the wheel screen: a NestedScrollView root with a custom wheel view, a history list, daily
 * and practice buttons, and countdown, last-reward and status texts. inflate builds the
 * fragment_wheel tree unattached, then bind resolves the seven children by id. The first child
 * bind cannot find ends the lookups and raises an exception naming it. After a successful bind,
 * every field points to a live view in that tree.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.WheelFortuneView;

public final class FragmentWheelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final MaterialButton daily;

  /**
   * The binding only holds this RecyclerView. It shows no rows until a caller sets a layout
   * manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView history;

  @NonNull
  public final TextView lastReward;

  @NonNull
  public final MaterialButton practice;

  @NonNull
  public final TextView status;

  @NonNull
  public final WheelFortuneView wheel;

  /**
   * Private: bind calls it only once all seven lookups have returned non-null.
   */
  private FragmentWheelBinding(@NonNull NestedScrollView rootView, @NonNull TextView countdown,
      @NonNull MaterialButton daily, @NonNull RecyclerView history, @NonNull TextView lastReward,
      @NonNull MaterialButton practice, @NonNull TextView status, @NonNull WheelFortuneView wheel) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.daily = daily;
    this.history = history;
    this.lastReward = lastReward;
    this.practice = practice;
    this.status = status;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout root; with true it would
    // return the parent, which bind cannot bind.
    View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
    // Manual attach: addView needs a non-null parent, so a true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order, countdown first and wheel last. A break leaves the failing
    // view's id in id for the error message.
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.daily;
      MaterialButton daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.lastReward;
      TextView lastReward = ViewBindings.findChildViewById(rootView, id);
      if (lastReward == null) {
        break missingId;
      }

      id = R.id.practice;
      MaterialButton practice = ViewBindings.findChildViewById(rootView, id);
      if (practice == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.wheel;
      // WheelFortuneView is a custom class. A view with this id but another class throws
      // ClassCastException on assignment instead of being reported as missing.
      WheelFortuneView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is then cast to NestedScrollView, which
      // throws ClassCastException if the layout's root is another class.
      return new FragmentWheelBinding((NestedScrollView) rootView, countdown, daily, history,
          lastReward, practice, status, wheel);
    }
    // Only the first missing view is named. For example, if both status and wheel are absent, the
    // message names status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
