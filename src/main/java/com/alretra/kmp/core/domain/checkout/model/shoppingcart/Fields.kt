/*
 * Serializable holder for an optional category name that can be reassigned and defaults to null.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class Fields(var categoryName: String? = null)
