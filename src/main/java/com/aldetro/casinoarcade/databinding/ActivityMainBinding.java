/*
 * Binds layout/activity_main.xml: inflate builds the view tree, and bind finds the single required
 * WebView by id and pairs it with the FrameLayout root. Instances come only from bind. If the
 * WebView is absent, bind throws a NullPointerException that carries its resource name instead of
 * returning a half-filled binding.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetro.casinoarcade.R;

/**
 * A view binding class for the layout file {@code layout/activity_main.xml}.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView gameView;

  private ActivityMainBinding(@NonNull final FrameLayout rootView, @NonNull final WebView gameView) {
    this.rootView = rootView;
    this.gameView = gameView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with a null parent, so layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // this layout's root; attaching is done by hand below.
    final View view = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    final int id;
    // A lookup that fails breaks out of this block, skips the constructor and falls to the error
    // path with id still set.
    missingId: {
      id = R.id.gameView;
      final WebView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, gameView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
