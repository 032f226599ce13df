/*
 * Describes one bottom navigation tab: the graph and destination it opens, optional icon and label
 * resources, a test tag and an optional analytics event.
 */
package com.alretra.android.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEvent

data class BottomTab(
    val graph: Graph,
    val destination: Destination,
    @DrawableRes val iconRes: List<Int> = emptyList(),
    @StringRes val labelRes: Int?,
    val tag: String,
    val event: AnalyticsEvent? = null,
)
