/*
 * Ties the lifetime of the EventListViewModel entry in a ViewModelRegistry to the lifecycle of a
 * store owner. unregisterViewModel clears that entry at once. observeLifecycle instead finds the
 * owner's lifecycle object, which works for three supported owner kinds, logs its state, and
 * attaches an observer. That observer clears the same entry on destroy unless the host's
 * isChangingConfigurations returns true. Both paths share the registry and the fixed model class,
 * and onEnter does nothing.
 */
package com.alretra.android.event.navigation;

import androidx.activity.f_2;
import androidx.compose.foundation.layout.g_2;
import androidx.compose.foundation.lazy.d_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p_2;

import composition.DebugTags;
import composition.RememberHandler;
import composition.ValueHolder;

import viewmodels.ViewModelKey;
import viewmodels.ViewModelRegistry;

import backstack.StackEntry;

import jvmsupport.ClassReferences;
import jvmsupport.NullChecks;

import logging.AppLogger;

import eventlist.EventListViewModel;

public final class EventDestinationKt$addEventListScreen$1$invoke$$inlined$salientViewModel$2 implements RememberHandler {

    public final ViewModelRegistry registry;

    /**
     * Set only in the constructor, so each instance clears exactly one view-model class, and that
     * class is the key both clearing paths pass to the registry.
     */
    public final Class modelClass;
    public final o0_2 owner;
    /**
     * Its value must be a ViewModelKey, because observeLifecycle casts it to derive the log tag.
     */
    public final ValueHolder stateHolder;
    /**
     * Read only inside the destroy callback, where isChangingConfigurations decides whether
     * clearing is skipped.
     */
    public final q_2 fragment;

    public EventDestinationKt$addEventListScreen$1$invoke$$inlined$salientViewModel$2(ViewModelRegistry registry, o0_2 owner, ValueHolder stateHolder,
                                                                                      q_2 fragment) {
        this.registry = registry;
        this.modelClass = EventListViewModel.class;
        this.owner = owner;
        this.stateHolder = stateHolder;
        this.fragment = fragment;
    }

    @Override // RememberHandler
    public void onEnter() {
    }

    @Override // RememberHandler
    public void unregisterViewModel() {
        // Clears immediately without looking at lifecycle state or configuration changes, unlike
        // the observer path below.
        this.registry.clear(this.modelClass);
    }

    @Override // RememberHandler
    public void observeLifecycle() {

        p_2 lce;
        o0_2 currentOwner = this.owner;
        if (currentOwner instanceof q_2) {
            lce = ((q_2) currentOwner).d;
        } else if (currentOwner instanceof o_2) {
            // For this owner kind the lifecycle comes from the object returned by s(), after b()
            // is called on it, not from the owner itself.
            q0_2 viewOwner = ((o_2) currentOwner).s();
            viewOwner.b();
            lce = viewOwner.d;
        } else if (currentOwner instanceof StackEntry) {
            lce = ((StackEntry) currentOwner).lifecycleRegistry;
        } else {
            // Any other owner type fails here with the three supported class names in the message,
            // and no observer is attached.
            String activityName = ClassReferences.of(q_2.class).getSimpleName();
            String fragmentName = ClassReferences.of(o_2.class).getSimpleName();
            String entryName = ClassReferences.of(StackEntry.class).getSimpleName();
            throw new IllegalStateException(f_2.b(d_2.f("The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [", activityName, ", ", fragmentName, ", "), entryName, "]"));
        }

        NullChecks.requireNotNull(lce);
        // Final locals let the anonymous observer capture the lifecycle, tag, host, registry and
        // class.
        final p_2 lifecycle = lce;
        final String tag = DebugTags.tagFor((ViewModelKey) this.stateHolder.getValue());
        AppLogger.Sink logger = AppLogger.sink;
        StringBuilder message = new StringBuilder();
        message.append(tag);
        message.append(" - onForgotten() - LifecycleState - ");
        // For a tag T the logged text is "T - onForgotten() - LifecycleState - " followed by the
        // string form of lifecycle.d.
        message.append(lifecycle.d);
        logger.log(message.toString());
        final q_2 host = this.fragment;
        final ViewModelRegistry viewModelRegistry = this.registry;
        final Class viewModelClass = this.modelClass;
        // Clears the view model once the owner is destroyed, unless it is only being recreated.
        lifecycle.a(new androidx.lifecycle.d_2() {
            @Override
            public void d(androidx.lifecycle.o_2 owner) {
            }

            @Override
            public void onDestroy(androidx.lifecycle.o_2 owner) {
                g_2.f(new StringBuilder(), tag, " - Owner.Lifecycle.onDestroy()", AppLogger.sink);
                if (!host.isChangingConfigurations()) {
                    viewModelRegistry.clear(viewModelClass);
                }
                // Runs whether or not the entry was cleared, so after every destroy callback the
                // observer passes itself to lifecycle.c.
                lifecycle.c(this);
            }

            // This and the remaining callbacks are empty, so only destroy does any work.
            @Override
            public void onPause(androidx.lifecycle.o_2 owner) {

            }

            @Override
            public void onResume(androidx.lifecycle.o_2 owner) {
            }

            @Override
            public void onStart(androidx.lifecycle.o_2 owner) {
            }

            @Override
            public void onStop(androidx.lifecycle.o_2 owner) {

            }
        });
    }
}
