/*
 * Adapts nine composables that each take one text value to the two-argument (Composer, Integer)
 * function shape. The selector picks the target, and the stored text and changed mask are passed
 * in again on every call. The constructor captures all three values once and invoke only reads
 * them. So the same instance can be run again with a fresh Composer, and the Integer argument's
 * value is never used.
 */
package com.alretra.android.core.ui.components.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.components.DisplayFastLaneOptionsKt;
import com.alretra.android.explore.components.PoiStatusChipKt;
import com.alretra.android.explore.components.SponsorshipContentKt;
import com.alretra.android.profile.screens.AddRemoveFavoriteParksKt;
import com.alretra.android.profile.screens.MyFavouriteParkListScreenKt;
import com.alretra.android.wallet.screens.PassDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuContentLambda implements Function2 {
    // Chooses which composable this lambda invokes
    public final int selector;

    public final String text;

    /**
     * Compose changed mask captured at construction. It is reused unchanged on every invoke; only
     * the branches that go through updateChangedFlags add the lowest bit.
     */
    public final int changedBits;

    public MenuContentLambda(final String str, final int n, final int selector) {
        this.selector = selector;
        this.text = str;
        this.changedBits = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int selector = this.selector;
        final Composer composer = (Composer)o;
        final Integer n = (Integer)o2;
        // Values 0 to 7 each pick a case. Any other value, such as 8 or -1, falls to the default
        // EmptyView branch.
        switch (selector) {
            case 0: {
                // The Integer is dereferenced only so that a null second argument fails with
                // NullPointerException; its value is not used here or in any other branch.
                n.getClass();
                // Passes changedBits as captured, without setting bit 0, so any flag handling is
                // left to the helper. Returns whatever the helper returns instead of Unit.
                return MenuComponentKt.errorTextRestart(composer, this.changedBits, this.text);
            }
            case 1: {
                n.intValue();
                // Sets bit 0 of the mask before updateChangedFlags; for example, a captured mask
                // of 6 becomes 7. Every branch that returns Unit repeats the same adjustment.
                DisplayFastLaneOptionsKt.DisplayFastLaneOptions(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                n.intValue();
                PoiStatusChipKt.PoiStatusChip(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                n.intValue();
                SponsorshipContentKt.SponsorshipContent(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                n.getClass();
                return AddRemoveFavoriteParksKt.favoriteParkItemRestart(composer, this.changedBits, this.text);
            }
            case 5: {
                n.getClass();
                return MyFavouriteParkListScreenKt.updateSectionHeader(composer, this.changedBits, this.text);
            }
            case 6: {
                n.intValue();
                PassDetailScreenKt.TitleView(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                n.intValue();
                PassDetailScreenKt.SeasonVisitView(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                n.intValue();
                PassDetailScreenKt.EmptyView(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
