/*
 * Binds a layout whose only view is its AvatarBadgeView root, so bind performs no id lookups. bind
 * fails only on a null view or a view of another class. The same object is exposed both through
 * getRoot and as badge.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.AvatarBadgeView;

public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final AvatarBadgeView rootView;

  /**
   * The same object as rootView, held under a field name.
   */
  @NonNull
  public final AvatarBadgeView badge;

  private ItemAvatarBinding(@NonNull AvatarBadgeView rootView, @NonNull AvatarBadgeView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public AvatarBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the AvatarBadgeView root itself is passed to bind; the optional
    // attach follows by hand.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would produce a binding
    // that holds null. The check raises a NullPointerException with the message "rootView"
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AvatarBadgeView.
    AvatarBadgeView badge = (AvatarBadgeView) rootView;

    return new ItemAvatarBinding((AvatarBadgeView) rootView, badge);
  }
}
