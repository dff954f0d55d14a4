/*
 * Binds the splash screen: a MotionLayout root holding a compass emblem view, an ember scene view
 * and text labels for disclaimer, slogan and title. inflate builds the fragment_splash tree
 * unattached and hands it to bind. bind resolves each child by id in a fixed order and throws,
 * naming the first one it cannot find. The root is exposed twice, through getRoot and through
 * splashMotion.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetro.casinoarcade.R;
import com.aldetro.casinoarcade.core.drawing.CompassEmblemView;
import com.aldetro.casinoarcade.core.drawing.EmberSceneView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final CompassEmblemView emblem;

  @NonNull
  public final EmberSceneView scene;

  @NonNull
  public final TextView slogan;

  /**
   * The same object as rootView, held as a public MotionLayout so callers can use MotionLayout
   * methods on the root without calling getRoot.
   */
  @NonNull
  public final MotionLayout splashMotion;

  @NonNull
  public final TextView title;

  private FragmentSplashBinding(@NonNull MotionLayout rootView, @NonNull TextView disclaimer,
      @NonNull CompassEmblemView emblem, @NonNull EmberSceneView scene, @NonNull TextView slogan,
      @NonNull MotionLayout splashMotion, @NonNull TextView title) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.emblem = emblem;
    this.scene = scene;
    this.slogan = slogan;
    this.splashMotion = splashMotion;
    this.title = title;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Views are checked in the order disclaimer, emblem, scene, slogan, title. The id left in id
    // names the view that broke out of the block.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.emblem;
      CompassEmblemView emblem = ViewBindings.findChildViewById(rootView, id);
      if (emblem == null) {
        break missingId;
      }

      id = R.id.scene;
      EmberSceneView scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is this view, so it is cast instead. A root that
      // is not a MotionLayout throws ClassCastException.
      MotionLayout splashMotion = (MotionLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSplashBinding((MotionLayout) rootView, disclaimer, emblem, scene, slogan,
          splashMotion, title);
    }
    // Reports only the first missing view, by its resource name rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
