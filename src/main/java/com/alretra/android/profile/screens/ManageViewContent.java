/*
 * Re-runs one of three composables with captured arguments: variant 0 calls the favourite park row
 * recompose helper, variant 1 calls PassDetailScreenKt.ManageView, and any other variant calls
 * BottomSheetFindMyID. Both constructors fill the same fields, but index and flags play different
 * roles depending on the variant.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetFindMyIDKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ManageViewContent implements Function2 {
    public final int variant;
    public final int index;
    public final String label;
    public final Function0 onClick;
    public final int flags;

    /**
     * Always builds variant 1.
     */
    public ManageViewContent(int index, String label, Function0 onClick, int flags) {
        this.variant = 1;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Flags are passed unmodified, unlike the other branches.
                return MyFavouriteParkListScreenKt.favouriteParkRowRecompose(this.index, this.label, this.onClick, composer, this.flags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PassDetailScreenKt.ManageView(this.index, this.label, this.onClick, composer2, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch uses index as the changed flags, setting its low bit, and passes
                // flags as the last argument. For example, index 2 becomes 3 before
                // updateChangedFlags.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                BottomSheetFindMyIDKt.BottomSheetFindMyID(this.label, this.onClick, composer3, changedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * i goes to index and i2 to flags; for the default variant these become the changed flags and
     * the last argument respectively.
     */
    public ManageViewContent(String label, Function0 onClick, int i, int i2, int variant) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.index = i;
        this.flags = i2;
    }
}
