/*
 * Tracks whether Google Pay can be used and exposes the answer as a StateFlow that starts at
 * NotStarted. A readiness check launched on creation then sets it to Available or Error. The check
 * sends PaymentsUtil's base request, with the card payment method added, to a payments client set
 * to PaymentsUtil's environment. Two helpers read the shipping or billing address object from the
 * JSON of returned PaymentData.
 */
package com.alretra.android.checkout.screens.googlePay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.Wallet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GooglePayViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableUiState = MutableStateFlow<PaymentUiState>(PaymentUiState.NotStarted)
    val uiState: StateFlow<PaymentUiState> = mutableUiState.asStateFlow()
    val paymentsClient = Wallet.getPaymentsClient(
        application,
        Wallet.WalletOptions.Builder()
            .setEnvironment(PaymentsUtil.environment)
            .build()
    )

    init {
        // Runs in viewModelScope, so the check is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { verifyGooglePayReadiness() }
    }

    internal suspend fun verifyGooglePayReadiness() {
        // A false answer and an ApiException both map to an Error with no details; other
        // exceptions escape the launched coroutine.
        val newUiState: PaymentUiState = try {
            val isReadyToPay = fetchCanUseGooglePay()

            if (isReadyToPay) {
                PaymentUiState.Available
            } else {
                PaymentUiState.Error()
            }
        } catch (exception: ApiException) {
            val statusCode = exception.statusCode
            val message = exception.message
            PaymentUiState.Error()
        }
        mutableUiState.update { newUiState }
    }

    /**
     * Determine the user's ability to pay with a payment method supported by your app.
     *
     * @return `true` if the user can pay with a payment method supported by your app.
     */
    private suspend fun fetchCanUseGooglePay(): Boolean {
        val isReadyToPayJson = try {
            // put adds the key to the shared PaymentsUtil.baseRequest object itself and returns
            // that same object.
            PaymentsUtil.baseRequest.put(
                "allowedPaymentMethods",
                JSONArray().put(PaymentsUtil.cardPaymentMethod)
            )
        } catch (e: JSONException) {
            null
        }
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        // await suspends until the task finishes; a failed task rethrows its exception, which the
        // caller catches when it is an ApiException.
        return paymentsClient.isReadyToPay(request).await()
    }

    companion object {
        /**
         * Returns the payment data's shippingAddress, or null if it is missing or the payload is
         * not valid JSON.
         */
        fun getShippingAddress(data: PaymentData): JSONObject? =
            try {
                JSONObject(data.toJson()).getJSONObject("shippingAddress")
            } catch (e: JSONException) {
                null
            }
    }

    /**
     * Walks paymentMethodData, then info, then billingAddress; any missing level throws
     * JSONException, and the method returns null.
     */
    fun extractBillingAddress(data: PaymentData): JSONObject? {
        val paymentInfo = data.toJson()

        try {
            val paymentMethodData = JSONObject(paymentInfo)
                .getJSONObject("paymentMethodData")

            val billingAddress = paymentMethodData.getJSONObject("info")
                .getJSONObject("billingAddress")

            return billingAddress
        } catch (e: JSONException) {
            return null
        }
    }
}
