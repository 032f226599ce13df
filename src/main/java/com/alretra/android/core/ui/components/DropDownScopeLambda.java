/*
 * Fills a column-scoped content slot with either the dropdown arrow content (kind 0) or the
 * purchase details sheet body (kind 1). Each constructor fixes its own kind. The shared fields are
 * typed loosely and cast back to the types that kind's constructor stored, and the delegate's
 * return value is passed back to the caller.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.alretra.android.purchases.components.PurchaseDetailsBottomSheetKt;
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DropDownScopeLambda implements Function3 {
    // 0 renders the dropdown content, anything else the purchase details sheet body
    public final int kind;
    /**
     * Holds a MutableState for kind 0, or a PurchaseDetailsState for kind 1.
     */
    public final Object state;
    /**
     * Holds a Function3 content slot for kind 0, or the Function1 event handler for kind 1.
     */
    public final Function content;
    /**
     * Passed to the dropdown as a plain Object. It is cast to Function0 only for the purchase
     * sheet.
     */
    public final Object onDismiss;
    /**
     * Passed to either delegate as it is. It is not updated with updateChangedFlags.
     */
    public final int flags;

    public DropDownScopeLambda(MutableState state, Function3 content, Object onDismiss, int flags) {
        this.kind = 0;
        this.state = state;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    public DropDownScopeLambda(PurchaseDetailsState purchaseDetailsState, int flags, Function1 purchaseDetailsEvent, Function0 onDismiss) {
        this.kind = 1;
        this.state = purchaseDetailsState;
        this.flags = flags;
        this.content = purchaseDetailsEvent;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                // The casts depend on the second constructor having set kind 1. The scope,
                // composer and Integer arguments are cast without checks.
                return PurchaseDetailsBottomSheetKt.bottomSheetBody((PurchaseDetailsState) this.state, this.flags, (Function1) this.content, (Function0) this.onDismiss, (ColumnScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
            }
            case 0: {
                return DropDownKt.DynamicDropdownArrowContent((MutableState) this.state, (Function3) this.content, this.onDismiss, this.flags, (ColumnScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
            }
        }
    }
}
