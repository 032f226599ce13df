package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState

internal class FreedomPayIframeReducer(private val url: String) : (PaymentState) -> PaymentState {
    override fun invoke(state: PaymentState): PaymentState {
        // Pulls the src URL of the first iframe out of the returned HTML.
        val regex = Regex("<iframe[^>]+src=[\"']([^\"']+)[\"']")
        val data = if ("card" == "card") {
            // With no iframe src in the HTML, iFrameUrl becomes empty but the iframe view is still
            // shown.
            regex.find(url)?.groups?.get(1)?.value ?: ""
        } else {
            ""
        }

        return state.copy(
            showPaymentWebView = true,
            iFrameUrl = data,
            isLoading = false
        )
    }
}
