// Stand-in for the Airship SDK's in-app automation views (com.urbanairship.automation.compose, not served
// here): a slot for embedded in-app content. No automation service is reached, so no embedded content
// arrives and each slot shows its placeholder.
package com.urbanairship.automation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The embedded content for [embeddedId]. */
@Stable
class AirshipEmbeddedViewState internal constructor(val embeddedId: String) {
    /** Whether content is ready to show; none arrives here. */
    val isReady: Boolean
        get() = false
}

@Composable
fun rememberAirshipEmbeddedViewState(embeddedId: String): AirshipEmbeddedViewState =
    remember(embeddedId) { AirshipEmbeddedViewState(embeddedId) }

/** Shows the embedded content for [embeddedId], or [placeholder] while there is none. */
@Composable
fun AirshipEmbeddedView(
    embeddedId: String,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
) {
    AirshipEmbeddedView(rememberAirshipEmbeddedViewState(embeddedId), modifier, Alignment.Center, placeholder)
}

/** Shows the content [state] holds, or [placeholder] while there is none. */
@Composable
fun AirshipEmbeddedView(
    state: AirshipEmbeddedViewState,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    placeholder: @Composable () -> Unit = {},
) {
    Box(modifier, contentAlignment = contentAlignment) {
        if (!state.isReady) placeholder()
    }
}
