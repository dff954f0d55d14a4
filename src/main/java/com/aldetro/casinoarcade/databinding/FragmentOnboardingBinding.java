/*
 * Gives typed access to the fragment_onboarding view tree: a ConstraintLayout root holding a
 * ViewPager2 pager, a pageLabel TextView and back, next and skip MaterialButtons. The inflate
 * overloads build the tree and call bind. bind resolves the five children by id in a fixed order
 * and returns a fully filled instance, or throws naming the first child it could not find.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.aldetro.casinoarcade.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView pageLabel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Private and called only from bind once all five children exist, so every field is non-null.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialButton nextButton,
      @NonNull TextView pageLabel, @NonNull ViewPager2 pager, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.pageLabel = pageLabel;
    this.pager = pager;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result instead of the parent, while the
    // parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backButton, nextButton, pageLabel, pager, skipButton; id holds the current one,
    // so if both pager and skipButton are missing, the message names pager.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageLabel;
      TextView pageLabel = ViewBindings.findChildViewById(rootView, id);
      if (pageLabel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds and throws
      // ClassCastException for any other root type.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, backButton, nextButton,
          pageLabel, pager, skipButton);
    }
    // getResourceName produces a name such as com.aldetro.casinoarcade:id/pager, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
