/*
 * Renders a developer settings screen with a switch that turns the settings on or off and a
 * dropdown that picks a DevPark to mock location. The screen stores neither value: the caller
 * supplies the current enabled flag and park along with callbacks, and the screen changes only
 * when the caller passes updated values back. The one piece of local state is whether the park
 * dropdown is open, which ParkSelector keeps to itself.
 */
package com.alretra.android.debug

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.SwitchWidget
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.utils.DevPark
import com.alretra.kmp.core.utils.DevSettings

/**
 * Hoisted screen entry point that applies the app theme and stacks the enable row above the park
 * selector in a lazy list.
 */
@Composable
fun DevSettingsScreen(
    enabled: Boolean,
    toggleEnabled: (Boolean) -> Unit,
    devPark: DevPark,
    setDevPark: (DevPark) -> Unit
) {
    // The park selector is dimmed while developer settings are disabled
    val modifier = Modifier.alpha(if (enabled) 1f else 0.5f)
    AlreTraTheme {
        // Both padding calls pad the inside of the box, so the system-inset padding from
        // safeContentPadding is added on top of the fixed 16dp padding rather than replacing it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AlreTraTheme.colorScheme.onPrimary)
                .padding(Dimens.Size16dp)
                .safeContentPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn {
                item {
                    EnableSettingsRow(enabled, toggleEnabled)
                }

                item {
                    ParkSelector(modifier = modifier, devPark = devPark, setDevPark = setDevPark)
                }
            }
        }
    }
}

@Preview
@Composable
private fun DevSettingsScreen_Preview() {
    // The preview shows the last entry of DevSettings.parks in its unsorted order; last() throws
    // if that list is empty.
    DevSettingsScreen(
        enabled = true,
        toggleEnabled = {},
        devPark = DevSettings.parks.last(),
        setDevPark = {}
    )
}

@Composable
private fun EnableSettingsRow(
    enabled: Boolean,
    toggleEnabled: (Boolean) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.Size16dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text("Enable Developer Settings", modifier = Modifier.weight(1f))
        // The value sent is the negation of the enabled flag passed in, so the switch shows its
        // new position only after the caller recomposes this row with the updated flag.
        SwitchWidget(checked = enabled, onCheckChange = { toggleEnabled(!enabled) })
    }
}

@Composable
private fun ParkSelector(
    modifier: Modifier = Modifier,
    devPark: DevPark,
    setDevPark: (DevPark) -> Unit
) {
    // rememberSaveable keeps the open or closed state of the menu across configuration changes
    // such as rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.Size16dp)
    ) {
        Text("Select a park to mock location", modifier = Modifier.padding(bottom = Dimens.Size8dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(1.dp, AlreTraTheme.colorScheme.secondary),
                    RoundedCornerShape(Dimens.Size16dp3)
                )
                .clickable(onClick = { expanded = !expanded })
                .padding(Dimens.Size16dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(devPark.name, modifier = Modifier.weight(1f))
            // The right-pointing arrow is rotated 90 degrees so it points down, marking the row as
            // a dropdown.
            Icon(
                painter = painterResource(id = com.alretra.android.core.R.drawable.icon_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.Size24dp3)
                    .rotate(90f)
            )
        }
        // Tapping outside the menu closes it without changing the selected park.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .height(Dimens.Size300dp)
                .padding(horizontal = Dimens.Size16dp)
        ) {
            // Each recomposition builds a new list sorted by name; the order of DevSettings.parks
            // is left unchanged, and parks with equal names keep their original relative order.
            DevSettings.parks.sortedBy { it.name }.forEach { park ->
                Text(
                    text = park.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.Size16dp)
                        .clickable {
                            // The menu closes right after the callback runs, and the row above
                            // shows the new name only once the caller passes back the updated
                            // devPark.
                            setDevPark(park)
                            expanded = false
                        },
                    color = AlreTraTheme.colorScheme.onBackground
                )
            }
        }
    }
}
