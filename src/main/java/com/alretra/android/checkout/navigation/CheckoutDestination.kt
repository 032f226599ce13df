package com.alretra.android.checkout.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed class CheckoutDestination : Destination() {
    @Serializable
    data object OrderSummery : CheckoutDestination()

    @Serializable
    data object PaymentScreen : CheckoutDestination()

    /**
     * When url is omitted, including in serialized form, it defaults to an empty string.
     */
    @Serializable
    data class WebViewScreen(val url: String = "") : CheckoutDestination()
}
