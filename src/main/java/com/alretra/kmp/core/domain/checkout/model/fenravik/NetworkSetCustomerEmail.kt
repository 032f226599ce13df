/*
 * Serializable model pairing an Int version with a list of NetworkSetCustomerEmailActions entries.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSetCustomerEmail(
    val version: Int,
    val actions: List<NetworkSetCustomerEmailActions>
)
