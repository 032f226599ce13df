/*
 * Shows an Airship embedded banner, chosen by content.bannerId, inside a full-width outlined card
 * of fixed height that forwards taps to onClick.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.urbanairship.automation.compose.AirshipEmbeddedView

@Composable
fun HomeAirshipBannerComponent(
    content: ParkHomeContent.AirshipBannerComponent,
    onClick: () -> Unit
) {

        // The height comes from Dimens.AirshipBannerHeight, so the card keeps the same size before
        // and after the embedded content loads.
        val cardModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp)
            .height(Dimens.AirshipBannerHeight)
        // The handler given here is a new lambda that wraps onClick, so it is never null.
        OutlinedCard(
            cardModifier.clickableIfNotNull { onClick() },
        ) {
            // fillMaxSize lets the embedded view take the card's full size, so cardModifier alone
            // sets the banner's bounds.
            AirshipEmbeddedView(
                content.bannerId, modifier = Modifier.fillMaxSize(),
            ) {
                // Empty placeholder while the embedded content loads
            }
        }
    }
