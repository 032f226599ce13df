/*
 * Renders the detail sheet for a dining point of interest as a fixed-height LazyColumn with a
 * close row and one long details item. DiningPoiDetails reads the nullable poi inside PoiUiModel
 * field by field, so a missing field simply drops its section, and it hands the callbacks down
 * unchanged. The title row is delegated to DisplayTitleView, which passes name, favourite and
 * dietary data to TitleWithInlineFavourite and adds a navigate icon only inside the park. The
 * order card from DisplayOrderFoodContent appears only when isEligibleForMFO is true, and its
 * button reports back through onClickOfMFO.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.OrderFoodBackgroundColor
import com.alretra.android.core.ui.theme.OrderFoodButtonColor
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleTextColor
import com.alretra.android.explore.R
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.DisplayDiningPlans
import com.alretra.android.explore.components.DisplaySeatingArea
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * Builds the sheet from state and poiUiModel; height is set on the list itself, so the caller
 * decides how much of the screen the sheet covers, and taller content scrolls inside it. The
 * callbacks are only forwarded; nothing here changes state.
 */
@Composable
fun DiningPoiDetails(
    state: ExploreState,
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onFavouriteClick: () -> Unit,
    onNavigate: () -> Unit,
    onClickOfMFO: (url: String, isMobileOrder: Boolean) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // The list holds just two items, so the whole details column is composed and measured as a
    // single item rather than section by section.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        contentPadding = PaddingValues(0.dp),
    ) {
        // The close row is a list item, so it scrolls away with the content instead of staying
        // pinned.
        item {
            //Close Button Composable
            DisplayCloseIcon { onBack() }
        }
        item {
            //Details Composable
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                //Sponsor Logo
                poiUiModel.poi?.sponsorLogo?.let { sponsorLogo ->
                    if (sponsorLogo.isNotEmpty()) {
                        // An empty logo string is skipped as well as a null one, so no blank
                        // sponsorship block is drawn.
                        SponsorshipContent(sponsorLogo)
                    }
                }
                //Poi Status
                if (poiUiModel.isPoiClosed)
                    // The chip shows the poiStatus text only while isPoiClosed is true; an open
                    // point shows no status chip.
                    PoiStatusChip(text = poiUiModel.poiStatus)

                //Displaying Food Type
                poiUiModel.poi?.foodTypes?.let {
                    // Names are joined with " & ", so types named A and B give "A & B". Only a
                    // null list is skipped; an empty list still yields an empty Text followed by
                    // the spacer.
                    Text(
                        text = it.joinToString(" & ") { it.name },
                        modifier = Modifier,
                        color = SecondaryTextColor,
                        style = MaterialTheme.typography.labelMedium
                    )
                    VerticalSpacer(Dimens.Size6dp)
                }

                //Title View Static Composable
                DisplayTitleView(
                    state = state,
                    poiUiModel = poiUiModel,
                    onNavigate = onNavigate,
                    onFavouriteClick = onFavouriteClick,
                    onLaunchUrl = onLaunchUrl
                )
                VerticalSpacer(Dimens.Size8dp)

                // The row holds a single column weighted 1f, so that column takes the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //Distance or Area
                        Text(
                            text = poiUiModel.poi?.distanceOrArea.orEmpty(),
                            modifier = Modifier,
                            color = SecondaryTextColor,
                            style = MaterialTheme.typography.bodySmall
                        )

                        // The 6dp spacer sits inside the let, so the gap above the landmark exists
                        // only when a landmark does.
                        poiUiModel.poi?.landmark?.let {
                            VerticalSpacer(Dimens.Size6dp)
                            Text(
                                text = it,
                                modifier = Modifier,
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }

                        //Display Seating
                        if (!poiUiModel.poi?.seating.isNullOrEmpty()) {
                            // isNullOrEmpty on the safe-call result covers a null poi, a null list
                            // and an empty list alike.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Only a seat named exactly "Outdoor" (case-sensitive) gets the
                                // outdoor icon; any other name falls back to the indoor icon.
                                poiUiModel.poi?.seating?.let { list ->
                                    list.forEach { seat ->
                                        DisplaySeatingArea(
                                            text = seat.name,
                                            icon = if (seat.name == "Outdoor") R.drawable.ic_outdoor_seating else R.drawable.ic_indoor_seating_icon,
                                        )
                                        // A 6dp spacer follows every seat, including the last one.
                                        HorizontalSpacer(Dimens.Size6dp)
                                    }
                                }
                            }
                        }
                        // Null flags count as false for visibility but are passed on as they are.
                        // For example, isMobileOrderEligible null with isAcceptDiningPlan true
                        // gives visible true, dining null and fastLane true.
                        DisplayDiningPlans(
                            visible = (poiUiModel.poi?.isMobileOrderEligible ?: false) || (poiUiModel.poi?.isAcceptDiningPlan ?: false),
                            dining = poiUiModel.poi?.isMobileOrderEligible,
                            fastLane = poiUiModel.poi?.isAcceptDiningPlan
                        )
                    }
                }

                // The 16dp gap is drawn only together with the card, so a point that is not
                // eligible has no extra space here.
                if (poiUiModel.isEligibleForMFO) {
                    VerticalSpacer(Dimens.Size16dp)
                    DisplayOrderFoodContent(poiUiModel, onClickOfMFO)
                }

                VerticalSpacer(Dimens.Size16dp)

                //Poi Image
                poiUiModel.poi?.image?.takeIf { it.isNotBlank() }?.let {
                    // takeIf drops both null and blank URLs, so a whitespace-only image value
                    // leaves no empty 200dp box.
                    RemoteImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.Size200dp)
                            .clip(AlreTraTheme.customShapes.largeIncreased),
                        imageUrl = poiUiModel.poi?.image.toString()
                    )
                }

                //Description
                poiUiModel.poi?.description?.let {
                    VerticalSpacer(Dimens.Size16dp)
                    // Link taps in the HTML description go to onLaunchUrl, the same handler
                    // DisplayTitleView receives.
                    HtmlTextWithCTA(it) {
                        onLaunchUrl.invoke(it)
                    }
                    VerticalSpacer(Dimens.Size16dp)
                }
                // This closing spacer comes after every optional section, so the bottom gap is
                // there even with no image or description.
                VerticalSpacer(Dimens.DetailsBottomSpacing)
            }
        }
    }
}

/**
 * Draws a rounded, tinted card with two fixed strings and an order button; the model is read only
 * when the button is clicked.
 */
@Composable
private fun DisplayOrderFoodContent(
    model: PoiUiModel,
    onClickOfMFO: (url: String, isMobileOrder: Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.Size10dp))
            .background(OrderFoodBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.order_food),
                modifier = Modifier,
                color = AlreTraTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge
            )

            VerticalSpacer(Dimens.Size6dp)
            Text(
                text = stringResource(R.string.delivery_carry_out),
                modifier = Modifier,
                color = SecondaryTextColor,
                style = MaterialTheme.typography.labelLarge
            )
            VerticalSpacer(Dimens.Size10dp)
            // loading is fixed to false, so the button never shows progress. On click it passes
            // the poi name (an empty string if poi is null) and isEligibleForMFO. Since
            // DiningPoiDetails shows this card only when that flag is true, the second argument is
            // true whenever the button is reached from there.
            PrimaryButton(
                text = stringResource(R.string.order_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size40dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = OrderFoodButtonColor,
                    contentColor = AlreTraTheme.colorScheme.onPrimary,
                ),
                contentPadding = PaddingValues(vertical = Dimens.Size16dp),
                loading = false,
                onClick = { onClickOfMFO(model.poi?.name.orEmpty(), model.isEligibleForMFO) }
            )
        }
    }
}

/**
 * Lays out the title with the favourite control and, inside the park, a navigate icon to its
 * right.
 */
@Composable
fun DisplayTitleView(
    state: ExploreState,
    poiUiModel: PoiUiModel,
    onNavigate: () -> Unit,
    onFavouriteClick: () -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // With no poi the function returns before composing anything, so the title area is simply
    // empty.
    val poiDetails = poiUiModel.poi ?: return
    // spacedBy puts 8dp between the title block and the icon; together with the 8dp
    // HorizontalSpacer below, the icon sits 16dp from the title.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The FlowRow has weight 1f, so the title wraps within whatever width the navigate icon
        // leaves. The fourth argument is the inverse of isFavouriteLoading, so it is true only
        // while no favourite request is loading.
        FlowRow(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
            verticalArrangement = Arrangement.Center,
            content = {
                TitleWithInlineFavourite(
                    poiDetails.name,
                    state.isUserSignedIn,
                    poiDetails.isFavourite,
                    !poiDetails.isFavouriteLoading,
                    onFavouriteClick,
                    TitleTextColor,
                    Dimens.Size10dp,
                    poiDetails.dietary,
                    onLaunchUrl
                )
            },
        )
        // Outside the park no icon is added, and the title gets the whole row.
        if (state.isInsidePark) {
            HorizontalSpacer(Dimens.Size8dp)
            RideDetailCircleIcon(onNavigate)
        }
    }
}
