/*
 * Serializable payment request with mutable fields; sessionKey defaults to null, while the others
 * default to newly constructed nested objects.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPaymentRequest(
  var sessionKey: String? = null,
  var tokenData: TokenData? = TokenData(),
  var paymentData: PaymentData? = PaymentData(),
  var metaData: MetaData? = MetaData()
)
