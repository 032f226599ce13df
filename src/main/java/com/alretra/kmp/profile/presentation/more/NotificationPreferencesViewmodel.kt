/*
 * Backs the notification preferences screen: it seeds state with the stored toggle, OS permission
 * flag, dialog texts and guest flag, while background jobs register the remote-notification
 * permission handlers and load the park list. User input enters through handleAction, and every
 * state change goes through updateState with copy or the reducer extensions. Turning the toggle on
 * without OS permission only opens the info dialog, and any other toggle change is written to
 * settingsDao.notificationPreference. A permission check stores the OS grant and feeds it to
 * updatePermissionState, which merges it with the stored preference.
 */
package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.permission.providePermission
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AirshipNotificationEvent
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationUiMapper
import com.alretra.kmp.profile.presentation.more.model.notification.Park
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION

/**
 * Initial values come from createInitialState, and the init block replaces them.
 */
@Immutable
internal class NotificationPreferencesViewmodel(
    stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val permissionsController: PermissionsController,
    private val notificationUiMapper: NotificationUiMapper,
    private val airshipCustomEvent: AirshipCustomEvent,
    private val sessionManagerDao: SessionManagerDao,
    private val settingsDao: SettingsDao,
    private val airshipNotificationEvent: AirshipNotificationEvent,
) : SalientViewModel<NotificationPreferencesViewState, NotificationAction, ViewEvent>() {

    init {
        launchDefault {
            @Suppress("UNCHECKED_CAST")
            permissionsController.providePermission(
                permission = Permission.REMOTE_NOTIFICATION,
                scope = NotificationPermissionHandler(this@NotificationPreferencesViewmodel, 0)
                    as (suspend CoroutineScope.() -> Unit) -> Job,
                permissionResult = NotificationPermissionHandler(this@NotificationPreferencesViewmodel, 1)
                    as (PermissionState) -> Unit
            )
        }
        // Parks are mapped to the UI Park model, keeping only id, name and code.
        launchDefault {
            val parks = parkRepository.getAllPark().map { parkDomain ->
                Park(
                    id = parkDomain.parkId,
                    parkName = parkDomain.parkName,
                    parkCode = parkDomain.parkCode
                )
            }
            updateState { state: NotificationPreferencesViewState ->
                state.copy(
                    parkList = parks,
                    selectedHomePark = parks.firstOrNull { it.parkName == settingsDao.selectedHomeParkForNotificationPreferences }
                        ?.parkName ?: stringResolver.resolve(SettingsAndHelpStringKeys.NONE)
                )
            }
        }

        // Only an explicit DISABLED turns the toggle off, so both ALLOWED and DEFAULT count as
        // allowed here.
        val isNotificationAllowed =
            NotificationPreferenceProvider.loadPreference() != NotificationPreference.DISABLED
        val isPermissionAllowed = NotificationPreferenceProvider.isNotificationEnabled()
        updateState { state: NotificationPreferencesViewState ->
            state.copy(
                isNotificationAllowed = isNotificationAllowed,
                isPermissionAllowed = isPermissionAllowed,
                selectedHomePark = state.selectedHomePark.ifEmpty { stringResolver.resolve(SettingsAndHelpStringKeys.NONE) },
                permissionDialogTitle = stringResolver.resolve(StringAssetIdentifiers.NOTIFICATION_DIALOG_TITLE),
                permissionDialogDescription = stringResolver.resolve(StringAssetIdentifiers.NOTIFICATION_DIALOG_DESCRIPTION),
                permissionDialogConfirmButtonText = stringResolver.resolve(StringAssetIdentifiers.NOTIFICATION_DIALOG_CONFIRM_BUTTON_TEXT),
                // A guest has no profile home park: the park for notifications is picked here.
                isGuest = sessionManagerDao.isGuest,
            )
        }
    }

    /**
     * The empty dialog strings and empty park list are placeholders that init fills in.
     */
    override fun createInitialState(): NotificationPreferencesViewState = NotificationPreferencesViewState(
        isNotificationAllowed = false,
        isPermissionAllowed = false,
        showPermissionInfoDialog = false,
        permissionDialogTitle = "",
        permissionDialogDescription = "",
        permissionDialogConfirmButtonText = "",
        parkList = emptyList(),
        selectedHomePark = "",
        isGuest = false,
    )


    /**
     * Combines the OS grant with the stored choice; for example, granted with DISABLED stored
     * gives false, granted with DEFAULT stored gives true and fires onNotificationOpened, and not
     * granted always gives false.
     */
    fun updatePermissionState(isPermissionGranted: Boolean) {
        // Stored choice: true when allowed, false when disabled, null when still undecided
        val preference = runCatching {
            val preference =
                NotificationPreferenceProvider.settingsDao.notificationPreference
            when (NotificationPreference.fromValue(preference)) {
                NotificationPreference.ALLOWED -> true
                NotificationPreference.DISABLED -> false
                NotificationPreference.DEFAULT -> null
            }
        }.getOrNull()
        // Only an explicit stored false blocks the toggle, so a null (undecided or unreadable)
        // value lets a granted permission switch it on.
        val permission = if (!isPermissionGranted || preference == false) {
            false
        } else {
            airshipNotificationEvent.onNotificationOpened()
            true
        }
        updateState { it: NotificationPreferencesViewState ->
            it.reduceNotificationToggle(
                isAllowed = permission,
                isPermissionGranted = isPermissionGranted
            )
        }
    }

    fun handleAction(action: NotificationAction) {
        when (action) {
            is NotificationAction.OnNotificationPreferenceUpdate -> updateNotificationPreference(
                action.isAllowed
            )

            is NotificationAction.DismissPermissionDialog -> updateState { state: NotificationPreferencesViewState ->
                state.copy(showPermissionInfoDialog = false)
            }

            NotificationAction.CheckNotificationPermissionIsGranted -> launchDefault {
                val isAllowed = permissionsController.isPermissionGranted(Permission.REMOTE_NOTIFICATION)
                // The grant is persisted before the state update, so later reads of the settings
                // see the same value that the screen shows.
                NotificationPreferenceProvider.settingsDao.isNotificationPermissionGranted = isAllowed
                updatePermissionState(isAllowed)
            }

            NotificationAction.OpenAppSettings -> permissionsController.openAppSettings()

            is NotificationAction.OnParkSelected -> {
                // first throws if no park in parkList has the selected id, so the list must
                // already hold the park the user picked.
                currentState().parkList.first { it.id == action.park.id }
                    .let { item ->
                        settingsDao.selectedHomeParkForNotificationPreferences = item.parkName
                        updateState { state: NotificationPreferencesViewState ->
                            state.reduceSelectedPark(item.parkName)
                        }
                        // Airship receives the park code, while state and settings keep the park
                        // name.
                        airshipCustomEvent.setHomePark(item.parkCode)
                    }
            }
        }
    }

    private fun updateNotificationPreference(isAllowed: Boolean) {
        // The permission flag is read when the action arrives, before the job runs.
        val isCurrentlyAllowed =
            currentState().isPermissionAllowed
        launchDefault {
            // Turning on while isPermissionAllowed is false only shows the info dialog and saves
            // nothing; for example, true with no permission opens the dialog, while true with
            // permission or any false is stored and shown.
            if (isAllowed && !isCurrentlyAllowed)
                updateState { state: NotificationPreferencesViewState ->
                    state.copy(showPermissionInfoDialog = true)
                }
            else {
                NotificationPreferenceProvider.settingsDao.notificationPreference =
                    if (isAllowed) NotificationPreference.ALLOWED.value else NotificationPreference.DISABLED.value
                updateState { state: NotificationPreferencesViewState ->
                    state.copy(isNotificationAllowed = isAllowed)
                }
            }
        }
    }
}
