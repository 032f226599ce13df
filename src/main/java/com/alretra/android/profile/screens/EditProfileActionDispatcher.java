/*
 * Turns a click on the edit profile screen into one or two EditProfileAction messages for the
 * shared EditProfileViewModel, so a single class can stand in for ten different no-argument
 * callbacks. The variant passed to the constructor fixes the action. invoke returns Unit in every
 * case and holds no state of its own.
 */
package com.alretra.android.profile.screens;

import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel;
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditProfileActionDispatcher implements Function0 {
    /**
     * 0 ClickDeleteAccount, 1 ChangePassword(true), 2 CancelDeleteAccount, 3
     * ToggleEditContentDialog(false), 4 ConfirmDeleteAccount, 5
     * ShowProfileEditWarningDialog(false), 6 the same followed by SaveProfileChanges, 7
     * SaveNewPassword and 8 ChangePassword(false). Any other value sends
     * ToggleEditContentDialog(true).
     */
    public final int variant;
    public final EditProfileViewModel viewModel;

    public EditProfileActionDispatcher(EditProfileViewModel editProfileViewModel, int i) {
        this.variant = i;
        this.viewModel = editProfileViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.handleAction(EditProfileAction.ClickDeleteAccount.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleAction(new EditProfileAction.ChangePassword(true));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleAction(EditProfileAction.CancelDeleteAccount.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleAction(new EditProfileAction.ToggleEditContentDialog(false));
                return Unit.INSTANCE;
            case 4:
                this.viewModel.handleAction(EditProfileAction.ConfirmDeleteAccount.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.handleAction(new EditProfileAction.ShowProfileEditWarningDialog(false));
                return Unit.INSTANCE;
            // Order matters: the warning dialog is hidden before SaveProfileChanges is sent, so
            // the view model sees the dismissal first.
            case 6:
                this.viewModel.handleAction(new EditProfileAction.ShowProfileEditWarningDialog(false));
                this.viewModel.handleAction(EditProfileAction.SaveProfileChanges.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.handleAction(EditProfileAction.SaveNewPassword.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.viewModel.handleAction(new EditProfileAction.ChangePassword(false));
                return Unit.INSTANCE;
            default:
                this.viewModel.handleAction(new EditProfileAction.ToggleEditContentDialog(true));
                return Unit.INSTANCE;
        }
    }
}
