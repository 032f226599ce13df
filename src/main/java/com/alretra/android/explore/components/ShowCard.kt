/*
 * Renders a show point of interest as a card in Jetpack Compose. ShowCard unwraps the nullable poi
 * from the UI model and passes both the UI model and the unwrapped PoiModel to ShowCardContent
 * inside a Material3 Card that carries the click callback. ShowCardContent takes the closed state,
 * operating hours and status from the UI model, and the name, distance, type, landmark and
 * location from the PoiModel. It lays out a title column on the left and a show-time column on the
 * right, then adds the location line and, for closed POIs, a status chip underneath.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.labelColor
import com.alretra.android.core.ui.theme.showTimeColor
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

@Composable
fun ShowCard(
    poiUiModel: PoiUiModel,
    onCardClick: () -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    val showPoi = poiUiModel.poi
    // When poi is null nothing is emitted at all, not even an empty card; inside the block showPoi
    // is smart-cast to non-null so it can be passed on as PoiModel.
    showPoi?.let {
        val shape = AlreTraTheme.customShapes.largeIncreased
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size16dp)
                .clickableIfNotNull(onCardClick),
            shape = shape,
        ) {
            // Card's content lambda has a ColumnScope receiver, which is what lets this
            // ColumnScope extension be called here.
            ShowCardContent(poiUiModel, showPoi, onLaunchUrl)
        }
    }
}

@Composable
private fun ColumnScope.ShowCardContent(
    poiUiModel: PoiUiModel,
    showPoi: PoiModel,
    onLaunchUrl: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column is drawn at half opacity for a closed POI; the location line and
        // status chip below sit outside it and stay fully opaque.
        Column(
            modifier = Modifier.alpha(if (poiUiModel.isPoiClosed) 0.5f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child of the Row, this column takes whatever width is left
                // after the spacer and the time column are measured.
                Column(
                    modifier = Modifier.weight(0.8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HtmlTextCustom(
                        html = showPoi.name,
                        style = AlreTraTheme.typography.headlineLarge.copy(
                            color = AlreTraTheme.colorScheme.onSecondary
                        ),
                        onLaunchUrl = onLaunchUrl,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size10dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A blank string counts as absent: takeIf turns it into null, so neither
                        // the spacer nor the text is emitted.
                        showPoi.distanceOrArea
                            .takeIf { it.isNotBlank() }
                            ?.let { distanceOrArea ->
                                VerticalSpacer(Dimens.Size8dp)
                                Text(
                                    text = distanceOrArea,
                                    color = labelColor,
                                    style = AlreTraTheme.typography.labelLarge
                                )
                            }
                        // The bullet prefix is added whether or not the distance was shown, so a
                        // blank distance with a show type named Drama renders " • Drama" with a
                        // leading bullet.
                        showPoi.showType.name
                            .takeIf { it.isNotBlank() }
                            ?.let { showTypeName ->
                                Text(
                                    text = " • $showTypeName",
                                    color = labelColor,
                                    style = AlreTraTheme.typography.labelLarge
                                )
                            }
                    }

                    // Same blank check as above, so an empty landmark leaves no gap under the
                    // title.
                    showPoi.landmark
                        .takeIf { it.isNotBlank() }
                        ?.let { landmark ->
                            VerticalSpacer(Dimens.Size8dp)
                            Text(
                                text = landmark,
                                color = labelColor,
                                style = AlreTraTheme.typography.labelLarge
                            )
                        }
                }
                HorizontalSpacer(Dimens.Size12dp)
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val showTime = poiUiModel.operatingHoursShow.showTime
                    val showTimeText = poiUiModel.operatingHoursShow.showTimeText
                    // showTime is skipped only when empty, while showTimeText below is skipped
                    // only when null, so an empty but non-null showTimeText still emits an empty
                    // Text.
                    if (showTime.isNotEmpty()) {
                        Text(
                            text = showTime,
                            color = showTimeColor,
                            textAlign = TextAlign.Center,
                            style = AlreTraTheme.typography.headlineLarge
                        )
                    }

                    showTimeText?.let {
                        Text(
                            text = it,
                            color = labelColor,
                            textAlign = TextAlign.Center,
                            style = AlreTraTheme.typography.labelLarge
                        )
                    }
                }
            }
        }

        // The location sits outside the dimmed column, so it keeps full opacity even when the POI
        // is closed.
        showPoi.location.name
            .takeIf { it.isNotBlank() }
            ?.let { locationName ->
                VerticalSpacer(Dimens.Size8dp)
                Text(
                    text = locationName,
                    color = labelColor,
                    style = AlreTraTheme.typography.labelLarge
                )
            }

        // The status chip appears only for closed POIs, spaced 8dp below whatever came before it.
        if (poiUiModel.isPoiClosed) {
            VerticalSpacer(Dimens.Size8dp)
            PoiStatusChip(poiUiModel.poiStatus)
        }
    }
}
