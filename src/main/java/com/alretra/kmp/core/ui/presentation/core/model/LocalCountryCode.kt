/*
 * Pairs a country's display name with its code as one value.
 */
package com.alretra.kmp.core.ui.presentation.core.model

data class LocalCountryCode(
    val name: String,
    val code: String,
)
