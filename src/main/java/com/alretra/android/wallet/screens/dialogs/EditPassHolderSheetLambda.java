/*
 * Supplies column content for the edit-pass-holder bottom sheet as a three-argument composable
 * lambda. The caller provides a ColumnScope, a Composer and a changed int, and the captured holder
 * state, view model and two mutable states are forwarded with them. Mode 0 renders the country
 * dropdown items, and any other mode renders the edit content. Both targets receive the same
 * captured objects in the same order, so the constructor's argument order decides which state each
 * target sees.
 */
package com.alretra.android.wallet.screens.dialogs;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel;

import kotlin.jvm.functions.Function3;

public final class EditPassHolderSheetLambda implements Function3 {
    public final MutableState editState;
    public final State holderState;
    public final int mode;
    public final EditPassHolderViewModel model;
    public final MutableState popupState;

    /**
     * popupState takes the first MutableState and editState the second; swapping them at a call
     * site would hand each target the other's state.
     */
    public EditPassHolderSheetLambda(State state, EditPassHolderViewModel editPassHolderViewModel, MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.holderState = state;
        this.model = editPassHolderViewModel;
        this.popupState = mutableState;
        this.editState = mutableState2;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                State state = this.holderState;
                EditPassHolderViewModel editPassHolderViewModel = this.model;
                MutableState mutableState = this.popupState;
                MutableState mutableState2 = this.editState;
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // The changed value arrives boxed and is unboxed through Number, so any numeric
                // box works.
                int changed = ((Number) changedArg).intValue();
                return EditPassHolderBottomSheetKt.CountryDropdownItems(state, editPassHolderViewModel, mutableState, mutableState2, columnScope, composer, changed);
            default:
                State state2 = this.holderState;
                EditPassHolderViewModel editPassHolderViewModel2 = this.model;
                MutableState mutableState3 = this.popupState;
                MutableState mutableState4 = this.editState;
                ColumnScope columnScope2 = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                return EditPassHolderBottomSheetKt.EditPassHolderContent(state2, editPassHolderViewModel2, mutableState3, mutableState4, columnScope2, composer2, changed2);
        }
    }
}
