/*
 * Sign-out click handlers that first give a long-press haptic pulse and then send an action to the
 * settings and help view model. classId 0 sends ShowSignOutPopUp and any other value sends
 * OnSignOut.
 */
package com.alretra.android.profile.screens;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel;
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignOutHapticAction implements Function0 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final HapticFeedback hapticFeedback;
    public final SettingsAndHelpViewModel viewModel;

    public SignOutHapticAction(HapticFeedback hapticFeedback, SettingsAndHelpViewModel settingsAndHelpViewModel, int i) {
        this.classId = i;
        this.hapticFeedback = hapticFeedback;
        this.viewModel = settingsAndHelpViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // The pulse is requested before onAction, so it is issued ahead of any state
                // change the view model makes.
                int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.hapticFeedback.performHapticFeedback_CdsT49E(longPress);
                // Asks for the pop-up rather than signing out; the default branch is the one that
                // sends OnSignOut.
                SettingsAndHelpAction.ShowSignOutPopUp action = SettingsAndHelpAction.ShowSignOutPopUp.INSTANCE;
                this.viewModel.onAction(action);
                return Unit.INSTANCE;
            }
            default: {
                int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.hapticFeedback.performHapticFeedback_CdsT49E(longPress);
                // Same haptic step as case 0, followed by the sign-out action itself.
                SettingsAndHelpAction.OnSignOut action = SettingsAndHelpAction.OnSignOut.INSTANCE;
                this.viewModel.onAction(action);
                return Unit.INSTANCE;
            }
        }
    }
}
