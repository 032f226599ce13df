package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

/**
 * State of a cart; only an ACTIVE cart takes new items.
 */
@Serializable
enum class SFCartState {
    ACTIVE,
    MERGED,
    ORDERED,
    FROZEN,
}
