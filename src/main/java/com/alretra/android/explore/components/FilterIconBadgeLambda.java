/*
 * Stores a click callback, a boolean and saved changed flags so one of two composables can be
 * restarted with a fresh composer. The constructor taking the callback first picks the filter icon
 * with badge, and the one taking the boolean first picks the pass add-ons. Each passes the same
 * two values in the order its target expects.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.screens.PassDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterIconBadgeLambda implements Function2 {
    // 0 restarts DisplayFilterIconWithBadge, any other value restarts PassAddons.
    public final int variant;
    public final Function0 onClick;
    public final boolean active;
    public final int changed;

    public FilterIconBadgeLambda(Function0 function, boolean isActive, int changedFlags) {
        this.variant = 0;
        this.onClick = function;
        this.active = isActive;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // Bit 0 of the saved flags is set before updateChangedFlags, so a saved 2 becomes
                // 3. The incoming flag argument is unboxed but not used.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExploreSearchFilterComponentKt.DisplayFilterIconWithBadge(this.onClick, this.active, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PassDetailScreenKt.PassAddons(this.active, this.onClick, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }

    public FilterIconBadgeLambda(boolean isActive, Function0 function, int changedFlags) {
        this.variant = 1;
        this.active = isActive;
        this.onClick = function;
        this.changed = changedFlags;
    }
}
