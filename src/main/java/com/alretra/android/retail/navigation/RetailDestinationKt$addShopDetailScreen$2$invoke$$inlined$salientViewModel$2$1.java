/*
 * Drops the view model class from the registry when the watched lifecycle is destroyed, unless the
 * host activity is changing configuration, and logs the scope description. Afterwards it removes
 * itself as an observer. onForgotten of the matching addShopDetailScreen composition observer
 * creates it and adds it to a lifecycle. The create, start and resume callbacks only null-check
 * their owner.
 */
package com.alretra.android.retail.navigation;

import androidx.compose.foundation.layout.g_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import lang.NullChecks;

import logging.AppLog;

import viewmodel.ViewModelRegistry;

public final class RetailDestinationKt$addShopDetailScreen$2$invoke$$inlined$salientViewModel$2$1 implements DefaultLifecycleObserver {
    /**
     * The lifecycle this observer was added to; onDestroy needs it to unregister from that same
     * registry.
     */
    public final Lifecycle $owner;
    public final String $description;
    public final FragmentActivity $host;
    public final Class $viewModelClass;
    public final ViewModelRegistry $registry;

    public RetailDestinationKt$addShopDetailScreen$2$invoke$$inlined$salientViewModel$2$1(String description, FragmentActivity host, ViewModelRegistry registry, Class viewModelClass, LifecycleRegistry lifecycle) {
        this.$description = description;
        this.$host = host;
        this.$registry = registry;
        this.$viewModelClass = viewModelClass;
        this.$owner = lifecycle;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        NullChecks.checkParameterNotNull(owner, "owner");
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        NullChecks.checkParameterNotNull(owner, "owner");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        NullChecks.checkParameterNotNull(owner, "owner");
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AppLog.Writer writer = AppLog.writer;
        StringBuilder message = new StringBuilder();
        g_2.f(message, this.$description, " - Owner.Lifecycle.onDestroy()", writer);
        // The view model survives configuration changes of the host.
        if (!this.$host.isChangingConfigurations()) {
            // Removal uses the class as the only key; the description serves logging alone.
            this.$registry.remove(this.$viewModelClass);
        }
        // This runs on both paths, so each instance handles at most one destroy event; when
        // configuration was changing, the entry survives and nothing here watches it any more.
        this.$owner.removeObserver(this);
    }
}
