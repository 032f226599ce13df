/*
 * Sponsor with only a logo URL, which may be null.
 */
package com.alretra.kmp.core.domain.model

data class Sponsor(
    val logoUrl: String?
)
