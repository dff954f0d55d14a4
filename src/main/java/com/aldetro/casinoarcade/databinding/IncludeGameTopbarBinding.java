/*
 * Binds a three-view bar inside a LinearLayout: a back button, a balance text and a title text.
 * inflate builds the include_game_topbar tree unattached and passes it to bind. bind finds each
 * child by id and throws on the first one missing. FragmentSlotBinding also binds views with these
 * three ids, but as fields of its own.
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

import com.aldetro.casinoarcade.R;

public final class IncludeGameTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after all three lookups have succeeded.
   */
  private IncludeGameTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView balance, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.balance = balance;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.include_game_topbar, parent, false);
    // Attaching is done here by hand. A null parent with a true flag throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameTopbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Checked in the order backButton, balance, title. The first null ends the block, with id
    // still naming that view.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException at this cast.
      return new IncludeGameTopbarBinding((LinearLayout) rootView, backButton, balance, title);
    }
    // Resolves the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
