/*
 * A park, identified by its id, with its name and code.
 */
package com.alretra.kmp.profile.presentation.more.model.notification

data class Park(
    val id: String,
    val parkName: String,
    val parkCode: String,
)
