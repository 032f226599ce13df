/*
 * Runs the wallet checkout for the active cart and turns the result into screen state. It loads
 * the stored commerce data, picks the active cart and works out the cardholder name. It then sends
 * the checkout using fields from the web view response. On success with tickets, it logs purchase
 * analytics and applies TicketUpgradeReducer. API errors and exceptions each go through their own
 * transform.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.utils.DateTimeUtils
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal suspend fun PaymentViewModel.makePayments(
    sessionKey: String,
    cardToken: String?,
    receivedHostResponse: NetworkWebViewResponse,
) {
    val commerceToolData = commerceToolRepository.loadFenraVik()
    // Picks the first cart whose state is ACTIVE; if there is none, the function returns without a
    // request or any state change.
    val shoppingCart = commerceToolData.shoppingCart.firstOrNull {
        it.cartState == SFCartState.ACTIVE
    } ?: return
    val currentState = state.value
    val email = currentState.email
    // Uses the name on the saved card whose token matches cardToken, or the name typed into the
    // form if none matches.
    val nameOnCard = currentState.paymentCards?.find {
        it.token == cardToken
    }?.nameOnCard ?: currentState.nameOnCard
    // A missing token or missing host response data is sent as an empty string or empty list,
    // never as null.
    val response = walletRepository.checkout(
        email = email,
        nameOnCard = nameOnCard,
        sessionKey = sessionKey,
        cardToken = cardToken ?: "",
        paymentMethod = receivedHostResponse.data?.paymentType ?: "",
        paymentKeys = receivedHostResponse.data?.paymentKeys ?: emptyList(),
        attributes = receivedHostResponse.data?.attributes ?: emptyList(),
        shoppingCart = shoppingCart,
        isCreditCardSaveable = currentState.isNameOnCardError,
        fpToken = settingsDao.fpUserToken.orEmpty()
    )
    if (response is ApiResponse.Success) {
        val ticketData = response.data
        // A success with an empty tickets list logs nothing and leaves state unchanged.
        if (ticketData.ticketsList.isNotEmpty()) {
            val upgradeItems = shoppingCart.lineItems.filter { it.seasonPassUpgradeData != null }
            // Upgrade items without a taxed net price count as zero; for example 2550 and 1000
            // cents sum to 3550, which becomes the string "35.5".
            val totalCentAmount = upgradeItems.sumOf { it.taxedPrice?.totalNet?.centAmount ?: 0 }
            val upgradeAmount = (totalCentAmount / 100.0f).toString()
            // Logs one event per line item, and every event carries the same cart-wide upgrade
            // total and date.
            shoppingCart.lineItems.forEach {
                val name = it.name
                val area = it.categoryName
                val date = DateTimeUtils.formatEpochDate(
                    DateTimeUtils.getThreeHoursAgoMillis(), DateTimeUtils.dateFormatDmy
                )
                analyticsHandler.logEvent(
                    AnalyticsEventType.CompleteSUFLPurchase(
                    name = name,
                    category = area,
                    totalInSpUpgrades = upgradeAmount,
                    date = date
                ))
            }
            updateState { TicketUpgradeReducer(ticketData)(it) }
        }
    }
    if (response is ApiResponse.Failure.Error) {
        // Error responses only supply their message, so it is wrapped in an Exception for the
        // transform.
        updateState { MakePaymentsExceptionTransform(this@makePayments, Exception(response.message()))(it) }
    }
    if (response is ApiResponse.Failure.Exception) {
        updateState { MakePaymentsApiFailureTransform(this@makePayments, response)(it) }
    }
}
