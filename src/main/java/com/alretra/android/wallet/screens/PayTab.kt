/*
 * Renders the wallet's pay tab. It shows either a list of saved payment cards or an add-card view
 * that collects a billing address and then shows a hosted payment form in a web view. PayTab reads
 * WalletPayState from the view model and sends every user input back as a WalletPayAction, except
 * the country choice, which goes through updateCountry. showPaymentView picks the add-card view or
 * the card list, isLoading swaps either one for a loader, and a non-empty iFrameUrl adds the web
 * view. BillingAddressContent, CardItem and CardsUI only read what they are passed and raise
 * callbacks, so the view model owns all form and list state.
 */
package com.alretra.android.wallet.screens

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.AndroidWalletWebView
import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialog
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.CountryCodePickerWithoutFlag
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.SwipeableCard
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.createCutter
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerListTextCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.R
import com.alretra.kmp.core.domain.wallet.model.CardNameType
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import kotlinx.coroutines.launch

/**
 * Draws the billing address form from state.billingInfo and state.billingError. Each field shows
 * the stored value and forwards raw text through its callback, so typed text appears only once the
 * caller's state holds it. A null error string becomes empty supporting text. The state field is
 * read-only and chooses from billingInfo.stateList: the first value of each pair is sent to
 * onStateEntered and the second is the shown label.
 */
@Composable
fun BillingAddressContent(
    state: WalletPayState,
    onBillingAddressEntered: (String) -> Unit,
    onCityEntered: (String) -> Unit,
    onCountryEntered: (String) -> Unit,
    onStateEntered: (String) -> Unit,
    onPostalCodeEntered: (String) -> Unit,
    onApartmentEntered: (String) -> Unit,
    isStateDropDownExpanded: (Boolean) -> Unit
) {

    // Runs once when this form enters composition and seeds the country with the first available
    // code, or with an empty string when countryCodes is empty. The key is Unit, so a later change
    // to countryCodes does not run it again.
    LaunchedEffect(Unit) { onCountryEntered(state.countryCodes.firstOrNull()?.code ?: "") }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.billing_address_title),
            style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            color = AlreTraTheme.colorScheme.primary,
        )

        VerticalSpacer(Dimens.Size8dp)
        val billingInfo = state.billingInfo
        val billingError = state.billingError

        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = billingInfo.streetName,
            onValueChange = onBillingAddressEntered,
            label = stringResource(R.string.address),
            supportingText = billingError.streetNameError ?: "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = billingInfo.cardHolderName,
            onValueChange = onApartmentEntered,
            label = stringResource(R.string.apt_ste_suite),
            supportingText = "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )

        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = billingInfo.city,
            onValueChange = onCityEntered,
            label = stringResource(R.string.hint_city),
            supportingText = billingError.cityError ?: "",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )

        // A dedicated interaction source with indication = null makes the box clickable without a
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Flips the flag as read from state, so the stored value decides the result. A
                    // tap while the menu is open requests false.
                    isStateDropDownExpanded(!state.billingInfo.isStateDropDownExpanded)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Disabled field; taps go to the surrounding box, which toggles the dropdown
            InputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = Dimens.Size300dp, max = Dimens.Size50dp),
                value = billingInfo.state,
                onValueChange = {},
                enabled = false,
                label = stringResource(R.string.state),
                supportingText = billingError.stateError ?: "",
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                disabledBorderColor = AlreTraTheme.colorScheme.secondary,
                disabledTextColor = AlreTraTheme.colorScheme.onSurface
            )

            // Expansion depends only on billingInfo.isStateDropDownExpanded. Tapping outside
            // reports false through the callback instead of closing the menu locally.
            DropdownMenu(
                expanded = billingInfo.isStateDropDownExpanded,
                onDismissRequest = { isStateDropDownExpanded(false) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp)
            ) {
                // Caps the list at DropdownMaxHeight and makes it scroll, so a long stateList does
                // not grow the menu past that height.
                Column(
                    modifier = Modifier
                        .heightIn(max = Dimens.DropdownMaxHeight)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    // One item per pair. An empty stateList gives a menu that opens with nothing
                    // in it.
                    billingInfo.stateList.forEach { data ->
                        DropdownMenuItem(
                            text = {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp), // Space between elements
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = data.second, style = AlreTraTheme.typography.labelMedium
                                    )
                                }
                            },
                            onClick = {
                                onStateEntered(data.first)
                                isStateDropDownExpanded(false)
                            }
                        )
                    }
                }
            }
        }

        // Taken here so the effect below can drop keyboard focus.
        val focusManager = LocalFocusManager.current
        // Reset the postal code whenever the country changes
        LaunchedEffect(billingInfo.country) {
            // The key is billingInfo.country, so this also runs on first composition and clears
            // any postal code already in state.
            onPostalCodeEntered("")
            // Dropping focus closes the keyboard, since the ZIP field below changes its keyboard
            // type with the country: "CA" gets Ascii and any other value gets Number.
            focusManager.clearFocus()
        }

        // ZIP Code
        InputField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = Dimens.Size300dp, max = Dimens.Size50dp),
            value = billingInfo.postalCode,
            onValueChange = onPostalCodeEntered,
            label = stringResource(R.string.hint_zip),
            supportingText = billingError.postalCodeError ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = if (billingInfo.country == "CA") KeyboardType.Ascii else KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        // Country code picker, shown only when codes are available
        if (state.countryCodes.isNotEmpty()) {
            // A selection reports only the chosen entry's code. It goes to the same
            // onCountryEntered as the seed above, and the resulting change to billingInfo.country
            // triggers the postal code reset.
            CountryCodePickerWithoutFlag(
                countryList = state.countryCodes,
                onCountrySelected = { onCountryEntered(it.code) },
            )
        }

        VerticalSpacer(Dimens.Size6dp)
    }
}

/**
 * Suppresses the lint warning that String.format below uses the default locale. Draws one saved
 * card as a swipeable tile keyed by its token. The gradient and icon are chosen by cardNameType,
 * followed by the masked number, the uppercased holder name and the expiry. SwipeableCard receives
 * onDeleteCardClick as its onDelete.
 */
@SuppressLint("DefaultLocale")
@Composable
fun CardItem(cardData: PaymentCard, onDeleteCardClick: () -> Unit) {
    // The first argument is the card token. The trailing positional {} fills a further parameter
    // with a no-op.
    SwipeableCard(
        cardData.token,
        content = {
            val namesType = cardData.cardNameType
            val rainbowColors = when(namesType) {
                // Each branch returns a three-stop colour list. Because the when is an expression
                // with no else, it must list every CardNameType value, so a new value needs a
                // branch here and in the icon mapping below.
                CardNameType.VISA -> {
                    listOf(
                        Color(0xFFDC0506),
                        Color(0xFFF25254),
                        Color(0xFFCE1C1D),
                    )
                }

                CardNameType.MASTER -> {
                    listOf(
                        Color(0xFF539D9D),
                        Color(0xFF79CCC2),
                        Color(0xFF3B919B),
                    )
                }

                CardNameType.AMEX -> {
                    listOf(
                        Color(0xFFE35D9E),
                        Color(0xFFFC93C0),
                        Color(0xFFE2629A),
                    )
                }

                CardNameType.DISCOVER -> {
                    listOf(
                        Color(0xFFE3AF5D),
                        Color(0xFFCFA558),
                        Color(0xFFD3B079),
                    )
                }

                // UNKNOWN cards get a fallback gradient whose last two stops are the same colour.
                CardNameType.UNKNOWN -> {
                    listOf(
                        Color(0xFF1B940B),
                        Color(0xFF36A527),
                        Color(0xFF36A527),
                    )
                }
            }

            val gradient =
                Brush.linearGradient(colors = rainbowColors)

            // Card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.Size180dp)
                    .background(gradient, RoundedCornerShape(Dimens.Size8dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // SpaceEvenly spreads the icon, the number row and the name/expiry row across the
                // fixed card height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = Dimens.Size16dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The same exhaustive mapping as the gradient. UNKNOWN falls back to a generic
                    // card drawable.
                    val icon = when (namesType) {
                        CardNameType.VISA -> {
                            R.drawable.ic_visa
                        }

                        CardNameType.MASTER -> {
                            R.drawable.ic_master
                        }

                        CardNameType.AMEX -> {
                            R.drawable.ic_amex
                        }

                        CardNameType.DISCOVER -> {
                            R.drawable.ic_discover
                        }

                        CardNameType.UNKNOWN -> {
                            R.drawable.ic_card
                        }
                    }
                    // The icon height is fixed at 60dp whatever the drawable's own size.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "VISA Logo",
                        modifier = Modifier
                            .height(60.dp)
                            .align(Alignment.Start)
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the masked number take the full row width.
                        Text(
                            text = cardData.maskedCardNumber,
                            modifier = Modifier.weight(1f),
                            color = AlreTraTheme.colorScheme.onPrimary,
                            fontSize = 20.sp
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This column and the expiry column both have weight 1f, so each gets half
                        // of the row. The expiry column aligns its text to the end.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.card_holder),
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = AlreTraTheme.colorScheme.onPrimary.copy(alpha = 0.67f)
                                )
                            )

                            VerticalSpacer(Dimens.Size6dp)

                            // Kotlin's uppercase() does not depend on locale, so the shown name
                            // does not vary with device language.
                            Text(
                                text = cardData.nameOnCard.uppercase(),
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = AlreTraTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }

                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {

                            Text(
                                text = stringResource(R.string.expiration),
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = AlreTraTheme.colorScheme.onPrimary.copy(alpha = 0.67f)
                                )
                            )

                            VerticalSpacer(Dimens.Size6dp)
                            // %02d zero-pads the month to two digits, so 3 becomes 03. %s prints
                            // the year exactly as stored, so the year part's width depends on the
                            // stored value.
                            Text(
                                text = String.format(
                                    "%02d-%s",
                                    cardData.expiryMonth,
                                    cardData.expiryYear
                                ),
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = AlreTraTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }

        },
        onDelete = onDeleteCardClick,
        {}
    )
}

/**
 * Shows the cards in a LazyColumn, or the empty-wallet screen when the list is empty. A card's
 * delete passes that card's token upward, so the caller identifies the card by token alone.
 */
@Composable
fun CardsUI(
    paymentCards: List<PaymentCard>,
    onAddButtonClick: () -> Unit,
    onDeleteCardClick: (String) -> Unit,
) {

    if (paymentCards.isNotEmpty()) {

        LazyColumn {
            // Called without a key, so rows are identified by their position in the list.
            items(paymentCards) { cardData ->
                CardItem(
                    cardData = cardData,
                    onDeleteCardClick = { onDeleteCardClick(cardData.token) },
                )
            }
        }

    } else {
        // With no cards, the add-card label and onAddButtonClick go to WalletEmptyScreen. This is
        // the only add entry point here, because PayTab hides its floating add button when the
        // list is empty.
        WalletEmptyScreen(
            stringResource(R.string.add_card),
            onAddButtonClick,
            true
        )
    }
}

/**
 * Hosts the tab. It collects state, shows the two confirmation sheets, handles back, and switches
 * between the add-card view and the card list. onWebViewStatusUpdated passes straight to the web
 * view. onPayTabBack runs only when back is pressed outside the add-card view.
 */
@Composable
fun PayTab(
    walletPayViewModel: WalletPayViewModel,
    onWebViewStatusUpdated: (String) -> Unit,
    onPayTabBack: () -> Unit
) {
    // A change to this state recomposes the function, so every branch below reflects the latest
    // view model state.
    val state by walletPayViewModel.state.rememberStateWithLifecycle()
    // Shared by every snackbar in this tab. It is remembered so queued messages survive
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // A scope tied to this composition, used to launch suspend calls from the effects below.
    val scope = rememberCoroutineScope()

    // Attached to the box around the web view, so that box can be scrolled into view when the form
    // address first appears.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Holds a pixel offset. It starts at 0, so a scroll requested before
    // the web view is laid out goes to the top.
    val webViewOffset = remember { mutableStateOf(0) }

    // Set by a web view callback and cleared by the effect that consumes it, so each request
    // scrolls only once.
    val scrollToWebView = remember { mutableStateOf(false) }

    // The disclaimer sheet stays up while the flag is set. Confirm and dismiss are both decided by
    // the view model.
    // Until the hosted form's address arrives, the open payment view asks for the disclaimer.
    if (state.showPaymentWebView && state.iFrameUrl.isEmpty()) {
        ConfirmationBottomSheetDialog(
            title = stringResource(R.string.disclaimer),
            description = stringResource(R.string.payment_disclaimer),
            onOkClick = { walletPayViewModel.handleAction(WalletPayAction.OnAddPaymentMethod()) },
            onDismiss = { walletPayViewModel.handleAction(WalletPayAction.OnAddBackPress) }
        )
    }
    // Shown while canShowDeletePopup is set. OK and dismiss each send their own action, and the
    // sheet stays up until state clears the flag.
    if (state.canShowDeletePopup) {
        ConfirmationBottomSheetDialog(
            title = stringResource(R.string.delete_card),
            description = stringResource(R.string.delete_card_confirmation),
            onOkClick = { walletPayViewModel.handleAction(WalletPayAction.OnConfirmDeleteCardPress) },
            onDismiss = { walletPayViewModel.handleAction(WalletPayAction.OnDismissConfirmDeleteDialog) }
        )
    }
    // Read into a local once per composition, so the back handler and both branches below use the
    // same value.
    val showPaymentView = state.showPaymentView
    BackHandler {
        // Back in the add-card view sends OnAddBackPress, the same action the disclaimer's dismiss
        // sends. Elsewhere the tab's own back callback runs. The handler is enabled in both views,
        // so it takes back presses in either one.
        if (showPaymentView) walletPayViewModel.handleAction(WalletPayAction.OnAddBackPress) else onPayTabBack()
    }

    // Hoisted so the web-view scroll effect can drive the add-card column.
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        if (showPaymentView) {

            if (state.isLoading) {
                // While loading, the whole add-card view is replaced by a centred loader. The
                // form, the web view and their effects then leave composition, and the effects
                // start again when loading ends.
                ContentLoader(modifier = Modifier.align(Alignment.Center))
            } else {

                // imePadding keeps the scrolling form clear of the on-screen keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Unlike the other fields, the country goes straight to updateCountry instead
                    // of through handleAction.
                    BillingAddressContent(
                        state = state,
                        onBillingAddressEntered = { walletPayViewModel.handleAction(WalletPayAction.OnStreetNameEntered(it)) },
                        onCityEntered = { walletPayViewModel.handleAction(WalletPayAction.OnCityEntered(it)) },
                        onCountryEntered = { walletPayViewModel.updateCountry(it) },
                        onStateEntered = { walletPayViewModel.handleAction(WalletPayAction.OnStateEntered(it)) },
                        onPostalCodeEntered = { walletPayViewModel.handleAction(WalletPayAction.OnPostalCodeEntered(it)) },
                        onApartmentEntered = { walletPayViewModel.handleAction(WalletPayAction.OnApartmentEntered(it)) },
                        isStateDropDownExpanded = { walletPayViewModel.handleAction(WalletPayAction.OnStateDropDownExpanded(it)) })

                    // Remembered so the same cutter instance guards every tap on the card below
                    // across recompositions.
                    val multipleEventsCutter = remember { MultipleEventsCutter.createCutter() }

                    ElevatedCard(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .clickable {
                                multipleEventsCutter.cut {
                                    // Checks the billing info as it stands in state at the moment
                                    // of the tap.
                                    if (!state.shouldEnablePayment) {
                                        // When the billing info does not yet allow payment, the
                                        // tap only asks the view model to show required-field
                                        // errors. When it does allow payment, the tap does
                                        // nothing.
                                        walletPayViewModel.handleAction(WalletPayAction.OnShowRequiredFieldError)
                                    }
                                }
                            },
                        shape = AlreTraTheme.shapes.small
                    ) {
                        Text(text = stringResource(R.string.update_billing_info))
                    }

                    VerticalSpacer(Dimens.Size16dp)

                    // Scroll the web view into view once it is shown
                    LaunchedEffect(state.iFrameUrl.isNotEmpty()) {
                        // The key is a Boolean, so this runs on first composition and when the
                        // address switches between empty and non-empty, but not when one address
                        // replaces another. The check skips the empty case.
                        if (state.iFrameUrl.isNotEmpty()) {
                            // Launched in the outer scope, so the scroll continues even if a key
                            // change cancels this effect.
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    }

                    LaunchedEffect(scrollToWebView.value) {
                        if (scrollToWebView.value) {
                            // Scrolls to the web view's last recorded y offset. For example, a box
                            // placed at 1200 px gives animateScrollTo(1200), limited to the scroll
                            // state's range. Resetting the flag afterwards lets the next request
                            // from the web view change the key again and scroll again.
                            scrollState.animateScrollTo(webViewOffset.value)
                            scrollToWebView.value = false
                        }
                    }

                    if (state.iFrameUrl.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned {
                                    // Records the box's y offset within its parent in whole
                                    // pixels, truncated by toInt(). It is refreshed each time the
                                    // box is positioned.
                                    webViewOffset.value = it.positionInParent().y.toInt()
                                }
                                .bringIntoViewRequester(bringIntoViewRequester)
                        ) {
                            // Positional arguments, in order: the form address, the status
                            // callback, a no-op, a callback that sets the scroll request above,
                            // and one that forwards the value it receives as
                            // OnCardHolderNameEntered.
                            AndroidWalletWebView(
                                state.iFrameUrl,
                                onWebViewStatusUpdated,
                                {},
                                { scrollToWebView.value = true },
                                { walletPayViewModel.handleAction(WalletPayAction.OnCardHolderNameEntered(it)) },
                                showCardHolderName = true,
                            )
                        }
                    }

                    VerticalSpacer(Dimens.Size32dp)

                    // Keyed on state.error, so each new error value shows one snackbar, and values
                    // that are not SnackState.Alert show nothing. This effect exists only in the
                    // non-loading add-card view, and it runs again for the current error whenever
                    // that view re-enters composition.
                    LaunchedEffect(state.error) {
                        (state.error as? SnackState.Alert)?.let { alert ->
                            scope.launch {
                                // showSnackbar suspends until the snackbar is dismissed, so it
                                // runs in the outer scope instead of holding this effect.
                                snackbarHostState.showSnackbar(alert.message)
                            }
                        }
                    }
                }

            }

        } else {


            if (state.isLoading) {

                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // While loading, the list view shows shimmer placeholders instead of the
                    // cards.
                    ShimmerListTextCard()
                }
            } else {

                // Adding opens the add-card view through OnShowPaymentView. Deleting sends the
                // card's token in OnDeleteCardPress, which leads to the confirmation sheet above.
                CardsUI(state.paymentCards,
                    onAddButtonClick = { walletPayViewModel.handleAction(WalletPayAction.OnShowPaymentView) },
                    onDeleteCardClick = { walletPayViewModel.handleAction(WalletPayAction.OnDeleteCardPress(it)) }
                )

            }

        }

        // Add Card Button
        if (!showPaymentView) {
            // The floating button appears only when there are cards; with none, CardsUI's empty
            // screen offers the add action instead. isLoading is not checked here, so the button
            // stays visible over the shimmer while the current list is non-empty.
            if (state.paymentCards.isNotEmpty()) {
                PrimaryButton(
                    text = stringResource(R.string.add_card),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = Dimens.Size24dp)
                        .wrapContentWidth(),
                    loading = false,
                    onClick = { walletPayViewModel.handleAction(WalletPayAction.OnShowPaymentView) }
                )

            }
        }

        // Declared last in the Box, so snackbars draw above the content. imePadding lifts them
        // above the keyboard.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.imePadding(),
            snackbar = { Snackbar(it) }
        )
    }
}
