/*
 * Lifecycle observer that the matching salientViewModel$2 object creates in its d() method,
 * carrying the tag, activity, store, view-model class and lifecycle object resolved there. Only
 * onDestroy does real work. It logs, removes the view-model class from the shared
 * ScopedViewModelStore unless the activity is changing configuration, then passes itself to
 * lifecycle.c. The other callbacks change no state.
 */
package com.alretra.android.ride.navigation;

import androidx.compose.foundation.layout.g_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.i_2;
import androidx.lifecycle.p_2;

import mr.k_2;

import viewmodel.ScopedViewModelStore;

public final class RideDestinationKt$addRideListScreen$1$invoke$$inlined$salientViewModel$2$1 implements DefaultLifecycleObserver {

    /**
     * This is the same object that d() handed this observer to through its a method. It is typed
     * as i_2, so the p_2 constructor argument must be assignable to i_2.
     */
    public final i_2 lifecycle;

    /**
     * Used only in onDestroy, to ask isChangingConfigurations.
     */
    public final FragmentActivity activity;

    /**
     * Prefix for the onDestroy log line, produced in d() by i_2.c from the ScopedViewModel in the
     * state.
     */
    public final String tag;

    public final ScopedViewModelStore viewModelStore;

    public final Class viewModelClass;

    public RideDestinationKt$addRideListScreen$1$invoke$$inlined$salientViewModel$2$1(String tag, FragmentActivity activity, ScopedViewModelStore viewModelStore, Class viewModelClass, p_2 lifecycle) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        this.tag = tag;
        this.viewModelStore = viewModelStore;
        this.viewModelClass = viewModelClass;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Only k_2.e runs here, on the owner and its parameter name; the store is left alone.
        k_2.e(owner, "owner");
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        x5.d_2.a_2 logger = x5.d_2.b;
        g_2.f(new StringBuilder(), this.tag, " - Owner.Lifecycle.onDestroy()", logger);
        // Keep the view model across configuration changes
        if (!this.activity.isChangingConfigurations()) {
            this.viewModelStore.remove(this.viewModelClass);
        }
        // Sits after the configuration check, so it runs on every onDestroy, including when the
        // activity is being recreated and the view model is kept.
        this.lifecycle.c(this);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        k_2.e(owner, "owner");
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        k_2.e(owner, "owner");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
