/*
 * Carries a single nullable token string as an immutable data value.
 */
package com.alretra.kmp.core.db

data class VNTokenDbModel(
    val token: String?
)
