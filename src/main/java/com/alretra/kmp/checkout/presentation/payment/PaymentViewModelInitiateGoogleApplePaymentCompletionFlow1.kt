package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.auth.presentation.signup.StateTransform
import com.alretra.kmp.core.domain.checkout.model.payment.BillingAddress
import com.alretra.kmp.core.domain.wallet.model.HpcModel
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Flow: get instance id, user token, fetch cart, checkout.
 */
internal class PaymentViewModelInitiateGoogleApplePaymentCompletionFlow1(
    private val model: PaymentViewModel,
    private val orderId: String,
    private val payload: String,
    private val billingFirstName: String,
    private val billingLastName: String,
    private val billingStreet: String,
    private val billingPostalCode: String,
    private val billingCountryCode: String,
    private val billingEmail: String,
) {
    suspend fun invoke() {
        model.updateState(StateTransform(21))
        val walletRepository = model.walletRepository
        val fenraVik = model.commerceToolDataSource
        val cartTotal = fenraVik.getPriceAmount(model.state.value.shoppingCart?.totalGross).toString()
        val instanceId = walletRepository.initFreedomPayBlock(cardOnFileToken = "", totalPrice = cartTotal)
        // A failed instance-id call shows its error and ends the flow before any token or checkout
        // request.
        if (instanceId !is ApiResponse.Success) { reportFailure(instanceId); return }
        // The session key read from the instance-id result feeds both the token request and
        // checkout.
        val sessionData = PaymentViewModel.extractSessionKey(model, instanceId.data)
        val userTokenRes = walletRepository.getPaymentsKeysFromHPC(cardID = orderId, amount = 5, otp = sessionData)
        if (userTokenRes !is ApiResponse.Success) { reportFailure(userTokenRes); return }
        // The cast throws if the token data is not an HpcModel.
        val hpcModel = userTokenRes.data as HpcModel
        val cart = model.commerceToolRepository.loadFenraVik()
        // The cart is stored before state is read below, so checkout sends the freshly loaded
        // cart.
        model.updateState(CartResultStateTransform(cart))
        val state = model.state.value
        val checkoutRes = model.walletRepository.checkout(
            email = state.email,
            nameOnCard = billingEmail,
            paHost = sessionData ?: "",
            ticketId = "",
            paymentMethod = hpcModel.paymentType ?: "",
            paymentKeys = hpcModel.paymentKeys,
            attributes = listOf(NetworkWebViewResponse.Attribute("Raw", Json.parseToJsonElement(payload).jsonObject)),
            shoppingCart = state.shoppingCart?.copy(
                billingAddress = BillingAddress(
                    firstName = billingFirstName,
                    lastName = billingLastName,
                    city = "",
                    street = billingStreet,
                    zipCode = billingPostalCode,
                    fullName = billingStreet,
                    countryCode = billingCountryCode,
                ),
            ),
            ineligible = false,
            iovationBlackBox = model.settingsDao.fpUserToken ?: "",
        )
        // An empty tickets list still updates state, through the no-upgrade transform.
        if (checkoutRes is ApiResponse.Success) {
            val paymentsModel = checkoutRes.data as PaymentsModel
            if (paymentsModel.ticketsList.isNotEmpty()) model.updateState(UpgradedTicketsStateTransform(paymentsModel))
            else model.updateState(NoUpgradedTicketsStateTransform)
        }
        // Runs for every outcome; a success passes through with no effect.
        reportFailure(checkoutRes)
    }

    // Shows the error of a failed response; successful responses are ignored.
    private fun reportFailure(response: ApiResponse<*>) {
        // Error carries no throwable, so its message is wrapped in a new Exception for formatting.
        if (response is ApiResponse.Failure.Error) {
            PaymentViewModel.showError(model, model.errorHandler.formatError(Exception(response.message())))
        }
        // Any response that is neither failure subtype shows nothing.
        if (response is ApiResponse.Failure.Exception) {
            PaymentViewModel.showError(model, model.errorHandler.formatError(response.throwable))
        }
    }
}
