/*
 * Shows a full-screen dimmed overlay of menu cards that appear one after another from the bottom
 * and hide one after another before telling the caller the dismissal is over. MenuComponent builds
 * seven fixed entries from resources, plus an AR games entry when AppState allows it. Two
 * coroutines keyed on visible flip per-item flags in showStates, and each card's
 * AnimatedVisibility follows its flag. Each card hosts MenuItems, which uses login and in-park
 * state to decide whether an entry is limited: limited entries lose their click handler, are drawn
 * greyed, and get an ErrorText subtitle saying why.
 */
package com.alretra.android.core.ui.components.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.disabled
import com.alretra.android.core.ui.theme.scrim
import com.alretra.kmp.core.ui.presentation.app.model.AppState

import kotlinx.coroutines.delay

@Composable
fun MenuComponent(
    state: AppState,
    visible: Boolean,
    onMenuItemClick: (type: MenuType) -> Unit,
    onDismissComplete: () -> Unit
) {
    // The exit fade waits 350 ms so the dimmed scrim stays on screen while the cards hide one by
    // one. Remembered state inside this block lives only while the content is composed, so it
    // starts fresh on the next show.
    AnimatedVisibility(
        visible = visible,
        enter = SFMotion.Content.enterFade,
        exit = fadeOut(animationSpec = tween(durationMillis = 300, delayMillis = 350))
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = scrim.copy(alpha = 0.7f)
        ) {
            val menuItems = listOf(
                Menu(R.drawable.icon_buy_tickets, stringResource(R.string.app_menu_item_buy_tickets), MenuType.BUY_TICKETS),
                Menu(R.drawable.icon_order_food, stringResource(R.string.app_menu_item_order_food), MenuType.ORDER_FOOD),
                Menu(R.drawable.icon_find_event_and_shows, stringResource(R.string.app_menu_item_find_event_and_shows), MenuType.FIND_EVENT_AND_SHOWS),
                Menu(R.drawable.icon_find_shop, stringResource(R.string.app_menu_item_find_shop), MenuType.FIND_SHOP),
                Menu(R.drawable.icon_find_parking_spot, stringResource(R.string.app_menu_item_find_parking_spot), MenuType.FIND_PARKING_SPOT),
                Menu(R.drawable.icon_check_wait_time, stringResource(R.string.app_menu_item_check_wait_time), MenuType.CHECK_WAIT_TIME),
                Menu(R.drawable.icon_chat_with_us, stringResource(R.string.app_menu_item_chat_with_us), MenuType.CHAT_WITH_US),
            )

            // When outside the park, this plain icon is what marks AR games as limited, because
            // MenuItems skips the grey tint for that type.
            val arGamesMenu = Menu(
                if (state.isInsidePark) R.drawable.icon_ar_games_primary_dark else R.drawable.icon_ar_games,
                stringResource(R.string.app_menu_item_ar_games),
                MenuType.AR_GAMES
            )

            // Holds seven entries, or eight with AR games appended last, which puts it at the
            // bottom of the column.
            val menus = menuItems + listOfNotNull(
                if (state.isARGamesVisible) arGamesMenu else null
            )

            val items = menus

            // Gets one flag per entry, all false, sized from the entry count at first composition;
            // remember has no key, so later size changes do not resize it.
            val showStates = remember { MutableList(items.size) { false }.toMutableStateList() }
            // Keeps the reveal from running again once it has finished during this composition.
            var animDone by remember { mutableStateOf(false) }

            // Reveal the items one after another, starting from the bottom one
            LaunchedEffect(visible, items.size) {
                // Returns at once while hidden, so a hide that starts before the reveal never
                // turns flags back on.
                if (!visible || animDone) return@LaunchedEffect
                // Each delay is a suspension point, so a restart of this effect cancels the reveal
                // partway through. With eight entries, index 7 shows at 100 ms and index 0 at 100
                // + 7×25 = 275 ms.
                delay(100)
                for (i in showStates.indices.reversed()) {
                    showStates[i] = true
                    delay(25)
                }
                // Set only after every flag is true, so a cancelled reveal stays eligible to
                // restart.
                animDone = true
            }

            // Hide the items one after another, then report that the dismissal finished
            LaunchedEffect(visible) {
                // Runs whenever visible turns false, also when the reveal was cut short.
                if (!visible) {
                    // Hides from the top (index 0) downward, the reverse of the reveal order.
                    for (i in showStates.indices) {
                        showStates[i] = false
                        delay(25)
                    }
                    // With eight entries, onDismissComplete fires at 8×25 + 350 = 550 ms. The
                    // outer fade starts at 350 ms and ends at 650 ms.
                    delay(350)
                    onDismissComplete()
                }
            }

            Box(contentAlignment = Alignment.TopStart) {
                // Bottom-aligned with 80 dp of bottom padding, so the cards stack upward from near
                // the screen's lower edge.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = Dimens.Size24dp2, end = Dimens.Size24dp2, bottom = Dimens.Size80dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.spacedBy(Dimens.Size10dp)
                ) {
                    // getOrElse returns false for any index past the end of showStates, so such
                    // items stay hidden instead of throwing.
                    itemsIndexed(items) { index, menu ->
                        AnimatedVisibility(
                            visible = showStates.getOrElse(index) { false },
                            enter = SFMotion.Menu.enterMenu,
                            exit = SFMotion.Menu.exitMenu
                        ) {
                            // Holds the card elevation, which is passed to ElevatedCard as
                            // elevation.
                            val paddingValues = CardDefaults.cardElevation(
                                defaultElevation = Dimens.Size8dp6
                            )

                            val colors = CardDefaults.cardColors(
                                contentColor = AlreTraTheme.colorScheme.background
                            )

                            ElevatedCard(
                                modifier = Modifier.fillMaxWidth(),
                                colors = colors,
                                elevation = paddingValues
                            ) {
                                MenuItems(
                                    state = state,
                                    menuItem = menu,
                                    onMenuItemClick = onMenuItemClick
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MenuItems(
    state: AppState,
    menuItem: Menu,
    onMenuItemClick: (type: MenuType) -> Unit
) {
    // Food ordering and wait times need both login and park presence, AR games needs only park
    // presence, and every other type is never limited.
    val isLimited = when (menuItem.type) {
        MenuType.ORDER_FOOD -> !(state.isUserLoggedIn && state.isInsidePark)
        MenuType.CHECK_WAIT_TIME -> !(state.isUserLoggedIn && state.isInsidePark)
        MenuType.AR_GAMES -> !state.isInsidePark
        else -> false
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.Size56dp2)
            .background(
                color = AlreTraTheme.colorScheme.onPrimary,
                shape = AlreTraTheme.shapes.medium
            )
            .then(if (isLimited) Modifier else Modifier.clickableIfNotNull {
                // Reports only the type. The caller decides what to open, and the menu does not
                // hide itself here.
                onMenuItemClick(menuItem.type)
            }),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            HorizontalSpacer(Dimens.Size24dp2)
            // Limited entries other than AR games are tinted with the outline color. A limited AR
            // games entry keeps its own icon colors, since its icon was already chosen from park
            // state.
            Image(
                painter = painterResource(id = menuItem.icon),
                contentDescription = menuItem.menuTitle,
                modifier = Modifier.size(Dimens.Size24dp3),
                colorFilter = if (isLimited)
                    if (menuItem.type == MenuType.AR_GAMES)
                        null
                    else
                        ColorFilter.tint(AlreTraTheme.colorScheme.outline)
                else null
            )

            HorizontalSpacer(Dimens.Size24dp2)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title turns the disabled color whenever the item is limited, matching the
                // missing click handler.
                Text(
                    text = menuItem.menuTitle,
                    color = if (isLimited) disabled else AlreTraTheme.colorScheme.onSecondary,
                    style = AlreTraTheme.typography.bodyMedium
                )

                // Shows at most one subtitle, and the login message comes before the park-access
                // message. Example: a logged-out user inside the park sees the login hint for
                // food, not the park hint.
                when (menuItem.type) {
                    MenuType.ORDER_FOOD, MenuType.CHECK_WAIT_TIME -> {
                        if (!state.isUserLoggedIn) {
                            if (menuItem.type == MenuType.ORDER_FOOD) {
                                ErrorText(stringResource(R.string.app_menu_item_subtitle_need_login_order_food))
                            } else {
                                ErrorText(stringResource(R.string.app_menu_item_subtitle_need_login_check_wait_time))
                            }
                        } else if (!state.isInsidePark) {
                            ErrorText(stringResource(R.string.app_menu_item_subtitle_need_park_access))
                        }
                    }

                    MenuType.AR_GAMES -> {
                        // Depends only on park presence, matching the AR games rule in isLimited,
                        // so login state never adds a subtitle here.
                        if (!state.isInsidePark) {
                            ErrorText(stringResource(R.string.app_menu_item_subtitle_need_park_access))
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun ErrorText(text: String) {
    // Draws a full-width subtitle in the error color, 4 dp below the title, for the reason an item
    // is limited.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.Size4dp),
        text = text,
        color = AlreTraTheme.colorScheme.error,
        style = AlreTraTheme.typography.labelSmall
    )
}
