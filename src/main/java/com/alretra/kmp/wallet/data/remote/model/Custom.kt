/*
 * Serializable holder whose type and fields default to new Type and Fields instances, not null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Custom(
    var type: Type? = Type(),
    var fields: Fields? = Fields()
)
