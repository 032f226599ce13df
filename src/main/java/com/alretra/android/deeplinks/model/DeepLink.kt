package com.alretra.android.deeplinks.model

/** An incoming link; [linkId] tells one arrival from the next. */
data class DeepLink(
    val linkId: String,
    val type: DeepLinkType,
    val linkString: String?,
)
