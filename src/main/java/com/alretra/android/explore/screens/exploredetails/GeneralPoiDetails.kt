/*
 * Renders a scrollable detail panel for one point of interest at a caller-given height, built as a
 * LazyColumn with two items: a close control and a content column. The content reads optional
 * fields from poiUiModel.poi and leaves out each piece whose value is null, and also leaves out
 * the sponsor logo when empty and the image when blank. The callbacks are handed straight to child
 * components: onBack to the close icon, onNavigate to the navigate icon, and onLaunchUrl to the
 * HTML name text. No state is held here, so every change comes from new parameters on
 * recomposition.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DistanceTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.PoiUiModel

@Composable
fun GeneralPoiDetails(
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    isVisible: Boolean,
    onLaunchUrl: (String) -> Unit,
) {
    // The fixed height bounds the list, so content taller than the panel scrolls inside it rather
    // than growing the panel.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        contentPadding = PaddingValues(0.dp),
    ) {
        item {
            DisplayCloseIcon(onBack = { onBack() })
        }

        item {
            // This horizontal padding adds to the inner Row's own horizontal padding, so the text
            // and image are inset by both amounts.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.Size12dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives this column the width the Row has left, and since it is the
                    // Row's only child it takes the full width.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // The sponsor block is shown only when poi and its logo are non-null and
                        // the logo is not an empty string.
                        poiUiModel.poi?.sponsorLogo?.let { sponsorLogo ->
                            if (sponsorLogo.isNotEmpty())
                                SponsorshipContent(sponsorLogo)
                        }

                        // The status chip appears only for closed points of interest, and the
                        // spacer keeps it apart from the name below.
                        if (poiUiModel.isPoiClosed) {
                            PoiStatusChip(poiUiModel.poiStatus)
                            VerticalSpacer(Dimens.Size6dp)
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.Size30dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The name is parsed as HTML, and any link in it is forwarded to
                            // onLaunchUrl. Its weight(1f) lets the name take the width the icon
                            // does not use, so a long name wraps instead of pushing the icon out
                            // of the row.
                            poiUiModel.poi?.name?.let {
                                HtmlTextCustom(
                                    html = it,
                                    style = AlreTraTheme.typography.headlineLarge.copy(
                                        color = AlreTraTheme.colorScheme.onSecondary
                                    ),
                                    modifier = Modifier.weight(1f),
                                    onLaunchUrl = onLaunchUrl,
                                )
                            }

                            // The navigate icon is shown only when isVisible is true and is
                            // aligned to the bottom of the name row, so it lines up with the last
                            // line of a wrapped name.
                            if (isVisible) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .wrapContentWidth()
                                        .align(Alignment.Bottom),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.End,
                                ) {
                                    RideDetailCircleIcon(
                                        onNavigate = onNavigate,
                                    )
                                }
                            }
                        }

                        VerticalSpacer(Dimens.Size8dp)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The distance or area text is shown only when present; with no value
                            // this Row is left empty but still sits between the two spacers.
                            poiUiModel.poi?.distanceOrArea?.let {
                                Text(
                                    text = it,
                                    color = DistanceTextColor,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }


                        VerticalSpacer(Dimens.Size20dp)
                        // isNullOrBlank is true for a null poi, a null image or a blank string, so
                        // toString below only ever runs on a non-blank image and yields that URL
                        // itself.
                        if (!poiUiModel.poi?.image.isNullOrBlank())
                            // The image is cropped to fill the full width at a fixed height and
                            // then clipped to the theme's rounded shape.
                            RemoteImage(
                                imageUrl = poiUiModel.poi?.image.toString(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(Dimens.Size200dp)
                                    .clip(AlreTraTheme.customShapes.largeIncreased),
                                scale = ContentScale.Crop,
                            )
                    }
                }
            }
        }
    }
}
