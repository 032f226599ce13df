/*
 * Renders a park notification settings screen: a top bar with a back button and one card holding
 * five labelled switches. ParkNotificationsScreen owns each switch's on/off value as remembered
 * state and passes it down to NotificationPreferenceItem. Each row reports a toggle through its
 * callback, and that callback writes the new value back into the matching state, which recomposes
 * the row. The values are kept only with remember, so they last across recompositions but start
 * over from their initial values whenever the screen is composed anew.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.SwitchWidget
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.CardContainerColor
import com.alretra.android.profile.R

@Composable
fun ParkNotificationsScreen(navController: NavHostController) {
    // Four toggles start on and only brandDiscounts starts off; because these use remember rather
    // than rememberSaveable, a configuration change such as rotation resets them to these
    // defaults.
    val agreeNotifications = remember { mutableStateOf(true) }
    val brandDiscounts = remember { mutableStateOf(false) }
    val specialHours = remember { mutableStateOf(true) }
    val parkEvents = remember { mutableStateOf(true) }
    val parkAlerts = remember { mutableStateOf(true) }

    // The toolbar's back button pops the NavHostController back stack, so leaving this screen
    // discards the toggle state above.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(
                title = { Text(text = stringResource(R.string.park_notifications)) },
                navigationIcon = {
                    RoundedBackButton(onBackPressed = { navController.popBackStack() })
                },
            )
        },
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(Dimens.Size12dp),
                colors = CardDefaults.cardColors(
                    containerColor = CardContainerColor
                ),
            ) {
                // The 6dp vertical padding here adds to each row's own 8dp vertical padding, so
                // the first and last rows sit 14dp from the card's edges.
                Column(
                    modifier = Modifier.padding(vertical = Dimens.Size6dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every row follows the same pattern: read the state's value for checked and
                    // assign the reported value back in the callback, keeping the state as the
                    // single source of truth.
                    NotificationPreferenceItem(
                        title = stringResource(R.string.agree_to_receive_notifications_from_your_six_flags_park),
                        checked = agreeNotifications.value,
                        onCheckChange = { agreeNotifications.value = it }
                    )

                    NotificationPreferenceItem(
                        title = stringResource(R.string.booked_guests_only_find_out_about_exclusive_brand_deals_and_discounts),
                        checked = brandDiscounts.value,
                        onCheckChange = { brandDiscounts.value = it }
                    )

                    NotificationPreferenceItem(
                        title = stringResource(R.string.find_out_about_when_special_requirements_apply_occasional_extended_hours_etc),
                        checked = specialHours.value,
                        onCheckChange = { specialHours.value = it }
                    )

                    NotificationPreferenceItem(
                        title = stringResource(R.string.find_out_about_specials_and_coupons_of_the_day_verify_you_are_a_guest_of_the_park),
                        checked = parkEvents.value,
                        onCheckChange = { parkEvents.value = it }
                    )

                    // The divider is turned off for the last row only, so no line is drawn under
                    // the final item inside the card.
                    NotificationPreferenceItem(
                        title = stringResource(R.string.be_notified_of_park_closures),
                        checked = parkAlerts.value,
                        onCheckChange = { parkAlerts.value = it },
                        showDivider = false
                    )
                }
            }
        }
    }
}

/**
 * Stateless row: it shows whatever checked the caller passes and changes nothing itself, so the
 * caller must store the value sent to onCheckChange or the switch will not move.
 */
@Composable
fun NotificationPreferenceItem(
    title: String,
    checked: Boolean,
    onCheckChange: (Boolean) -> Unit,
    showDivider: Boolean = true
) {
    // For example, with checked true a click sends false; once the caller stores false and
    // recomposes, the next click sends true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size8dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the switch leaves free, so long titles wrap
        // onto more lines instead of pushing the switch off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AlreTraTheme.colorScheme.onSurface,
            style = AlreTraTheme.typography.labelLarge
        )
        // The switch reports a click; the new state is the opposite of the current one
        SwitchWidget(checked = checked, onCheckChange = { onCheckChange(!checked) })
    }

    if (showDivider) {
        // The 16dp horizontal inset matches the row's horizontal padding, so the line starts and
        // ends in line with the title text and the switch.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size16dp),
            thickness = 1.dp,
            color = Color(0xFFEEEEEE)
        )
    }
}
