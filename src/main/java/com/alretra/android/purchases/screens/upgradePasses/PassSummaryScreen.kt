/*
 * Shows the user's purchased tickets as a list of cards and lets them activate one through a
 * bottom sheet. The view model's state supplies the ticket list, snackbar state and a
 * wallet-redirect flag. PassContent stays stateless and only reports the chosen barcode upward.
 * PassSummaryScreen keeps two local values, the chosen barcode and whether the sheet is open, and
 * sets both in one callback so the sheet never opens without a barcode. Confirming in the sheet
 * hands that stored barcode to onActivateClicked, and dismissing clears both values.
 */
package com.alretra.android.purchases.screens.upgradePasses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.ActivatePassBottomSheet
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.ticketGrayColor
import com.alretra.android.core.ui.theme.ticketNameColor
import com.alretra.android.core.ui.theme.ticketTypeColor
import com.alretra.android.purchases.R
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel

/**
 * The opt-in is required because TopAppBarDefaults.enterAlwaysScrollBehavior is marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassSummaryScreen(
    onBack: () -> Unit,
    onActivateClicked: (String) -> Unit,
    onRedirectToWalletScreen: () -> Unit,
    viewModel: PassSummeryViewModel
) {
    // One instance is handed to both AppToolbar and Screen, so the toolbar and the content share a
    // single scroll state.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Despite its name, this holds the whole screen state: the list under tickets.tickets, plus
    // snackState and redirectToWalletScreen.
    val tickets by viewModel.state.rememberStateWithLifecycle()
    // Plain remember (not rememberSaveable) means the open sheet and stored barcode are lost if
    // the composition is recreated, for example on a configuration change.
    var showActivatePassBottomSheet by remember { mutableStateOf(value = false) }
    var passBarcode by remember { mutableStateOf(value = "") }
    // This runs as an effect keyed on the flag, so the callback fires once each time
    // redirectToWalletScreen becomes true, not on every recomposition.
    LaunchedEffect(tickets.redirectToWalletScreen) {
        // The effect also runs on first composition and whenever the flag returns to false, so
        // this check keeps the callback to the true case only.
        if (tickets.redirectToWalletScreen) onRedirectToWalletScreen()
    }

    // The snackbar state comes from the view model, so messages shown here are driven by state
    // changes rather than local calls.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = tickets.snackState,
        topBar = {
            AppToolbar(
                title = { },
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    RoundedBackButton(onBackPressed = { onBack() })
                }
            )
        },
        scrollBehavior = scrollBehavior
    ) {
        // Choosing a ticket remembers its barcode and opens the activation sheet
        PassContent(items = tickets.tickets, onActivate = { barcode ->
            passBarcode = barcode
            showActivatePassBottomSheet = true
        })

        // The sheet is hidden by removing it from composition. Only onDismiss clears the flag, so
        // clicking activate leaves the sheet shown until it is dismissed.
        if (showActivatePassBottomSheet) {
            // The lambda reads passBarcode when it is clicked, which is the value set by the card
            // that opened the sheet.
            ActivatePassBottomSheet(
                barcodeNo = passBarcode,
                onActivateClicked = { onActivateClicked(passBarcode) },
                onDismiss = {
                    passBarcode = ""
                    showActivatePassBottomSheet = false
                }
            )
        }
    }
}

/**
 * Because PassContent is stateless, the preview needs no view model. With an empty list it renders
 * only the three header texts.
 */
@Preview(showBackground = true)
@Composable
fun UpdatePassSummaryPreview() {
    AlreTraTheme {
        PassContent(items = emptyList(), onActivate = { })
    }
}

/**
 * Stateless body of the screen: three fixed header texts, then one card per ticket. Each card's
 * button sends that ticket's barcodeNo to onActivate, and the caller decides what activation
 * means.
 */
@Composable
private fun PassContent(
    items: List<TicketsModel>,
    onActivate: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.tickets),
            modifier = Modifier.padding(bottom = Dimens.Size16dp),
            style = AlreTraTheme.typography.titleLarge
        )

        Text(
            text = stringResource(R.string.purchased_ticket_desc),
            modifier = Modifier.padding(bottom = Dimens.Size32dp),
            color = Color.DarkGray,
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.labelLarge
        )

        Text(
            text = stringResource(R.string.general_admission),
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .padding(bottom = Dimens.Size16dp),
            style = AlreTraTheme.typography.titleMedium
        )

        // Items get no explicit key, so rows are identified by position. An empty list draws
        // nothing below the headers.
        LazyColumn {
            // Each card's button lambda captures this model, so pressing it reports this ticket's
            // barcode and no other.
            items(items) { model ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size12dp),
                    shape = RoundedCornerShape(Dimens.Size16dp),
                    colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
                    elevation = CardDefaults.cardElevation(defaultElevation = Dimens.cardElevation)
                ) {
                    Column {
                        // The header band has a fixed height and a horizontal gradient of five
                        // colour stops spread evenly across the card's width.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(Dimens.TicketHeaderHeight)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFF426096),
                                            Color(0xFF8FA0C6),
                                            Color(0xFFBADFF5),
                                            Color(0xFF91B3DB),
                                            Color(0xFF40538A)
                                        )
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // ticketType is shown here on the gradient and again below the name in
                            // a smaller style.
                            Text(
                                text = model.ticketType,
                                color = ticketGrayColor,
                                style = AlreTraTheme.typography.titleMedium
                            )
                        }

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.Size32dp, vertical = Dimens.Size12dp)
                        ) {
                            Text(
                                text = model.ticketName,
                                color = ticketNameColor,
                                style = AlreTraTheme.typography.titleLarge
                            )
                            // eCommCategory appears as a secondary line under the ticket name,
                            // using the same colour.
                            Text(
                                text = model.eCommCategory,
                                color = ticketNameColor,
                                style = AlreTraTheme.typography.labelMedium
                            )
                            Text(
                                text = model.ticketType,
                                modifier = Modifier.padding(top = Dimens.Size12dp, bottom = Dimens.Size16dp),
                                color = ticketTypeColor,
                                style = AlreTraTheme.typography.labelSmall
                            )
                        }

                        // The button only forwards model.barcodeNo. Storing it and opening the
                        // sheet happen in the onActivate passed in by PassSummaryScreen.
                        PrimaryButton(
                            text = stringResource(R.string.grid_item_button_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = Dimens.Size12dp, end = Dimens.Size12dp, bottom = Dimens.Size12dp),
                            onClick = { onActivate(model.barcodeNo) }
                        )
                    }
                }
            }
        }
    }
}
