/*
 * Serializable mutable holder whose type and fields default to new instances rather than null.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class Custom(
    var type: Type? = Type(),
    var fields: Fields? = Fields()
)
