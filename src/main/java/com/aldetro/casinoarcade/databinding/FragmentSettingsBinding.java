/*
 * Gives the settings screen typed access to its twenty-five controls: switches, sliders and
 * buttons. Callers get an instance from either inflate method, which loads
 * R.layout.fragment_settings and passes its root to bind, or from bind directly with a tree they
 * inflated. bind resolves each id in the alphabetical order used below and leaves the labelled
 * block at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. Only when all twenty-five are found does it call the private constructor. The class keeps
 * no state beyond the final view references, so an instance reflects the tree it was bound to.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.aldetro.casinoarcade.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, whose return type is narrowed from the View declared by
   * ViewBinding to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final and assigned once in the constructor; the class neither
   * attaches listeners nor reads or sets control state, so callers wire up clicks and values
   * themselves.
   */
  @NonNull
  public final MaterialButton aboutButton;

  /**
   * The SwitchMaterial fields are on/off controls read with isChecked; nothing in this class sets
   * their state.
   */
  @NonNull
  public final SwitchMaterial autoConfirmSwitch;

  @NonNull
  public final SwitchMaterial batterySwitch;

  @NonNull
  public final MaterialButton betButton;

  @NonNull
  public final MaterialButton clearHistory;

  @NonNull
  public final SwitchMaterial contrastSwitch;

  @NonNull
  public final MaterialButton graphicsButton;

  @NonNull
  public final MaterialButton hapticButton;

  @NonNull
  public final SwitchMaterial hintsSwitch;

  @NonNull
  public final MaterialButton languageButton;

  /**
   * Typed as Material Slider, so a caller reads a float through getValue, bounded by that slider's
   * valueFrom and valueTo.
   */
  @NonNull
  public final Slider masterSeek;

  @NonNull
  public final SwitchMaterial motionSwitch;

  @NonNull
  public final Slider musicSeek;

  @NonNull
  public final SwitchMaterial musicSwitch;

  @NonNull
  public final SwitchMaterial particlesSwitch;

  @NonNull
  public final MaterialButton privacyButton;

  @NonNull
  public final MaterialButton resetBalance;

  @NonNull
  public final MaterialButton resetProgress;

  @NonNull
  public final MaterialButton responsibleButton;

  @NonNull
  public final MaterialButton rulesButton;

  @NonNull
  public final Slider sfxSeek;

  @NonNull
  public final SwitchMaterial sfxSwitch;

  @NonNull
  public final MaterialButton speedButton;

  @NonNull
  public final MaterialButton termsButton;

  @NonNull
  public final SwitchMaterial vibrationSwitch;

  /**
   * Private, taking the root plus the twenty-five views in the same order as the fields; bind is
   * its only caller, so its final call must list arguments in this exact order whenever a control
   * is added or removed.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton aboutButton, @NonNull SwitchMaterial autoConfirmSwitch,
      @NonNull SwitchMaterial batterySwitch, @NonNull MaterialButton betButton,
      @NonNull MaterialButton clearHistory, @NonNull SwitchMaterial contrastSwitch,
      @NonNull MaterialButton graphicsButton, @NonNull MaterialButton hapticButton,
      @NonNull SwitchMaterial hintsSwitch, @NonNull MaterialButton languageButton,
      @NonNull Slider masterSeek, @NonNull SwitchMaterial motionSwitch, @NonNull Slider musicSeek,
      @NonNull SwitchMaterial musicSwitch, @NonNull SwitchMaterial particlesSwitch,
      @NonNull MaterialButton privacyButton, @NonNull MaterialButton resetBalance,
      @NonNull MaterialButton resetProgress, @NonNull MaterialButton responsibleButton,
      @NonNull MaterialButton rulesButton, @NonNull Slider sfxSeek,
      @NonNull SwitchMaterial sfxSwitch, @NonNull MaterialButton speedButton,
      @NonNull MaterialButton termsButton, @NonNull SwitchMaterial vibrationSwitch) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.autoConfirmSwitch = autoConfirmSwitch;
    this.batterySwitch = batterySwitch;
    this.betButton = betButton;
    this.clearHistory = clearHistory;
    this.contrastSwitch = contrastSwitch;
    this.graphicsButton = graphicsButton;
    this.hapticButton = hapticButton;
    this.hintsSwitch = hintsSwitch;
    this.languageButton = languageButton;
    this.masterSeek = masterSeek;
    this.motionSwitch = motionSwitch;
    this.musicSeek = musicSeek;
    this.musicSwitch = musicSwitch;
    this.particlesSwitch = particlesSwitch;
    this.privacyButton = privacyButton;
    this.resetBalance = resetBalance;
    this.resetProgress = resetProgress;
    this.responsibleButton = responsibleButton;
    this.rulesButton = rulesButton;
    this.sfxSeek = sfxSeek;
    this.sfxSwitch = sfxSwitch;
    this.speedButton = speedButton;
    this.termsButton = termsButton;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root that bind needs; with true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; a null parent with attachToParent true throws
      // NullPointerException here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checked strictly in this order, so when several ids are absent only the first is reported:
    // missing both masterSeek and sfxSeek gives a message naming masterSeek. Each typed local
    // assignment also throws ClassCastException if the found view has another class, for example a
    // plain Switch under R.id.hintsSwitch.
    missingId: {
      id = R.id.aboutButton;
      MaterialButton aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.autoConfirmSwitch;
      SwitchMaterial autoConfirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoConfirmSwitch == null) {
        break missingId;
      }

      id = R.id.batterySwitch;
      SwitchMaterial batterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySwitch == null) {
        break missingId;
      }

      id = R.id.betButton;
      MaterialButton betButton = ViewBindings.findChildViewById(rootView, id);
      if (betButton == null) {
        break missingId;
      }

      id = R.id.clearHistory;
      MaterialButton clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.contrastSwitch;
      SwitchMaterial contrastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contrastSwitch == null) {
        break missingId;
      }

      id = R.id.graphicsButton;
      MaterialButton graphicsButton = ViewBindings.findChildViewById(rootView, id);
      if (graphicsButton == null) {
        break missingId;
      }

      id = R.id.hapticButton;
      MaterialButton hapticButton = ViewBindings.findChildViewById(rootView, id);
      if (hapticButton == null) {
        break missingId;
      }

      id = R.id.hintsSwitch;
      SwitchMaterial hintsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hintsSwitch == null) {
        break missingId;
      }

      id = R.id.languageButton;
      MaterialButton languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      // The Slider type is fixed here as well as in the field and the constructor, so changing the
      // control type in the layout means changing all three together.
      id = R.id.masterSeek;
      Slider masterSeek = ViewBindings.findChildViewById(rootView, id);
      if (masterSeek == null) {
        break missingId;
      }

      id = R.id.motionSwitch;
      SwitchMaterial motionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionSwitch == null) {
        break missingId;
      }

      id = R.id.musicSeek;
      Slider musicSeek = ViewBindings.findChildViewById(rootView, id);
      if (musicSeek == null) {
        break missingId;
      }

      id = R.id.musicSwitch;
      SwitchMaterial musicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (musicSwitch == null) {
        break missingId;
      }

      id = R.id.particlesSwitch;
      SwitchMaterial particlesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (particlesSwitch == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      MaterialButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.resetBalance;
      MaterialButton resetBalance = ViewBindings.findChildViewById(rootView, id);
      if (resetBalance == null) {
        break missingId;
      }

      id = R.id.resetProgress;
      MaterialButton resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      id = R.id.responsibleButton;
      MaterialButton responsibleButton = ViewBindings.findChildViewById(rootView, id);
      if (responsibleButton == null) {
        break missingId;
      }

      id = R.id.rulesButton;
      MaterialButton rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.sfxSeek;
      Slider sfxSeek = ViewBindings.findChildViewById(rootView, id);
      if (sfxSeek == null) {
        break missingId;
      }

      id = R.id.sfxSwitch;
      SwitchMaterial sfxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sfxSwitch == null) {
        break missingId;
      }

      id = R.id.speedButton;
      MaterialButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.vibrationSwitch;
      SwitchMaterial vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast then requires the root itself to be
      // a NestedScrollView, or ClassCastException follows even though all children are present.
      return new FragmentSettingsBinding((NestedScrollView) rootView, aboutButton,
          autoConfirmSwitch, batterySwitch, betButton, clearHistory, contrastSwitch,
          graphicsButton, hapticButton, hintsSwitch, languageButton, masterSeek, motionSwitch,
          musicSeek, musicSwitch, particlesSwitch, privacyButton, resetBalance, resetProgress,
          responsibleButton, rulesButton, sfxSeek, sfxSwitch, speedButton, termsButton,
          vibrationSwitch);
    }
    // The resource name gives the package-qualified id. For example, a missing termsButton is
    // reported as "com.aldetro.casinoarcade:id/termsButton".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of bind and both inflate methods get
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
