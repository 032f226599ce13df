/*
 * Binds a TopAppBarScrollBehavior, a Function0 and a fixed changed value into a Function2 for a
 * top bar slot. Selector 0 calls AlgoliaSearchScreenKt.updateTopBar, and selector 1 calls
 * ParkHomeScreenKt.renderAwayFromParkTopBar. In both branches p0 is the Composer and p1 is
 * ignored.
 */
package com.alretra.android.home.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollBehaviorLambda implements Function2 {
    /**
     * Stored at construction and passed in place of the p1 argument, so the target receives the
     * same changed value on every call.
     */
    public final int changed;
    public final Function0 callback;
    public final TopAppBarScrollBehavior scrollBehavior;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.selector) {
            case 0:
                return AlgoliaSearchScreenKt.updateTopBar(this.scrollBehavior, this.callback, (Composer) p0, this.changed);
            default:
                return ParkHomeScreenKt.renderAwayFromParkTopBar(this.scrollBehavior, this.callback, (Composer) p0, this.changed);
        }
    }

    /**
     * The two constructors differ only in parameter order, and that order picks the selector:
     * Function0 first gives 0, and scroll behavior first gives 1.
     */
    public ScrollBehaviorLambda(Function0 callback, TopAppBarScrollBehavior topAppBarScrollBehavior, int changed) {
        this.selector = 0;
        this.changed = changed;
        this.callback = callback;
        this.scrollBehavior = topAppBarScrollBehavior;
    }

    public ScrollBehaviorLambda(TopAppBarScrollBehavior topAppBarScrollBehavior, Function0 callback, int changed) {
        this.selector = 1;
        this.changed = changed;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.callback = callback;
    }
}
