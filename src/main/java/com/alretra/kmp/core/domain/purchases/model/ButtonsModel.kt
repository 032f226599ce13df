/*
 * Serializable button data; each field defaults to null, so input missing any of these keys still
 * decodes.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonsModel(
    var title: String? = null,
    var newTab: Boolean? = null,
    var type: String? = null,
    var ecomLink: String? = null
)
