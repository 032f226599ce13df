/*
 * Renders the app's bottom navigation bar from a fixed list of five tabs, each tied to a
 * navigation graph and start destination, as Material 3 items drawn over a curved line, with a
 * magic wand button stacked on top. The caller decides which tab is selected through
 * isTabSelected. A click notifies the scroll handler, passes the tab to onTabSelected, and updates
 * the shared isIWantToDestinationSelected flag, which MagicWandComponent also reads.
 */
package com.alretra.android.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.CurvedLine
import com.alretra.android.core.ui.components.menu.MagicWandComponent
import com.alretra.android.core.ui.core.LocalNavigationScrollHandler
import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.theme.NavBarSelectedColor
import com.alretra.android.core.ui.theme.NavBarUnselectedColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.navigation.ExploreDestination
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.home.navigation.IWantToDestination
import com.alretra.android.navigation.graphs.ExploreGraph
import com.alretra.android.navigation.graphs.IWantToGraph
import com.alretra.android.navigation.graphs.MoreGraph
import com.alretra.android.navigation.graphs.ParkHomeGraph
import com.alretra.android.navigation.graphs.WalletGraph
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.android.R

/**
 * List order is the on-screen order, left to right, with the wand tab in the middle slot. Each
 * iconRes holds two drawables, but the bar only draws index 0. The tag values double as test tags,
 * and BottomNavBar compares against "i_want_to" literally, so renaming that tag breaks the wand
 * flag.
 */
val BOTTOM_TABS: List<BottomTab> = listOf(
    BottomTab(
        graph = ParkHomeGraph,
        destination = HomeDestination.ParkHome(),
        iconRes = listOf(R.drawable.ic_tab_park, R.drawable.ic_tab_park_outline),
        labelRes = R.string.tab_park,
        tag = "auto_Park",
    ),
    BottomTab(
        graph = ExploreGraph,
        destination = ExploreDestination.ExploreList(),
        iconRes = listOf(R.drawable.ic_tab_explore, R.drawable.ic_tab_explore_outline),
        labelRes = R.string.tab_explore,
        tag = "auto_Explore",
    ),
    // The "I want to" tab has no icon or label; it sits under the magic wand button.
    BottomTab(
        graph = IWantToGraph,
        destination = IWantToDestination.IWantTo,
        labelRes = null,
        tag = "i_want_to",
    ),
    BottomTab(
        graph = WalletGraph,
        destination = WalletDestination.WalletList(),
        iconRes = listOf(R.drawable.ic_tab_wallet, R.drawable.ic_tab_wallet_outline),
        labelRes = R.string.tab_wallet,
        tag = "auto_Wallet",
    ),
    BottomTab(
        graph = MoreGraph,
        destination = MoreDestination.SettingsAndHelpScreen,
        iconRes = listOf(R.drawable.ic_tab_more, R.drawable.ic_tab_more_outline),
        labelRes = R.string.tab_more,
        tag = "auto_More",
    ),
)

@Composable
fun BottomNavBar(
    destination: Destination?,
    isIWantToDestinationSelected: MutableState<Boolean>,
    isTabSelected: (BottomTab) -> Boolean,
    onTabSelected: (BottomTab) -> Unit,
    onIWantToClick: (Boolean) -> Unit,
) {
    // This may be null, in which case the safe call skips the scroll event and the click still
    // navigates.
    val scrollHandler = LocalNavigationScrollHandler.current
    // Box draws children in order, so CurvedLine sits underneath, then the NavigationBar, then the
    // wand drawn last on top.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // This sits behind the navigation items, filling the full width at its own height.
            CurvedLine()
        }
        // The index from forEachIndexed is ignored, so order comes only from BOTTOM_TABS.
        NavigationBar {
            // Whether a tab counts as selected is decided by the caller's isTabSelected.
            BOTTOM_TABS.forEachIndexed { _, tab ->
                val selected = isTabSelected(tab)
                // The click scrolls first, then navigates, then sets the flag. For example,
                // tapping Wallet sets isIWantToDestinationSelected to false, and tapping the wand
                // slot's item sets it to true.
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        scrollHandler?.emitScrollEvent()
                        onTabSelected(tab)
                        isIWantToDestinationSelected.value =
                            tab.tag == "i_want_to"
                    }, icon = {
                        if (tab.iconRes.isNotEmpty()) {
                            // Only the first drawable in iconRes is drawn, whether or not the tab
                            // is selected; tint alone marks selection.
                            Icon(
                                painter = painterResource(id = tab.iconRes[0]),
                                contentDescription = null
                            )
                        } else {
                            Icon(
                                imageVector = ImageVector.Builder(
                                    defaultWidth = 0.dp,
                                    defaultHeight = 28.dp,
                                    viewportWidth = 24f,
                                    viewportHeight = 24f,
                                ).build(), null
                            )
                        }
                    },
                    modifier = Modifier.withTestTag(tab.tag),
                    label = {
                        val label = tab.labelRes?.let { stringResource(id = it) } ?: ""
                        Text(text = label, style = AlreTraTheme.typography.labelMedium)
                    },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = NavBarSelectedColor,
                        selectedTextColor = NavBarSelectedColor,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = NavBarUnselectedColor,
                        unselectedTextColor = NavBarUnselectedColor,
                    )
                )
            }
        }
        // This receives the same MutableState the items write, so a tab click and the wand share
        // one selected flag.
        MagicWandComponent(onIWantToClick, isIWantToDestinationSelected)
    }
}
