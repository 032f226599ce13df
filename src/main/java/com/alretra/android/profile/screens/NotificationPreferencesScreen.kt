/*
 * Renders a notification preferences screen with a notification on/off card and, for guest users
 * only, a read-only home-park field that opens a scrollable park picker. All displayed data comes
 * from the view model's state, and user intents go back through viewmodel.handleAction, except
 * park selection, which goes to the parkSelectClick callback. On each resume the screen asks the
 * view model to recheck the system notification permission, and a bottom sheet appears whenever
 * state asks for the permission explanation. PreferenceItem and ParkPreferenceItem are stateless
 * rows of a title and a switch that leave the toggle decision to their caller.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialog
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.SwitchWidget
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.CardBackground
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.android.profile.core.NotificationManagerHelper
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction
import com.alretra.kmp.profile.presentation.more.model.notification.Park

/**
 * The opt-in covers TopAppBarDefaults.enterAlwaysScrollBehavior, which is experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationPreferenceScreen(
    navController: NavHostController,
    viewmodel: NotificationPreferencesViewmodel,
    parkSelectClick: (Park) -> Unit,
) {
    // Every later read of state.value subscribes this composable, so any new state from the view
    // model recomposes the screen.
    val state = viewmodel.state.rememberStateWithLifecycle()
    // Menu visibility is purely local UI state kept with remember, so it survives recomposition
    // but is not stored in the view model.
    val showDropdown = remember { mutableStateOf(false) }
    // A shared interaction source lets the Box's click handler run with no ripple indication.
    val interactionSource = remember { MutableInteractionSource() }

    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        // Runs on every ON_RESUME, not just the first, so coming back from system settings opened
        // by OpenAppSettings refreshes the permission-driven state.
        viewmodel.handleAction(NotificationAction.CheckNotificationPermissionIsGranted)
    }
    // Each change of the toggle, once stored, sets Airship's notification provider to match.
    LaunchedEffect(state.value.isNotificationAllowed) {
        // The effect is keyed on the toggle value, so it runs once on first composition and again
        // whenever isNotificationAllowed changes.
        NotificationManagerHelper.configureNotificationProvider()
    }

    // The sheet stays composed as long as the flag is true; OK maps to OpenAppSettings and
    // dismissal to DismissPermissionDialog, and hiding it is left to the state the view model
    // produces.
    if (state.value.showPermissionInfoDialog) {
        ConfirmationBottomSheetDialog(title = state.value.permissionDialogTitle,
            description = state.value.permissionDialogDescription,
            onOkClick = {
                viewmodel.handleAction(NotificationAction.OpenAppSettings)
            },
            onDismiss = {
                viewmodel.handleAction(NotificationAction.DismissPermissionDialog)
            }, okButtonText = state.value.permissionDialogConfirmButtonText
        )
    }

    Screen(modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(
                title = {
                    Text(text = stringResource(R.string.notification_preferences))
                },
                navigationIcon = {
                    RoundedBackButton(onBackPressed = {
                        navController.popBackStack()
                    })
                }
            )
        },
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size18dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card passes no new value to its callback, so this screen decides the new
            // preference itself.
            PreferenceItem(
                title = stringResource(R.string.notifications),
                isChecked = state.value.isNotificationAllowed,
                onCheckChange = {
                    viewmodel.handleAction(NotificationAction.OnNotificationPreferenceUpdate(!state.value.isNotificationAllowed))
                },
            )

            // The home-park selector and its menu are composed only for guest users; signed-in
            // users see just the notification card.
            if (state.value.isGuest) {
                VerticalSpacer(Dimens.Size12dp)

                Box(
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The field below is disabled and read-only, so the click on this
                            // wrapping Box is what opens the menu.
                            showDropdown.value = true
                        },
                    contentAlignment = Alignment.TopStart
                ) {

                    InputField(
                        modifier = Modifier.fillMaxWidth(),
                        value = state.value.selectedHomePark,
                        onValueChange = { },
                        readOnly = true,
                        enabled = false,
                        placeholder = stringResource(R.string.select_home_park_option),
                        trailingIcon = { Icon(Icons.Default.KeyboardArrowDown, contentDescription = null) },
                        disabledBorderColor = AlreTraTheme.colorScheme.secondary,
                        disabledTextColor = AlreTraTheme.colorScheme.onSurface
                    )
                    // Placed inside the same Box as the field, the menu is anchored to the field;
                    // tapping outside it closes it through onDismissRequest.
                    DropdownMenu(expanded = showDropdown.value, onDismissRequest = {
                        showDropdown.value = false
                    }) {
                        // The height cap plus vertical scroll keep a long park list inside a 300dp
                        // window that the user scrolls, instead of a menu growing past it.
                        Column(
                            modifier = Modifier
                                .heightIn(max = Dimens.Size300dp)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // With an empty park list the menu still opens when tapped but shows
                            // no items.
                            if (state.value.parkList.isNotEmpty()) {
                                state.value.parkList.forEach { park ->
                                    DropdownMenuItem(text = {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.spacedBy(
                                                Dimens.Size16dp
                                            ),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text(
                                                text = park.parkName,
                                                style = AlreTraTheme.typography.labelMedium,
                                            )
                                        }
                                    }, onClick = {
                                        showDropdown.value = false
                                        parkSelectClick.invoke(park)
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A switch row without a card, with an optional divider inset 16dp to line up with the row's
 * horizontal padding; pass showDivider = false to leave the line off, for example under a final
 * row. onCheckChange receives no value, so the caller must work out the new checked state.
 */
@Composable
fun ParkPreferenceItem(
    title: String,
    isChecked: Boolean,
    onCheckChange: () -> Unit,
    showDivider: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size12dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = AlreTraTheme.colorScheme.onSurface,
                style = AlreTraTheme.typography.labelLarge
            )

            SwitchWidget(
                checked = isChecked,
                onCheckChange = onCheckChange
            )
        }

        // The divider sits below the row, inside the same Column, so it spans the row's width
        // minus the inset.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp),
                thickness = 1.dp,
                color = Color(0xFFEEEEEE)
            )
        }
    }
}

/**
 * Card-styled switch row; each switch change gives a haptic tick before the caller's onCheckChange
 * runs, and the row itself holds no checked state.
 */
@Composable
fun PreferenceItem(
    title: String,
    isChecked: Boolean,
    onCheckChange: () -> Unit
) {
    // The haptic handler is read from the composition local while composing, so the switch
    // callback uses the one provided for this part of the tree.
    val feedback = LocalHapticFeedback.current

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size12dp),
        colors = CardDefaults.cardColors(
            containerColor = CardBackground
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size12dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = AlreTraTheme.colorScheme.onSurface,
                style = AlreTraTheme.typography.labelLarge
            )
            // Feedback happens even if the caller then ignores the change, and the switch only
            // shows a new position once the caller passes a different isChecked.
            SwitchWidget(
                checked = isChecked,
                onCheckChange = {
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onCheckChange()
                }
            )
        }
    }
}
