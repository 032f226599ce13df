/*
 * Captures the arguments of a swipeable card call and replays them as a (Composer, Integer)
 * function with a single target. The arguments are the item id, content slot, delete and click
 * callbacks, a threshold and a corners int.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwipeableCardLambda implements Function2 {

    public final int defaults;
    public final Function3 content;
    public final Function0 onDelete;
    public final Function0 onItemClick;
    public final String itemId;
    /**
     * Passed through to SwipeableCard as a plain int without changes.
     */
    public final int corners;
    public final float threshold;
    /**
     * Flags from the original call. defaults follows them unchanged as the last argument.
     */
    public final int changed;

    public SwipeableCardLambda(String itemId, Function3 content, Function0 onDelete, Function0 onItemClick, float threshold, int corners, int changed, int defaults) {
        this.itemId = itemId;
        this.content = content;
        this.onDelete = onDelete;
        this.onItemClick = onItemClick;
        this.threshold = threshold;
        this.corners = corners;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored 4 becomes 5. The passed-in int
        // is only unboxed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SwipeableCardKt.SwipeableCard(this.itemId, this.content, this.onDelete, this.onItemClick, this.threshold, this.corners, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
