/*
 * Serializable icon data whose url, alt and source strings may each be missing and then default to
 * null.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class IconNoBackgroundModel(

    val url: String? = null,
    val alt: String? = null,
    val source: String? = null,
)
