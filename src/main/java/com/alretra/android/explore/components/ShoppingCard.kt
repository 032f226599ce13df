/*
 * Renders a full-width card for one POI, showing its name as HTML text and then its distance or
 * area. When the POI is closed, the name and distance are drawn at half opacity and a status chip
 * is added below them. Tapping the card calls onCardClick, and links in the name go to
 * onLaunchUrl.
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
import com.alretra.android.core.ui.theme.DistanceTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.PoiUiModel

@Composable
fun ShoppingCard(onCardClick: () -> Unit, poiUiModel: PoiUiModel, onLaunchUrl: (url: String) -> Unit) {
    val cardShape = AlreTraTheme.customShapes.largeIncreased
    // The click modifier comes before the padding added below, so the 16dp horizontal inset is
    // also part of the tappable area.
    val cardModifier = Modifier.fillMaxWidth().clickableIfNotNull { onCardClick() }
    Card(
        modifier = cardModifier.padding(
            horizontal = Dimens.Size16dp,
        ),
        shape = cardShape,
    ) {
        Column(modifier = Modifier.padding(Dimens.Size16dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Closed POIs are shown faded
            Column(modifier = Modifier.alpha(if (poiUiModel.isPoiClosed) 0.5f else 1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                poiUiModel.poi?.name?.let {
                    // Links in the HTML name are passed to onLaunchUrl.
                    HtmlTextCustom(html = it, style = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.onSecondary), onLaunchUrl = onLaunchUrl)
                }
                // The spacer is always emitted, so a missing name or distance still leaves an 8dp
                // gap.
                VerticalSpacer(Dimens.Size8dp)
                poiUiModel.poi?.distanceOrArea?.let {
                    Text(
                        text = it,
                        style = AlreTraTheme.typography.labelLarge,
                        color = DistanceTextColor,
                    )
                }
            }


            // The chip sits outside the faded column, so it keeps full opacity on a closed POI.
            if (poiUiModel.isPoiClosed) {
                VerticalSpacer(Dimens.Size8dp)
                PoiStatusChip(poiUiModel.poiStatus)
            }
        }
    }
}
