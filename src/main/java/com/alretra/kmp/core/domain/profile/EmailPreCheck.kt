/*
 * Mutable result of emailPreCheck: whether the account exists, plus an optional status.
 */
package com.alretra.kmp.core.domain.profile

data class EmailPreCheck(
    var exists: Boolean,
    var status: String?
)
