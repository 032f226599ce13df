/*
 * Serializable holder for two mutable string identifiers, each null unless set.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class Type(var typeId: String? = null, var id: String? = null) {
}
