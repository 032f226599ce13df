/*
 * Renders the home screen's action cards from content.userActionList in a flow layout of at most
 * two cards per row, in list order. My tickets always shows, while order food and fast lane show
 * only when the user is inside the park and their own flag is on. The same visibility rule is
 * checked twice, once to count visible cards and once while drawing, so both places must change
 * together. The count picks the alignment that every card receives.
 */
package com.alretra.android.home.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FastLaneContainerColor
import com.alretra.android.core.ui.theme.FastLaneGradientEnd
import com.alretra.android.core.ui.theme.FastLaneGradientStart
import com.alretra.android.core.ui.theme.MyTicketsContainerColor
import com.alretra.android.core.ui.theme.MyTicketsGradientEnd
import com.alretra.android.core.ui.theme.MyTicketsGradientStart
import com.alretra.android.core.ui.theme.OrderFoodContainerColor
import com.alretra.android.core.ui.theme.OrderFoodGradientEnd
import com.alretra.android.core.ui.theme.OrderFoodGradientStart
import com.alretra.android.home.R
import com.alretra.kmp.home.presentation.parkhome.model.HomeUserActionEnum
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * Click lambdas are passed straight to the cards, except fast lane, which is wrapped so the card
 * calls buySUFLClick on each tap.
 */
@Composable
fun HomeActionCardComponent(
    content: ParkHomeContent.UserActionComponent,
    myTicketsPassesClick: () -> Unit,
    orderFoodClick: () -> Unit,
    buyOneShotClick: () -> Unit,
    buySUFLClick: () -> Unit,
    isFastLaneEnabled: Boolean,
    fastLaneSUFLTitle: String,
    isEnabled: Boolean,
    isOrderFoodEnabled: Boolean,
    isInsidePark: Boolean
) {
    // Dynamically determine horizontal alignment based on number of visible cards
    val visibleCardCount = content.userActionList.count {
        // This when returns the Boolean for count with no else branch, so each enum constant needs
        // its own case here.
        when (it) {
            HomeUserActionEnum.MyTickets -> true
            // Inside the park with food ordering on counts the card; either false hides it,
            // matching the check in the drawing loop.
            HomeUserActionEnum.OrderFood -> isInsidePark && isOrderFoodEnabled
            HomeUserActionEnum.BuyFastLane -> isInsidePark && isFastLaneEnabled
        }
    }

    // For example, [MyTickets, OrderFood, BuyFastLane] inside the park with food on and fast lane
    // off gives 2, so Start; outside the park only MyTickets counts, giving 1, so Center.
    val horizontalAlignment = if (visibleCardCount > 1) Arrangement.Start else Arrangement.Center

    // maxItemsInEachRow = 2 wraps a third visible card onto a new row, spaced 12dp below.
    FlowRow(
        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
        maxItemsInEachRow = 2
    ) {
        content.userActionList.forEach {
            when (it) {
                HomeUserActionEnum.MyTickets -> {
                    // weight(1f) makes cards in the same row share its width equally, and all
                    // cards use a fixed 70dp height.
                    ColoredCardComponent(
                        title = stringResource(R.string.my_tickets_and_passes),
                        icon = R.drawable.ic_voucher,
                        modifier = Modifier
                            .weight(1f)
                            .height(70.dp),
                        textColor = MyTicketsContainerColor,
                        brush = Brush.linearGradient(colors = listOf(MyTicketsGradientStart, MyTicketsGradientEnd)),
                        onClick = myTicketsPassesClick,
                        horizontalArrangement = horizontalAlignment
                    )
                }

                HomeUserActionEnum.OrderFood -> {
                    // A hidden order food card is not composed at all, so it takes no slot in the
                    // row.
                    if (isInsidePark && isOrderFoodEnabled) {
                        ColoredCardComponent(
                            title = stringResource(R.string.order_food),
                            icon = R.drawable.ic_chicken,
                            modifier = Modifier
                                .weight(1f)
                                .height(70.dp),
                            textColor = OrderFoodContainerColor,
                            brush = Brush.linearGradient(colors = listOf(OrderFoodGradientStart, OrderFoodGradientEnd)),
                            onClick = orderFoodClick,
                            horizontalArrangement = horizontalAlignment
                        )
                    }
                }

                HomeUserActionEnum.BuyFastLane -> {
                    // Unlike order food, this card stays in composition and animates in or out
                    // when the visibility condition changes.
                    AnimatedVisibility(
                        visible = isInsidePark && isFastLaneEnabled
                    ) {
                        // A fixed half of the available width is used instead of weight, and the
                        // icon is enlarged to 40dp.
                        ColoredCardComponent(
                            title = fastLaneSUFLTitle,
                            icon = R.drawable.ic_fast_lane,
                            modifier = Modifier
                                .fillMaxWidth(0.5F)
                                .height(70.dp),
                            textColor = FastLaneContainerColor,
                            brush = Brush.linearGradient(
                                colors = listOf(FastLaneGradientStart, FastLaneGradientEnd)
                            ),
                            iconSize = Dimens.Size40dp,
                            onClick = { buySUFLClick() },
                            horizontalArrangement = horizontalAlignment
                        )
                    }
                }
            }
        }
    }
}
