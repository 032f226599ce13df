/*
 * Renders a full-width card for one point of interest from a PoiUiModel: an HTML-capable name, a
 * distance-or-area subtitle and, for closed places, a status chip. The name and subtitle sit in an
 * inner column whose alpha drops to 0.5 when isPoiClosed is true. The status chip lies outside
 * that column, so it stays fully opaque while the rest is dimmed. Taps on the card go to
 * onCardClick, and onLaunchUrl is passed down to the HTML name renderer.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SubtitleTextColor
import com.alretra.kmp.presentation.model.PoiUiModel

@Composable
fun GeneralCard(
    onCardClick: () -> Unit,
    poiUiModel: PoiUiModel,
    onLaunchUrl: (String) -> Unit
) {
    // The card's modifier chain puts the click modifier before the 16dp horizontal padding, so the
    // padding is applied after the click handling in the chain.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickableIfNotNull { onCardClick() }
            .padding(horizontal = Dimens.Size16dp),
        shape = AlreTraTheme.customShapes.largeIncreased
    ) {
        Column(
            modifier = Modifier.padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Closed POIs are shown dimmed
            Column(
                modifier = Modifier
                    .alpha(if (poiUiModel.isPoiClosed) 0.5f else 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When poi or its name is null, no title is drawn, but the 8dp spacer below is
                // still emitted, leaving a gap at the top of the card.
                poiUiModel.poi?.name?.let {
                    HtmlTextCustom(
                        html = it,
                        style = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.onSecondary),
                        onLaunchUrl = onLaunchUrl
                    )
                }
                VerticalSpacer(height = Dimens.Size8dp)
                // The subtitle is likewise skipped when poi or distanceOrArea is null, with no
                // placeholder in its place.
                poiUiModel.poi?.distanceOrArea?.let {
                    Text(
                        text = it,
                        color = SubtitleTextColor,
                        style = AlreTraTheme.typography.labelLarge
                    )
                }
            }
            // Only closed POIs get the extra spacer and chip; for open ones the card ends after
            // the subtitle. The chip shows poiStatus as its text.
            if (poiUiModel.isPoiClosed) {
                VerticalSpacer(height = Dimens.Size8dp)
                PoiStatusChip(text = poiUiModel.poiStatus)
            }
        }
    }
}
