/*
 * Serializable record pairing a product's current and staged values with flags for publication and
 * for whether staged changes exist.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkProductMaster(
    val hasStagedChanges: Boolean,
    val published: Boolean,
    val current: NetworkProductValue,
    val staged: NetworkProductValue,
)
