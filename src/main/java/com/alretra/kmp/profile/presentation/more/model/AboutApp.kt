/*
 * Pairs a display label with its value; AboutAppViewState holds a list of these.
 */
package com.alretra.kmp.profile.presentation.more.model

data class AboutApp(
    val label: String,
    val value: String
)
