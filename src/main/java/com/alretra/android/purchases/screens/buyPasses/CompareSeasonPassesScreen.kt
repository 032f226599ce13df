/*
 * Renders the screen that compares season passes: a toolbar with a back button above content built
 * from the view model's state. The state is observed and passed whole to the content composable,
 * along with its disclaimer. Link taps go straight to the caller's handler, but buy-now taps are
 * passed on only after a null and URL check. One pinned scroll behavior is shared by the toolbar
 * and the Screen container.
 */
package com.alretra.android.purchases.screens.buyPasses

import android.webkit.URLUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.purchases.R
import com.alretra.android.purchases.components.CompareSeasonPassesContent
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CompareSeasonPassesScreen(
    viewModel: CompareSeasonPassesViewModel,
    onBuyNowClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onBack: () -> Unit
) {
    // A single instance is given to both AppToolbar and Screen, so both work from the same scroll
    // state; with pinned behavior the bar stays in place instead of collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The state is read through a delegate, so each new value from the view model recomposes this
    // screen and its content.
    val state by viewModel.state.rememberStateWithLifecycle()
    // Remembered across recompositions and used only as initialPage, so the content opens on the
    // first page (index 0).
    val selectedTabIndex by remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    Screen(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppToolbar(
                title = { Text(text = stringResource(R.string.compare_season_passes)) },
                scrollBehavior = scrollBehavior,
                navigationIcon = { RoundedBackButton(onBackPressed = { onBack() }) },
            )
        },
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        scrollBehavior = scrollBehavior,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The buy-now callback here takes a nullable URL, and the disclaimer is read from
                // the same state snapshot as the rest of the content.
                CompareSeasonPassesContent(
                    state = state,
                    // Only well-formed URLs are forwarded to the buy-now handler
                    onBuyNowClick = { url ->
                        if (url != null && URLUtil.isValidUrl(url)) {
                            onBuyNowClick(url)
                        }
                    },
                    onLaunchUrl = onLaunchUrl,
                    initialPage = selectedTabIndex,
                    disclaimer = state.disclaimer
                )
            }
        }
    )
}
