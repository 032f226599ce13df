/*
 * Shows the passes that can be upgraded, as a scrolling list of cards built from the view model's
 * state. The entry composable collects that state with lifecycle awareness and hands the same
 * State object down to the body, so each recomposition reads the latest product upgrades and snack
 * state. The list and each card are plain composables that only take data and a callback. A tap on
 * a card reports that ticket's barcode and upgrade ids through onTicketSelected, and the back
 * button reports through onBack; navigation is left to the caller.
 */
package com.alretra.android.purchases.screens.upgradePasses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.barcodeColor
import com.alretra.android.core.ui.theme.bodyLargeColor
import com.alretra.android.core.ui.theme.imageBackground
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState

/**
 * Connects the view model to the screen frame: the top bar, snack state and scroll behavior go to
 * Screen, and the list becomes Screen's content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpgradeYourVisitScreen(
    viewModel: UpgradePassViewModel,
    onBack: () -> Unit,
    onTicketSelected: (barcode: String, upgradeIds: List<String>) -> Unit,
) {
    // The same scroll behavior goes to both the toolbar and Screen, so scrolling the content can
    // move the toolbar; with enterAlways it hides on scroll up and comes back on any scroll down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Holds a State rather than a snapshot value, so reads of viewState.value below trigger
    // recomposition when the view model emits.
    val viewState = viewModel.state.rememberStateWithLifecycle()
    // snackState is read from the current state on each recomposition, so a new snack from the
    // view model reaches Screen without extra wiring.
    Screen(
            modifier = Modifier.fillMaxSize(),
            containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
            snackState = viewState.value.snackState,
            topBar = { renderAppBar(scrollBehavior, onBack) },
            scrollBehavior = scrollBehavior,
            content = { screenBodyContent(onTicketSelected, viewState) }
    )
}

/**
 * Builds the toolbar and gives it the scroll behavior shared with Screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderAppBar(scrollBehavior: TopAppBarScrollBehavior, onBack: () -> Unit) {
    // The title slot holds only the back button.
    AppToolbar(
            scrollBehavior = (scrollBehavior),
            title = { renderBackButton(onBack) }
    )
}

@Composable
private fun renderBackButton(onBack: () -> Unit) {
    RoundedBackButton(onBackPressed = { onBack() })
}

/**
 * The BoxScope receiver matches the receiver of Screen's content lambda, which is the only place
 * this is called. Reading viewState.value here, rather than in the parent, keeps the state read
 * inside this smaller scope.
 */
@Composable
private fun BoxScope.screenBodyContent(
    onTicketSelected: (barcode: String, upgradeIds: List<String>) -> Unit,
    viewState: State<UpgradePassState>
) {
    UpgradeYourVisitScreenContent(
        list = viewState.value.productUpgrades,
        onTicketSelected = onTicketSelected
    )
}

/**
 * Stateless list of upgrade cards, which also lets the preview render it without a view model.
 */
@Composable
private fun UpgradeYourVisitScreenContent(
    list: List<UpgradePassViewModel.ProductUpgradeWithTicket>,
    onTicketSelected: (barcode: String, upgradeIds: List<String>) -> Unit,
) {
    Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The heading appears only when there is at least one ticket; an empty list leaves just an
        // empty LazyColumn with no title.
        if (list.isNotEmpty()) {
            Text(
                    text = stringResource(R.string.upgrade_your_visit),
                    modifier = Modifier.padding(bottom = Dimens.Size12dp),
                    style = AlreTraTheme.typography.titleMedium,
            )
        }
        // Only this LazyColumn scrolls; the heading above it stays fixed inside the padded Column.
        LazyColumn {
            // No key is given, so items are tracked by position in the list. Every card, including
            // the last one, is followed by a 16dp gap.
            items(list) { ticket ->
                UpgradeTicketCard(ticket = ticket, onTicketSelected = onTicketSelected)
                VerticalSpacer(height = Dimens.Size16dp)
            }
        }
    }
}

/**
 * Card for one ticket. The whole card is the tap target, and the tap forwards the ticket's barcode
 * and upgrade ids.
 */
@Composable
fun UpgradeTicketCard(
    ticket: UpgradePassViewModel.ProductUpgradeWithTicket,
    onTicketSelected: (barcode: String, upgradeIds: List<String>) -> Unit
) {
    // Modifier order matters here: clip comes first, so the click indication and the background
    // drawn after it are cut to a shape with only the top corners rounded. The background itself
    // uses a 12dp radius on all four corners, so its bottom corners are rounded by its own shape,
    // not by the clip.
    Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                        RoundedCornerShape(
                                topStart = Dimens.Size12dp,
                                topEnd = Dimens.Size12dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                        )
                )
                .clickableIfNotNull {
                    // The ticket's barcode goes first and its upgrade ids second, matching the order
                    // of onTicketSelected's parameters.
                    onTicketSelected(
                            ticket.productUpgrade.barcode,
                            ticket.productUpgrade.upgradeIdCollection
                    )
                }
                .background(
                        AlreTraTheme.colorScheme.onPrimary,
                        RoundedCornerShape(size = Dimens.Size12dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // Banner across the full card width; ContentScale.Fit keeps the image's proportions, and
        // imageBackground fills any space the image leaves.
        Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
                content = {
                    Image(
                            painter = painterResource(id = R.drawable.ceoaxe_valuebg_purchased),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = imageBackground),
                            contentScale = ContentScale.Fit
                    )
                }
        )

        // Label row, inset 18dp from the start, with 4dp between its texts. A null flag shows as
        // an empty text, so the row keeps the same layout.
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    HorizontalSpacer(width = Dimens.Size18dp)
                    Text(
                            text = "",
                            style = AlreTraTheme.typography.bodySmall,
                            color = TextColor,
                            textAlign = TextAlign.Center
                    )
                    HorizontalSpacer(width = Dimens.Size4dp)
                    // The view model's flag: shown for a pass that can be upgraded or is being upgraded in the cart.
                    Text(
                            text = ticket.flag.orEmpty(),
                            style = AlreTraTheme.typography.bodySmall,
                            color = TextColor,
                            textAlign = TextAlign.Center
                    )
                    HorizontalSpacer(width = Dimens.Size4dp)
                    Text(
                            text = stringResource(R.string.valueBG_price_string_1_order),
                            style = AlreTraTheme.typography.labelLarge,
                            color = TextColor,
                            textAlign = TextAlign.Center
                    )

                }
        )
        // Ticket summary: a 65dp icon, then a column with the ticket title and the barcode placed
        // into a formatted string resource.
        Row(
                modifier = Modifier.padding(Dimens.Size16dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                            painter = painterResource(id = R.drawable.ceoaxe_value_bg_ticket),
                            contentDescription = null,
                            modifier = Modifier.size(Dimens.Size65dp),
                    )
                    HorizontalSpacer(width = Dimens.Size16dp)
                    Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Text(
                                        text = stringResource(R.string.ticket_ceo_axe),
                                        style = AlreTraTheme.typography.bodyLarge,
                                        color = bodyLargeColor
                                )
                                Text(
                                        text = stringResource(
                                                R.string.value_bg_barcode_half,
                                                ticket.productUpgrade.barcode
                                        ),
                                        modifier = Modifier.padding(top = Dimens.Size6dp),
                                        style = AlreTraTheme.typography.labelMedium,
                                        color = barcodeColor,
                                        textAlign = TextAlign.Start
                                )
                            }
                    )
                }

        )


    }
}

/**
 * The preview passes an empty list, so it shows only the padded empty column, with no heading and
 * no cards.
 */
@Preview
@Composable
fun UpgradeYourVisitScreenPreview() {
    // The theme wrapper is needed because the content reads AlreTraTheme typography.
    AlreTraTheme {
        UpgradeYourVisitScreenContent(list = emptyList(), onTicketSelected = { _, _ -> })
    }
}
