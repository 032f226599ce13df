/*
 * Replays one of three dropdown-menu bodies inside a ColumnScope, each given the same four
 * captured values: two MutableState holders, a list and a callback. lambdaId picks the body, and
 * the chosen function's result is returned unchanged, so the menu content itself lives in
 * CountryCodePickerKt and CountryCodePickerWithoutFlagKt.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CountryCodePickerLambda implements Function3 {
    public final int lambdaId;
    public final MutableState expandedState;
    public final List list;
    public final Function1 onCodeChange;
    public final MutableState selectedCodeState;

    public CountryCodePickerLambda(List list, Function1 onCodeChange, MutableState expandedState, MutableState selectedCodeState, int lambdaId) {
        this.lambdaId = lambdaId;
        this.list = list;
        this.onCodeChange = onCodeChange;
        this.expandedState = expandedState;
        this.selectedCodeState = selectedCodeState;
    }

    /**
     * Fixes lambdaId at 1, which selects CountryCodePickerWithoutFlagKt.dropdownMenuContent; the
     * five-argument constructor above takes the id explicitly.
     */
    public CountryCodePickerLambda(MutableState expandedState, MutableState selectedCodeState, List list, Function1 onCodeChange) {
        this.lambdaId = 1;
        this.expandedState = expandedState;
        this.selectedCodeState = selectedCodeState;
        this.list = list;
        this.onCodeChange = onCodeChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int id = this.lambdaId;
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        // A null third argument throws NullPointerException here during unboxing, before any menu
        // body runs.
        int changed = (Integer) p3;
        switch (id) {
            case 0:
                return CountryCodePickerKt.dropdownMenuContent(this.expandedState, this.selectedCodeState, this.list, this.onCodeChange, scope, composer, changed);
            case 1:
                return CountryCodePickerWithoutFlagKt.dropdownMenuContent(this.expandedState, this.selectedCodeState, this.list, this.onCodeChange, scope, composer, changed);
            // Every id other than 0 and 1 reaches the compact body, negative ones included.
            default:
                return CountryCodePickerWithoutFlagKt.compactDropdownMenuContent(this.expandedState, this.selectedCodeState, this.list, this.onCodeChange, scope, composer, changed);
        }
    }
}
