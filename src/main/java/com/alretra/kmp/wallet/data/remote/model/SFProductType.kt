/*
 * Serializable record of a product type's ids and version.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when keys are absent.
 */
@Serializable
data class SFProductType(
    var typeId: String? = null,
    var id: String? = null,
    var version: Long? = null,
)
