/*
 * Sends one fixed NotificationAction to the shared NotificationPreferencesViewmodel each time it
 * is invoked, so it can serve as a no-argument callback. The variant picks the action, and the
 * result is always Unit.
 */
package com.alretra.android.profile.screens;

import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel;
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationActionDispatcher implements Function0 {
    /**
     * 0 sends CheckNotificationPermissionIsGranted and 1 sends DismissPermissionDialog. Any other
     * value, negative included, sends OpenAppSettings.
     */
    public final int variant;
    public final NotificationPreferencesViewmodel viewModel;

    public NotificationActionDispatcher(NotificationPreferencesViewmodel notificationPreferencesViewmodel, int variant) {
        this.variant = variant;
        this.viewModel = notificationPreferencesViewmodel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.handleAction(NotificationAction.CheckNotificationPermissionIsGranted.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleAction(NotificationAction.DismissPermissionDialog.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleAction(NotificationAction.OpenAppSettings.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
