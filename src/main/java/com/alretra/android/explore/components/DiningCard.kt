/*
 * Renders one dining point of interest as a tappable Compose card from a PoiUiModel, and draws
 * nothing when the model carries no poi. DiningCard puts the name, an optional distance or area
 * line and an optional mobile-order badge in a left column. It passes the right side to
 * DisplayDiningContent, which draws dining plan icons and a plan label from the same model. Closed
 * places are dimmed to half opacity and get a status chip underneath. Card taps go to onCardClick,
 * and links inside the name go to onLaunchUrl.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.MEDIUM_GREY
import com.alretra.android.core.ui.theme.MOBILE_ORDER_BADGE_BACKGROUND
import com.alretra.android.core.ui.theme.MOBILE_ORDER_BADGE_CONTENT
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.R
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * Takes the whole PoiUiModel rather than just poi because the closed flag, status and dining plan
 * fields live on the wrapper.
 */
@Composable
fun DiningCard(
    poiUiModel: PoiUiModel,
    onCardClick: () -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    val poi = poiUiModel.poi
    // A null poi makes the composable emit nothing, so callers can pass any model without
    // filtering first.
    if (poi != null) {
        // The padding comes after clickableIfNotNull, so that modifier is applied to the full
        // width, including the 16dp side insets around the card surface.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickableIfNotNull { onCardClick() }
                .padding(horizontal = Dimens.Size16dp),
            shape = AlreTraTheme.customShapes.largeIncreased,
        ) {
            // The status chip sits in this outer column, outside the dimmed one, so it keeps full
            // opacity while the rest of a closed card is drawn at 0.5.
            Column(
                modifier = Modifier.padding(Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Closed POIs are shown dimmed
                Column(
                    modifier = Modifier.alpha(if (poiUiModel.isPoiClosed) 0.5f else 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This is the only weighted child in the row, so it takes whatever width
                        // is left after the spacer and DisplayDiningContent are measured; the 0.8
                        // value does not act as a fraction here.
                        Column(
                            modifier = Modifier.weight(0.8f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The name is rendered as HTML, and any link tapped inside it is
                            // forwarded as its URL string.
                            HtmlTextCustom(
                                poi.name,
                                style = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.onSecondary),
                            ) { url -> onLaunchUrl(url) }
                            // The spacer is inside the check, so an empty distance leaves no 8dp
                            // gap.
                            if (poi.distanceOrArea.isNotEmpty()) {
                                VerticalSpacer(Dimens.Size8dp)
                                Text(
                                    text = poi.distanceOrArea,
                                    color = MEDIUM_GREY,
                                    style = AlreTraTheme.typography.labelLarge
                                )
                            }
                            if (poi.isMobileOrderEligible) {
                                VerticalSpacer(Dimens.Size10dp)
                                // The badge has a fixed 24dp height and hugs its content width,
                                // using the same rounded shape as the card for its background.
                                Row(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .height(Dimens.Size24dp)
                                        .background(MOBILE_ORDER_BADGE_BACKGROUND, AlreTraTheme.customShapes.largeIncreased)
                                        .padding(horizontal = Dimens.Size6dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // A 16dp circle filled with the badge content colour, drawn as
                                    // a dot before the label.
                                    Box(
                                        modifier = Modifier
                                            .size(Dimens.Size16dp)
                                            .clip(CircleShape)
                                            .background(MOBILE_ORDER_BADGE_CONTENT)
                                    )
                                    Spacer(modifier = Modifier.width(Dimens.Size6dp))
                                    Text(
                                        text = stringResource(R.string.ACCESS_PAY_MOBILE_ORDER),
                                        color = MOBILE_ORDER_BADGE_CONTENT,
                                        style = AlreTraTheme.typography.labelLarge
                                    )
                                }
                            }
                        }
                        HorizontalSpacer(Dimens.Size8dp)
                        DisplayDiningContent(
                            poiUiModel
                        )
                    }
                }
                // The chip only appears for closed places, matching the dimming condition above.
                if (poiUiModel.isPoiClosed) {
                    VerticalSpacer(Dimens.Size8dp)
                    PoiStatusChip(poiUiModel.poiStatus)
                }
            }
        }
    }
}

/**
 * Builds the right-hand block, with icon row on top and plan text below, all centred horizontally.
 */
@Composable
fun DisplayDiningContent(
    poiModel: PoiUiModel,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // The meals and sacks flags are checked independently, so the row can show either
            // icon, both or neither.
            if (poiModel.isDiningPlanMeals) {
                Image(
                    painter = painterResource(R.drawable.dining_meals_icn),
                    contentDescription = "Meals",
                    modifier = Modifier.size(Dimens.Size36dp2)

                )
            }
            // The spacer belongs to the sacks icon, so a lone sacks icon still gets an 8dp leading
            // gap.
            if (poiModel.isDiningPlanSacks) {
                HorizontalSpacer(Dimens.Size8dp)
                Image(
                    painter = painterResource(R.drawable.dining_sacks_icn),
                    contentDescription = "Snacks",
                    modifier = Modifier.size(Dimens.Size32dp2)

                )
            }
        }
        // This 4dp spacer is added every time, so the block is at least 4dp tall even with no
        // icons and no plan text.
        VerticalSpacer(Dimens.Size4dp)
        // Plan text is skipped when empty, leaving only the icons and spacer.
        if (poiModel.diningPlan.isNotEmpty()) {
            Text(
                text = poiModel.diningPlan,
                color = MEDIUM_GREY,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelMedium
            )
        }
    }
}
