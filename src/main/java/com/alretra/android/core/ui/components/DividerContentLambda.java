/*
 * Stores one divider call so that Compose can run it again. kind 0 redraws RowDivider and any
 * other value redraws ColumnDivider, with the same colour, thickness, indents and flags. The
 * changed mask gets its lowest bit set before updateChangedFlags, and extraFlags is passed through
 * unchanged.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerContentLambda implements Function2 {
    // 0 restarts RowDivider, anything else ColumnDivider
    public final int kind;
    public final float thickness;
    public final long color;
    public final float endIndent;
    public final float startIndent;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * The constructor takes color, startIndent, endIndent, thickness. Both divider calls take
     * color, thickness, startIndent, endIndent, so the values are put in that order when the call
     * is made.
     */
    public DividerContentLambda(long color, float startIndent, float endIndent, float thickness, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.color = color;
        this.startIndent = startIndent;
        this.endIndent = endIndent;
        this.thickness = thickness;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // With changedFlags 6, the divider receives updateChangedFlags(7).
                DividerKt.ColumnDivider_sv6B3W4(this.color, this.thickness, this.startIndent, this.endIndent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DividerKt.RowDivider_sv6B3W4(this.color, this.thickness, this.startIndent, this.endIndent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
