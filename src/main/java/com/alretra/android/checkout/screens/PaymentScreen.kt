/*
 * Renders the checkout payment step from two view models whose state flows are collected as
 * Compose state. Nothing is changed here directly: field edits, card taps and button presses go
 * out through the callback parameters, and new values come back in through the payment view
 * model's state. state.showPaymentWebView switches between the hosted card form and the billing
 * form with saved cards and pay buttons. The Google Pay button builds a request from PaymentsUtil
 * values and the cart total, and a successful wallet result is unpacked into eight strings for
 * onGooglePayPaymentComplete.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.alretra.android.R
import com.alretra.android.checkout.component.CardPaymentWebViewContent
import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel
import com.alretra.android.checkout.screens.googlePay.PaymentUiState
import com.alretra.android.checkout.screens.googlePay.PaymentsUtil
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject

/**
 * The payment page: billing e-mail and address, the saved cards, a new card in the card
 * processor's hosted form, and Google Pay when the device can use it. A completed payment goes on
 * through onNavigateToWallet.
 */
@Composable
internal fun PaymentScreen(
    vm: PaymentViewModel,
    googlePayViewModel: GooglePayViewModel,
    onBackPressed: () -> Unit,
    onNavigateToWallet: (Boolean) -> Unit,
    onAddBackPress: () -> Unit,
    onWebViewStateUpdated: (String) -> Unit,
    onDebitCardClick: () -> Unit,
    onCardSelected: (String) -> Unit,
    onWalletPayNow: () -> Unit,
    onPageLoadingFinish: () -> Unit,
    onGooglePayPaymentComplete: (String, String, String, String, String, String, String, String) -> Unit,
    onPaymentMethods: () -> Unit,
    onEmailEntered: (String) -> Unit,
    onStreetNameEntered: (String) -> Unit,
    onCityEntered: (String) -> Unit,
    onCountryEntered: (String) -> Unit,
    onStateEntered: (String) -> Unit,
    onPostalCodeEntered: (String) -> Unit,
    onShowRequiredFieldError: () -> Unit,
    onApartmentEntered: (String) -> Unit,
    onWebViewErrorReceived: (String) -> Unit,
    onNameOnCardEntered: (String) -> Unit,
    onSaveToWalletCheckChanged: (Boolean) -> Unit,
    onNameOnCardError: (Boolean) -> Unit,
    onStateDropDownExpanded: (Boolean) -> Unit,
) {
    // Every field, card row and flag below is read from this value, so each new state from the
    // view model redraws the page.
    val state by vm.state.collectAsState()
    val googlePayState by googlePayViewModel.uiState.collectAsState()
    // The wallet's answer goes back through the view model's completion handler; a cancelled or
    // failed request changes nothing.
    val onGooglePayResult: (Task<PaymentData>) -> Unit = { task ->
        if (task.isSuccessful) {
            // task.result is read only inside the isSuccessful branch, since reading the result of
            // a failed Play services task throws.
            val data = task.result
            // Can be null; each address value below then becomes an empty string through the safe
            // call and orEmpty.
            val address = GooglePayViewModel.getShippingAddress(data)
            // Walks paymentMethodData, then tokenizationData, then token; if either object is
            // missing the chain yields null and the token becomes an empty string instead of
            // throwing.
            val token = JSONObject(data.toJson()).optJSONObject("paymentMethodData")
                ?.optJSONObject("tokenizationData")?.optString("token").orEmpty()
            // All eight arguments are plain Strings passed by position (token, full response JSON,
            // address1, administrativeArea, countryCode, locality, name, postalCode), so the
            // receiver must take them in this order.
            onGooglePayPaymentComplete(
                token,
                data.toJson(),
                address?.optString("address1").orEmpty(),
                address?.optString("administrativeArea").orEmpty(),
                address?.optString("countryCode").orEmpty(),
                address?.optString("locality").orEmpty(),
                address?.optString("name").orEmpty(),
                address?.optString("postalCode").orEmpty(),
            )
        }
    }

    // Keyed on the flag, the effect restarts only when navigateToSuccess changes, so a flag that
    // stays true navigates once rather than on every recomposition.
    LaunchedEffect(state.navigateToSuccess) {
        if (state.navigateToSuccess) onNavigateToWallet(false)
    }

    Screen(
        modifier = Modifier.fillMaxSize(),
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                title = { Text(stringResource(R.string.payment_title)) },
                actions = { RoundedBackButton(onBackPressed = onBackPressed) },
            )
        },
    ) {
        // The hosted form replaces the whole billing column while this flag is set; the billing
        // values live in state, so they reappear when it clears.
        if (state.showPaymentWebView) {
            // Given the whole state; name on card, the save-to-wallet check, name errors, page
            // state changes and load errors come back through the matching callbacks.
            CardPaymentWebViewContent(
                state = state,
                onAddBackPress = onAddBackPress,
                onWebViewStateUpdated = onWebViewStateUpdated,
                onWebViewError = onWebViewErrorReceived,
                nameOnCard = onNameOnCardEntered,
                isSaveToWalletChecked = onSaveToWalletCheckChanged,
                isNameOnCardError = onNameOnCardError,
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.ScreenHorizontalPadding),
            ) {
                // Each field shows the value from state and only forwards edits, so typed text
                // appears only after the view model stores it and the state recomposes.
                InputField(value = state.email, onValueChange = onEmailEntered, label = stringResource(R.string.email))
                InputField(value = state.billingInfo.streetName, onValueChange = onStreetNameEntered, label = stringResource(R.string.payment_street))
                InputField(value = state.billingInfo.apartment, onValueChange = onApartmentEntered, label = stringResource(R.string.payment_apartment))
                InputField(value = state.billingInfo.city, onValueChange = onCityEntered, label = stringResource(R.string.hint_city))
                InputField(value = state.billingInfo.state, onValueChange = onStateEntered, label = stringResource(R.string.state))
                InputField(value = state.billingInfo.country, onValueChange = onCountryEntered, label = stringResource(R.string.country))
                InputField(value = state.billingInfo.postalCode, onValueChange = onPostalCodeEntered, label = stringResource(R.string.hint_zip))
                // A null card list draws no rows. Selection is kept as the masked number string,
                // with an empty string meaning no card chosen.
                state.paymentCards.orEmpty().forEach { card ->
                    // Choosing the selected card again clears the selection.
                    Text(
                        text = card.maskedCardNumber,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onCardSelected(if (state.selectedCardNumber == card.maskedCardNumber) "" else card.maskedCardNumber) },
                    )
                }
                // Hidden while the selection is empty, so pay-now is offered only once a saved
                // card is chosen.
                if (state.selectedCardNumber.isNotEmpty()) {
                    // Built from this composition's state with onWalletPayNow,
                    // onShowRequiredFieldError and 0; its invoke becomes the click handler, and a
                    // new one is made on each recomposition.
                    PrimaryButton(
                        text = stringResource(R.string.payment_pay_now),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = PaymentConditionalAction(state, onWalletPayNow, onShowRequiredFieldError, 0)::invoke,
                    )
                }
                // Always shown, unlike pay-now, with the same wrapper around onDebitCardClick and
                // 1; the test tag lets UI tests find the button.
                PrimaryButton(
                    text = stringResource(R.string.payment_new_card),
                    modifier = Modifier.fillMaxWidth().testTag("payment_new_card"),
                    onClick = PaymentConditionalAction(state, onDebitCardClick, onShowRequiredFieldError, 1)::invoke,
                )
                // Any Google Pay state other than Available leaves the button out.
                if (googlePayState is PaymentUiState.Available) {
                    // The request copies PaymentsUtil.baseRequest by reparsing its string, so the
                    // puts leave the shared object unchanged. With no cart or totalGross,
                    // getPriceAmount gets null and the currency falls back to USD; the answer
                    // arrives later in onGooglePayResult.
                    PrimaryButton(
                        text = stringResource(R.string.payment_google_pay),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            val request = JSONObject(PaymentsUtil.baseRequest.toString())
                                .put("allowedPaymentMethods", PaymentsUtil.gatewayTokenizations)
                                .put("merchantInfo", PaymentsUtil.merchantInfo)
                                .put("shippingAddressRequired", true)
                                .put(
                                    "transactionInfo",
                                    JSONObject()
                                        .put("totalPrice", vm.commerceToolDataSource.getPriceAmount(state.shoppingCart?.totalGross).toString())
                                        .put("totalPriceStatus", "FINAL")
                                        .put("currencyCode", state.shoppingCart?.totalGross?.currencyCode ?: "USD"),
                                )
                            googlePayViewModel.paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.toString()))
                                .addOnCompleteListener(onGooglePayResult)
                        },
                    )
                }
            }
        }
    }
}
