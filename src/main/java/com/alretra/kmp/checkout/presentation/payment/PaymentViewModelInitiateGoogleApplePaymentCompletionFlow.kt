/*
 * Completes a wallet payment in order: it opens a payment block for the cart total, trades the
 * wallet token for payment keys, reloads the cart into state, then checks out with the billing
 * address and raw payment data. Each step needs the previous result, so a failed response is
 * passed to reportFailure and the flow returns.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.domain.checkout.model.payment.BillingAddress
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Flow: get instance id, user token, fetch cart, checkout.
 */
internal class PaymentViewModelInitiateGoogleApplePaymentCompletionFlow(
    private val model: PaymentViewModel,
    private val token: String,
    private val paymentMethodData: String,
    private val city: String,
    private val state: String,
    private val address: String,
    private val zipCode: String,
    private val countryCode: String,
    private val cardHolderName: String,
) {
    suspend fun invoke() {
        // Nothing in this method clears the loading flag again.
        model.updateState { copy(isLoading = true) }
        val walletRepository = model.walletRepository
        val fenraVik = model.commerceToolDataSource
        val cartTotal = fenraVik.getPriceAmount(model.state.value.shoppingCart?.totalGross).toString()
        val instanceId = walletRepository.initFreedomPayBlock("", cartTotal)
        // Stopping here keeps later calls from running without an instance id.
        if (instanceId !is ApiResponse.Success) { reportFailure(instanceId); return }
        // The session key may be null; checkout then sends an empty string.
        val sessionData = model.extractSessionKey(instanceId.data)
        // Payment type 5 is the wallet token.
        val userTokenRes = walletRepository.getPaymentsKeysFromHPC(token, 5, sessionData)
        if (userTokenRes !is ApiResponse.Success) { reportFailure(userTokenRes); return }
        val hpcModel = userTokenRes.data
        val cart = model.commerceToolRepository.loadFenraVik()
        model.updateState { GooglePayCartReducer(cart)(it) }
        // State is read after the cart reducer runs, so checkout sends the freshly loaded cart.
        val state = model.state.value
        // Inside this call, state names the local snapshot, so the region is reached as
        // this.state; parsing paymentMethodData throws if it is not a JSON object, and nothing
        // here catches that.
        val checkoutRes = walletRepository.checkout(
            email = state.email,
            nameOnCard = cardHolderName,
            sessionKey = sessionData ?: "",
            cardToken = "",
            paymentMethod = hpcModel.paymentType ?: "",
            paymentKeys = hpcModel.paymentKeys,
            attributes = listOf(NetworkWebViewResponse.Attribute("Raw", Json.parseToJsonElement(paymentMethodData).jsonObject)),
            shoppingCart = state.shoppingCart?.copy(
                billingAddress = BillingAddress(
                    city = city,
                    country = countryCode,
                    additionalAddressInfo = "",
                    streetName = address,
                    postalCode = zipCode,
                    apartment = "",
                    state = this.state,
                ),
            ),
            isCreditCardSaveable = false,
            fpToken = model.settingsDao.fpUserToken ?: "",
        )
        if (checkoutRes is ApiResponse.Success) {
            val paymentsModel = checkoutRes.data
            // A checkout with no tickets takes the default reducer instead.
            if (paymentsModel.ticketsList.isNotEmpty()) model.updateState { TicketUpgradeReducer(paymentsModel)(it) }
            else model.updateState { PaymentStateDefaultReducer(it) }
        }
        // Reached on both outcomes; for a success reportFailure changes nothing.
        reportFailure(checkoutRes)
    }

    // Shows the error of a failed response; successful responses are ignored.
    private fun reportFailure(response: ApiResponse<*>) {
        if (response is ApiResponse.Failure.Error) {
            // The error body's message is wrapped in an Exception so one formatter serves both
            // failure kinds.
            model.updateState { FreedomPayErrorReducer(model.errorHandler.formatError(Exception(response.message())))(it) }
        }
        if (response is ApiResponse.Failure.Exception) {
            model.updateState { FreedomPayExceptionReducer(model.errorHandler.formatError(response.throwable))(it) }
        }
    }
}
