/*
 * Pairs two required strings, a token and a path, as one value.
 */
package com.alretra.kmp.core.domain.checkout.model.payment

data class WalletToken(
    val jwtToken: String,
    val path: String
)
