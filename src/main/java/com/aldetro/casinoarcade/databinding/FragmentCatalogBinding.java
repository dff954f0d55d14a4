/*
 * Binds the game catalog screen. inflate builds layout/fragment_catalog.xml, and bind resolves
 * sixteen required children by id, in alphabetical id order, under a NestedScrollView root. The
 * views include seven filter chips and their ChipGroup, a search field, a sort button, count,
 * empty and title texts, and two RecyclerViews with a label for the second. Each child is found
 * independently from the root, so a chip is located directly by its own id and not through the
 * group that contains it. A missing id ends bind with a NullPointerException naming that id, and
 * no binding is returned.
 */
package com.aldetro.casinoarcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.aldetro.casinoarcade.R;

/**
 * A view binding class for the layout file {@code layout/fragment_catalog.xml}.
 */
public final class FragmentCatalogBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed NestedScrollView because bind casts the
   * inflated root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The seven Chip fields are bound individually. Selection state and checked-change handling are
   * left to whoever uses this binding.
   */
  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipBonus;

  @NonNull
  public final Chip chipCascades;

  @NonNull
  public final Chip chipCrystal;

  @NonNull
  public final Chip chipFavorites;

  @NonNull
  public final Chip chipSlots;

  @NonNull
  public final Chip chipTables;

  /**
   * The ChipGroup is bound alongside its chips, so callers can work either with the group as a
   * whole or with each chip.
   */
  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView empty;

  /**
   * list and recent are separate RecyclerViews. Each needs its own adapter and layout manager set
   * by callers before it shows anything.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recent;

  @NonNull
  public final TextView recentLabel;

  /**
   * Bound as EditText, so the view with id search in the layout must be an EditText or subclass; a
   * plain TextView there would fail the implicit cast.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes arguments only after null-checking each one.
   */
  private FragmentCatalogBinding(@NonNull final NestedScrollView rootView,
      @NonNull final Chip chipAll, @NonNull final Chip chipBonus, @NonNull final Chip chipCascades,
      @NonNull final Chip chipCrystal, @NonNull final Chip chipFavorites,
      @NonNull final Chip chipSlots, @NonNull final Chip chipTables,
      @NonNull final ChipGroup chips, @NonNull final TextView count, @NonNull final TextView empty,
      @NonNull final RecyclerView list, @NonNull final RecyclerView recent,
      @NonNull final TextView recentLabel, @NonNull final EditText search,
      @NonNull final MaterialButton sortButton, @NonNull final TextView title) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipBonus = chipBonus;
    this.chipCascades = chipCascades;
    this.chipCrystal = chipCrystal;
    this.chipFavorites = chipFavorites;
    this.chipSlots = chipSlots;
    this.chipTables = chipTables;
    this.chips = chips;
    this.count = count;
    this.empty = empty;
    this.list = list;
    this.recent = recent;
    this.recentLabel = recentLabel;
    this.search = search;
    this.sortButton = sortButton;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout params on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // this layout's root, which bind requires.
    final View view = inflater.inflate(R.layout.fragment_catalog, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull final View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, with id left
    // at the id that failed.
    missingId: {
      // id is reassigned before each lookup so the error path reports the exact view that was
      // missing.
      id = R.id.chipAll;
      // findChildViewById searches below rootView, never matching rootView itself, so nested chips
      // are found here without going through chips.
      final Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipBonus;
      final Chip chipBonus = ViewBindings.findChildViewById(rootView, id);
      if (chipBonus == null) {
        break missingId;
      }

      id = R.id.chipCascades;
      final Chip chipCascades = ViewBindings.findChildViewById(rootView, id);
      if (chipCascades == null) {
        break missingId;
      }

      id = R.id.chipCrystal;
      final Chip chipCrystal = ViewBindings.findChildViewById(rootView, id);
      if (chipCrystal == null) {
        break missingId;
      }

      id = R.id.chipFavorites;
      final Chip chipFavorites = ViewBindings.findChildViewById(rootView, id);
      if (chipFavorites == null) {
        break missingId;
      }

      id = R.id.chipSlots;
      final Chip chipSlots = ViewBindings.findChildViewById(rootView, id);
      if (chipSlots == null) {
        break missingId;
      }

      id = R.id.chipTables;
      final Chip chipTables = ViewBindings.findChildViewById(rootView, id);
      if (chipTables == null) {
        break missingId;
      }

      id = R.id.chips;
      // The group is checked after its chips only because lookups follow id order; a missing group
      // is still reported by its own name.
      final ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.count;
      final TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.empty;
      final TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.recent;
      final RecyclerView recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }

      id = R.id.recentLabel;
      final TextView recentLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentLabel == null) {
        break missingId;
      }

      id = R.id.search;
      final EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sortButton;
      final MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentCatalogBinding((NestedScrollView) rootView, chipAll, chipBonus,
          chipCascades, chipCrystal, chipFavorites, chipSlots, chipTables, chips, count, empty,
          list, recent, recentLabel, search, sortButton, title);
    }
    // getResourceName converts the int id to its entry name, so a missing search field is reported
    // as id/search.
    final String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a broken layout fails as soon as bind runs and not on first access to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
