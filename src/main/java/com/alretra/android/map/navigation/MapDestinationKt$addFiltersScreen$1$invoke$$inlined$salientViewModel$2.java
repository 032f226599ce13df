/*
 * Ties the FiltersViewModel entry in the registry to both the composition and the owner's
 * lifecycle. If the composition abandons this observer, the entry is removed at once. When it is
 * forgotten, the owner's lifecycle registry is chosen by owner type, and a lifecycle observer is
 * attached that removes the entry on destroy. onRemembered does nothing, and an owner that is not
 * an activity, fragment or back-stack entry makes onForgotten throw IllegalStateException.
 */
package com.alretra.android.map.navigation;

import androidx.activity.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStoreOwner;

import backstack.BackStackEntry;

import compose.CompositionObserver;
import compose.Descriptions;
import compose.ValueState;

import filters.FiltersViewModel;

import lang.ClassLookup;
import lang.NullChecks;

import logging.AppLog;

import viewmodel.ScopeKey;
import viewmodel.ViewModelRegistry;

public final class MapDestinationKt$addFiltersScreen$1$invoke$$inlined$salientViewModel$2 implements CompositionObserver {
    public final ViewModelStoreOwner $owner;
    public final ViewModelRegistry $registry;
    /**
     * Read only in onForgotten, where its value is cast to ScopeKey to build the log description.
     */
    public final ValueState $scopeLazy;
    public final FragmentActivity $host;
    public final Class $viewModelClass;

    public MapDestinationKt$addFiltersScreen$1$invoke$$inlined$salientViewModel$2(ViewModelRegistry registry, ViewModelStoreOwner owner, ValueState scopeLazy, FragmentActivity host) {
        this.$registry = registry;
        // Fixed here rather than passed in, so every instance manages the FiltersViewModel entry.
        this.$viewModelClass = FiltersViewModel.class;
        this.$owner = owner;
        this.$scopeLazy = scopeLazy;
        this.$host = host;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onAbandoned() {
        // Removes immediately, with neither the lifecycle wait nor the configuration-change check
        // that onForgotten applies.
        this.$registry.remove(this.$viewModelClass);
    }

    @Override
    public void onForgotten() {
        // Resolve the lifecycle of the supported owner types.
        LifecycleRegistry lifecycle;
        ViewModelStoreOwner owner = this.$owner;
        if (owner instanceof FragmentActivity) {
            lifecycle = ((FragmentActivity) owner).d;
        } else if (owner instanceof Fragment) {
            // For a fragment the registry comes from its view lifecycle owner, not the fragment
            // itself, so cleanup follows the view's destruction.
            FragmentViewLifecycleOwner viewLifecycleOwner = ((Fragment) owner).s();
            viewLifecycleOwner.b();
            lifecycle = viewLifecycleOwner.d;
        } else if (owner instanceof BackStackEntry) {
            lifecycle = ((BackStackEntry) owner).lifecycleRegistry;
        } else {
            String activityName = ClassLookup.classOf(FragmentActivity.class).getName();
            String fragmentName = ClassLookup.classOf(Fragment.class).getName();
            // No lifecycle observer is attached on this path, so the entry stays in the registry.
            throw new IllegalStateException(f_2.b(androidx.compose.foundation.lazy.d_2.f("The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [", activityName, ", ", fragmentName, ", "), ClassLookup.classOf(BackStackEntry.class).getName(), "]"));
        }
        NullChecks.checkNotNull(lifecycle);
        String description = Descriptions.describe((ScopeKey) this.$scopeLazy.getValue());
        AppLog.writer.log(description + " - onForgotten() - LifecycleState - " + lifecycle.d);
        // The lifecycle is passed along so the observer can unregister itself; a registry already
        // past created brings the new observer up to its current state at once, which only runs
        // the null checks.
        lifecycle.addObserver(new MapDestinationKt$addFiltersScreen$1$invoke$$inlined$salientViewModel$2$1(description, this.$host, this.$registry, this.$viewModelClass, lifecycle));
    }
}
