/*
 * Serializable model pairing an action string with an email; no validation is applied.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkSetCustomerEmailActions(
    val action: String,
    val email: String
)
