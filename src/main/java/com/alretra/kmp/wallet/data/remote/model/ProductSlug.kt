/*
 * Serializable slug holding only an English string under JSON field en, null when absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductSlug(var en: String? = null)
