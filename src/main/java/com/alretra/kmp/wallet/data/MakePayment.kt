/*
 * Sends a payment to the remote data source, tagged with the home park code. On success it stores
 * the returned user token in settings and maps the reply into a PaymentsModel whose missing fields
 * become empty strings. Failures of either kind are returned unchanged, so callers see the data
 * source's own error or exception.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.skydoves.sandwich.ApiResponse

suspend fun DefaultWalletRepository.makePayment(
    email: String,
    nameOnCard: String,
    sessionKey: String,
    cardToken: String,
    paymentMethod: String,
    paymentKeys: List<String>,
    attributes: List<NetworkWebViewResponse.Attribute>,
    shoppingCart: ShoppingCart?,
    isCreditCardSaveable: Boolean,
    fpToken: String
): ApiResponse<PaymentsModel> {
    return when (val response = walletRemoteDataSource.makePayments(
        email = email,
        nameOnCard = nameOnCard,
        sessionKey = sessionKey,
        token = cardToken,
        paymentMethod = paymentMethod,
        paymentKeys = paymentKeys,
        attributes = attributes,
        cart = shoppingCart,
        isCreditCardSaveable = isCreditCardSaveable,
        fpToken = fpToken,
        parkCode = parkRepository.getHomeParkNonFlow()?.parkCode.orEmpty()
    )) {
        is ApiResponse.Success -> {
            val payments = response.data
            // This runs only on success and before mapping; a null token overwrites any stored
            // value with an empty string.
            settingsDao.fpUserToken = payments.fpUserToken.orEmpty()
            // Each network ticket becomes one TicketsModel in the same order, with null fields
            // turned into empty strings, so an empty ticket list yields an empty ticketsList.
            ApiResponse.Success(
                data = PaymentsModel(
                    pspReference = payments.paymentData?.pspReference.orEmpty(),
                    ticketsList = payments.tickets.map { ticket ->
                        TicketsModel(
                            lineItemId = ticket.lineItemId.orEmpty(),
                            barcodeNo = ticket.barcodeNo.orEmpty(),
                            eCommCategory = ticket.eCommCategory.orEmpty(),
                            extProductId = ticket.extProductId.orEmpty(),
                            chosenDate = ticket.chosenDate.orEmpty(),
                            ticketType = ticket.ticketType.orEmpty(),
                            ticketName = ticket.ticketName.orEmpty()
                        )
                    }
                )
            )
        }

        is ApiResponse.Failure.Error -> response
        is ApiResponse.Failure.Exception -> response
    }
}
