package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

/**
 * State of a shopping cart; only an ACTIVE cart can still be changed and ordered.
 */
@Serializable
enum class SFCartState {
    ACTIVE,
    MERGED,
    ORDERED,
    FROZEN,
}
