/*
 * Holds what a salientViewModel call site needs to drop RideDetailViewModel from a
 * ScopedViewModelStore, through its overrides c, b and d. c() removes the class from the store at
 * once, and b() does nothing. d() resolves the lifecycleRegistry of the view-model store owner,
 * logs its state d, and passes a new $2$1 observer to lifecycleRegistry.a. That observer removes
 * the class when its onDestroy runs outside a configuration change. The store and class are handed
 * to the observer, so both paths clear the same entry.
 */
package com.alretra.android.ride.navigation;

import androidx.activity.f_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.p_2;

import b1.b2_2;
import b1.c1_2;
import b1.i_2;

import k4.h_2;

import mr.a0_2;
import mr.k_2;

import ridedetail.RideDetailViewModel;

import viewmodel.ScopedViewModel;
import viewmodel.ScopedViewModelStore;

public final class RideDestinationKt$addRideDetailScreen$3$invoke$$inlined$salientViewModel$2 implements b2_2 {

    public final c1_2 viewModelState;

    public final ViewModelStoreOwner viewModelStoreOwner;

    public final ScopedViewModelStore viewModelStore;

    /**
     * Fixed to RideDetailViewModel.class by the constructor rather than taken as an argument; it
     * is the key that both c() and the observer remove.
     */
    public final Class viewModelClass;

    public final FragmentActivity activity;

    public RideDestinationKt$addRideDetailScreen$3$invoke$$inlined$salientViewModel$2(ScopedViewModelStore viewModelStore, ViewModelStoreOwner viewModelStoreOwner, c1_2 viewModelState, FragmentActivity activity) {
        this.viewModelStore = viewModelStore;
        this.viewModelClass = RideDetailViewModel.class;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.viewModelState = viewModelState;
        this.activity = activity;
    }

    @Override
    public final void c() {
        this.viewModelStore.remove(this.viewModelClass);
    }

    @Override
    public final void b() {
    }

    // Resolves the owner's lifecycle and removes the view model once it is destroyed for good.
    @Override
    public final void d() {
        p_2 lifecycleRegistry;
        ViewModelStoreOwner owner = this.viewModelStoreOwner;
        // The owner's type decides where lifecycleRegistry comes from. A FragmentActivity supplies
        // its field d. A Fragment supplies field d of the q0_2 that s() returns, after b() runs on
        // it. An h_2 supplies its field h.
        if (owner instanceof FragmentActivity) {
            lifecycleRegistry = ((FragmentActivity) owner).d;
        } else if (owner instanceof Fragment) {
            q0_2 viewLifecycleOwner = ((Fragment) owner).s();
            viewLifecycleOwner.b();
            lifecycleRegistry = viewLifecycleOwner.d;
        } else {
            // Any other owner throws IllegalStateException naming the three supported classes,
            // before anything is logged or passed to lifecycleRegistry.a.
            if (!(owner instanceof h_2)) {
                throw new IllegalStateException(f_2.b(androidx.compose.foundation.lazy.d_2.f("The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [", a0_2.a(FragmentActivity.class).d(), ", ", a0_2.a(Fragment.class).d(), ", "), a0_2.a(h_2.class).d(), "]"));
            }
            lifecycleRegistry = ((h_2) owner).h;
        }
        k_2.b(lifecycleRegistry);
        // The cast throws ClassCastException if the state's value is not a ScopedViewModel; the
        // tag prefixes both this log line and the observer's onDestroy line.
        String tag = i_2.c((ScopedViewModel) this.viewModelState.getValue());
        x5.d_2.b.a(tag + " - onForgotten() - LifecycleState - " + lifecycleRegistry.d);
        FragmentActivity activity = this.activity;
        ScopedViewModelStore viewModelStore = this.viewModelStore;
        Class viewModelClass = this.viewModelClass;
        lifecycleRegistry.a(new RideDestinationKt$addRideDetailScreen$3$invoke$$inlined$salientViewModel$2$1(tag, activity, viewModelStore, viewModelClass, lifecycleRegistry));
    }
}
