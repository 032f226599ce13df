// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet, play-services-wallet, not served
// here). A payment stand-in: it answers "not ready to pay" and fails each payment request, unless a test
// sets a readiness answer or payment data with PaymentsClient's test setters.
package com.google.android.gms.wallet

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}

object Wallet {

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient = PaymentsClient(options)
}

/** A request asking whether the user can pay with the methods it lists. */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

/** A request for the user's payment data. */
class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

/** The payment data the user chose, as JSON. */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)
    }
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    /** Whether the user can pay: false unless a test set [readyToPay]. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPay)

    /** The user's payment data: the data a test set in [paymentDataJson], else a cancelled request. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val json = paymentDataJson
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "No payment made")))
        return Tasks.forResult(PaymentData.fromJson(json))
    }

    companion object {
        /** The readiness answer; a test sets it. */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var readyToPay: Boolean = false

        /** The payment data a payment request yields; a test sets it. */
        @VisibleForTesting
        @Volatile
        @JvmStatic
        var paymentDataJson: String? = null
    }
}
