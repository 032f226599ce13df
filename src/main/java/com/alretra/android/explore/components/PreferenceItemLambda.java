/*
 * Saves a label, two booleans, a callback, and changed and default flags so one of four
 * preference-row composables can be called again with a new composer. Of the three constructors,
 * one takes the variant id directly, and two fix it at 0 or 1 while differing only in parameter
 * order. Invoke chooses the target by variant, casts the callback to the function type that target
 * takes, and returns the target's result or Unit.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.profile.screens.AddRemoveFavoriteParksKt;
import com.alretra.android.profile.screens.NotificationPreferencesScreenKt;
import com.alretra.android.profile.screens.ParkNotificationScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceItemLambda implements Function2 {
    // 0: SortOptionRow, 1: favourite park item, 2: ParkPreferenceItem, otherwise NotificationPreferenceItem.
    public final int variant;
    public final String label;
    public final boolean checked;
    /**
     * Typed as the common Function interface because variant 3 needs a Function1 while the others
     * need a Function0. A callback of the wrong arity fails with ClassCastException at invoke.
     */
    public final Function onClick;
    public final boolean enabled;
    public final int changed;
    /**
     * Passed through unchanged on every path, unlike changed.
     */
    public final int defaults;

    /**
     * The only constructor that accepts a variant id, and so the only way to reach variants 2 and
     * 3.
     */
    public PreferenceItemLambda(String text, boolean isChecked, Function function, boolean isEnabled, int changedFlags, int defaultFlags, int variantId) {
        this.variant = variantId;
        this.label = text;
        this.checked = isChecked;
        this.onClick = function;
        this.enabled = isEnabled;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0:
                ((Integer) flagsArg).intValue();
                // Bit 0 is set on the saved flags before updateChangedFlags, so 8 becomes 9;
                // variants 2 and 3 do the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SortByBottomSheetKt.SortOptionRow(this.label, this.checked, this.enabled, (Function0) this.onClick, composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) flagsArg).getClass();
                // Variant 1 only null-checks the flag argument. It passes the saved changed flags
                // without setting bit 0 and returns the callee's own result instead of Unit.
                return AddRemoveFavoriteParksKt.favoriteParkItem(this.label, this.checked, (Function0) this.onClick, this.enabled, composer, this.changed, this.defaults);
            case 2:
                ((Integer) flagsArg).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NotificationPreferencesScreenKt.ParkPreferenceItem(this.label, this.checked, (Function0) this.onClick, this.enabled, composer, updatedFlags2, this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) flagsArg).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ParkNotificationScreenKt.NotificationPreferenceItem(this.label, this.checked, (Function1) this.onClick, this.enabled, composer, updatedFlags3, this.defaults);
                return Unit.INSTANCE;
        }
    }

    public PreferenceItemLambda(String text, boolean isChecked, boolean isEnabled, Function0 function, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.label = text;
        this.checked = isChecked;
        this.enabled = isEnabled;
        this.onClick = function;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }

    public PreferenceItemLambda(boolean isChecked, boolean isEnabled, String text, Function0 function, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.checked = isChecked;
        this.enabled = isEnabled;
        this.label = text;
        this.onClick = function;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }
}
