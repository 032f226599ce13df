/*
 * Sends a fixed action to the edit pass holder view model when invoked: kind 0 sends
 * HideEditPassDialog, and any other kind sends OnEditPassSubmit.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel;
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPassActionClick implements Function0 {
    public final int kind;
    public final EditPassHolderViewModel viewModel;

    /**
     * The kind passed here decides which action is sent; nothing else differs between instances.
     */
    public EditPassActionClick(EditPassHolderViewModel editPassHolderViewModel, int kind) {
        this.kind = kind;
        this.viewModel = editPassHolderViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onViewAction(EditPassHolderAction.HideEditPassDialog.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.onViewAction(EditPassHolderAction.OnEditPassSubmit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
