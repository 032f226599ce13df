/*
 * Restarts one of three event filter sections (peanut, signature or winter fest, chosen by
 * variant) with the captured lists, category and two callbacks. Each branch casts and discards the
 * incoming Integer, passes the new Composer and derives the flags from the stored changedFlags, so
 * a restart reuses the flags captured when the instance was built.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventFilterSectionLambda implements Function2 {
    public final int variant;
    public final PoiCategoryUiModel category;
    public final int changedFlags;
    public final List selectedCategories;
    public final Function2 onCategoryCheck;
    public final Function2 onCheckBoxClick;
    public final List selectedCheckBoxFilter;

    /**
     * Category and onCategoryCheck sit between the two lists. changedFlags precedes variant, and
     * since both are ints, a swap still compiles.
     */
    public EventFilterSectionLambda(List selectedCategories, PoiCategoryUiModel category, Function2 onCategoryCheck, List selectedCheckBoxFilter, Function2 onCheckBoxClick, int changedFlags, int variant) {
        // Any variant other than 0 or 1, negatives included, picks the winter fest section.
        this.variant = variant;
        this.selectedCategories = selectedCategories;
        this.category = category;
        this.onCategoryCheck = onCategoryCheck;
        this.selectedCheckBoxFilter = selectedCheckBoxFilter;
        this.onCheckBoxClick = onCheckBoxClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                ((Integer) arg2).intValue();
                // Setting the lowest bit before updateChangedFlags turns a stored 2 into 3. The
                // arguments go out in the same order as the constructor's parameters.
                PeanutEventFilterContentKt.PeanutEventFilterContent(this.selectedCategories, this.category, this.onCategoryCheck, this.selectedCheckBoxFilter, this.onCheckBoxClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) arg2).intValue();
                // The arguments and the flag handling are identical to the peanut call, so any
                // change to the shared argument list must be made in all three branches.
                SignatureEventFilterContentKt.SignatureEventFilterContent(this.selectedCategories, this.category, this.onCategoryCheck, this.selectedCheckBoxFilter, this.onCheckBoxClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) arg2).intValue();
                WinterFestEventFilterContentKt.WinterFestEventFilterContent(this.selectedCategories, this.category, this.onCategoryCheck, this.selectedCheckBoxFilter, this.onCheckBoxClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
