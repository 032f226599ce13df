package com.alretra.android.deeplinks.model

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.navigation.BottomTab

/** Where a link leads: the [tab] to open, then [routes] in order; [path] is the link's second segment. */
data class DeepLinkRoute(
    val path: String?,
    val tab: BottomTab,
    val routes: List<Destination>,
)
