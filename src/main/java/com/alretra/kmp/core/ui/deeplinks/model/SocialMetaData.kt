/*
 * Holds optional title, description and thumbnail URL; any may be null.
 */
package com.alretra.kmp.core.ui.deeplinks.model

public data class SocialMetaData(
    val title: String?,
    val description: String?,
    val thumbnailUrl: String?,
)
