/*
 * Shows the Airship embedded content named by the footer id inside a fixed-height, clickable
 * outlined card, and only after the embedded view reports it is ready.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.urbanairship.automation.compose.AirshipEmbeddedView
import com.urbanairship.automation.compose.rememberAirshipEmbeddedViewState

@Composable
fun HomeAirshipFooterComponent(
    content: ParkHomeContent.AirshipFooterComponent,
    onClick: () -> Unit
) {
    // The remembered state supplies both the ready flag checked below and the content drawn inside
    // the card, so the same instance must reach both.
    val state = rememberAirshipEmbeddedViewState(content.footerId)

    // Until the state is ready this composable emits nothing, so the footer takes no space instead
    // of showing an empty card.
    if (state.isReady) {
        OutlinedCard(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.AirshipFooterHeight)
                .padding(horizontal = Dimens.Size16dp)
        ) {
            // The embedded view fills the card and centres its content.
            AirshipEmbeddedView(
                state,
                Modifier.fillMaxSize(),
                Alignment.Center
            ) {
                // Nothing is shown while the embedded content loads
            }
        }
    }
}
