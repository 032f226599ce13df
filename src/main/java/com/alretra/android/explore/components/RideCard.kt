/*
 * Lays out the explore card for one POI: a block of details and, for a closed POI, a status chip
 * below that block. Each detail row appears only when its value is present, and fast-lane chips
 * also need isSixFlagPark and a non-empty fastPass list. Taps on the card go to onClick and links
 * in the HTML name go to onLaunchUrl.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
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
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.SubtitleTextColor
import com.alretra.kmp.core.domain.pois.model.PoiThrillLevel
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * The explore list's card for a ride or maze: name, distance or area, thrill level, the park's
 * fast-lane options and the status chip of a closed POI.
 */
@Composable
fun RideCard(
    onClick: () -> Unit,
    poiUiModel: PoiUiModel,
    isSixFlagPark: Boolean,
    onLaunchUrl: (String) -> Unit
) {
    // Padding comes after the click modifier, so the Size16dp side margins are part of the
    // tappable area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickableIfNotNull { onClick() }
            .padding(horizontal = Dimens.Size16dp),
        shape = AlreTraTheme.customShapes.largeIncreased
    ) {
        Column(
            modifier = Modifier.padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Closed POIs are shown dimmed, as on the other cards.
            Column(modifier = Modifier.alpha(if (poiUiModel.isPoiClosed) 0.5f else 1f)) {
                // A null poi or name skips the title, but the spacer below is still drawn.
                poiUiModel.poi?.name?.let {
                    HtmlTextCustom(
                        html = it,
                        style = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.onSecondary),
                        onLaunchUrl = onLaunchUrl
                    )
                }
                VerticalSpacer(height = Dimens.Size8dp)
                poiUiModel.poi?.distanceOrArea?.let {
                    Text(text = it, color = SubtitleTextColor, style = AlreTraTheme.typography.labelLarge)
                }
                // UNKNOWN counts as no level: neither the spacer nor the thrill row is drawn.
                poiUiModel.poi?.thrillLevel?.takeIf { it != PoiThrillLevel.UNKNOWN }?.let {
                    VerticalSpacer(height = Dimens.Size8dp)
                    DisplayThrillLevel(it)
                }
                // Fast-lane options are sold only in the chain's own parks.
                poiUiModel.poi?.takeIf { isSixFlagPark && it.fastPass.isNotEmpty() }?.let { poi ->
                    VerticalSpacer(height = Dimens.Size8dp)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp)) {
                        // The FlowRow scope is passed as an ordinary argument, so the chips
                        // emitted by the helper land inside this row.
                        fastLaneOptionsContent(poi, this)
                    }
                }
            }
            // Outside the faded column, so the chip keeps full opacity while the details above are
            // drawn at half.
            if (poiUiModel.isPoiClosed) {
                VerticalSpacer(height = Dimens.Size8dp)
                // The chip shows poiStatus only while isPoiClosed is true; an open POI gets no
                // chip whatever poiStatus holds.
                PoiStatusChip(text = poiUiModel.poiStatus)
            }
        }
    }
}

/** One chip for each fast-lane option of the POI. */
@Composable
fun fastLaneOptionsContent(poi: PoiModel, scope: FlowRowScope) {
    // One chip per fastPass entry, in list order, titled with the entry's name.
    poi.fastPass.forEach { DisplayFastLaneOptions(title = it.name) }
}
