/*
 * Wraps a Function0 and one untyped value into a Function2 that supplies top bar content for three
 * screens. Selectors 0 and 1 treat the value as a TopAppBarScrollBehavior for the search and
 * select-park toolbars. Any other selector treats it as a String title for parkToolbarTitle. p0 is
 * the Composer, and p1 is an Integer passed through unboxed.
 */
package com.alretra.android.home.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final Function0 callback;
    /**
     * Named scrollBehavior, but it holds a String when selector is 2 or higher, so the value
     * passed must match the selector.
     */
    public final Object scrollBehavior;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.selector) {
            case 0:
                return AlgoliaSearchScreenKt.topBarContent((TopAppBarScrollBehavior) this.scrollBehavior, this.callback, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return SelectParkScreenKt.selectParkToolbarContent((TopAppBarScrollBehavior) this.scrollBehavior, this.callback, (Composer) p0, ((Integer) p1).intValue());
            default:
                return ParkHomeScreenKt.parkToolbarTitle(this.callback, (String) this.scrollBehavior, (Composer) p0, ((Integer) p1).intValue());
        }
    }

    public TopBarLambda(int i, Object obj, Function0 function) {
        this.selector = i;
        this.callback = function;
        this.scrollBehavior = obj;
    }

    /**
     * Shortcut for selector 1, with the scroll behavior typed.
     */
    public TopBarLambda(TopAppBarScrollBehavior scrollBehavior, Function0 callback) {
        this.selector = 1;
        this.scrollBehavior = scrollBehavior;
        this.callback = callback;
    }
}
