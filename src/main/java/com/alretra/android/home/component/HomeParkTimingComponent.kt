/*
 * Renders the home screen's park-hours card: a full-width elevated card that holds a horizontally
 * scrolling row of operating-time entries, with a calendar link pinned over the right edge.
 * HomeParkTimingComponent gives each operating time a status colour and passes its title, label
 * and colour to ParkTimingView, which lays them out in one row. The card's modifier receives
 * onCalenderClick through clickableIfNotNull. The link row is stacked on top of the scrolling row,
 * so the timings slide underneath it.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.Circle
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.ClosedStatusColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.OpenStatusColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun HomeParkTimingComponent(content: ParkHomeContent.ParkStatusComponent, onCalenderClick: () -> Unit) {
    // Horizontal padding insets the card 16dp from both sides of its parent.
    val cardModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimens.Size16dp)
    ElevatedCard(
        modifier = cardModifier.clickableIfNotNull(onCalenderClick),
        shape = AlreTraTheme.shapes.medium,
        elevation = CardDefaults.cardElevation(Dimens.Size4dp3)
    ) {
        // Fades the scrolling timings out underneath the calendar link
        val gradientColorStops = arrayOf(
            0f to Color.Transparent,
            0.15f to AlreTraTheme.colorScheme.background
        )
        // A Box draws its children in order, so the second Row paints over the first. The end
        // padding keeps the link 16dp from the card edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.Size16dp)
                .padding(end = Dimens.Size16dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The start padding comes after horizontalScroll, so it applies to the scrolled
            // content: the first entry starts 16dp in and moves with the scroll.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(start = Dimens.Size16dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    Dimens.Size8dp
                )
            ) {
                // With an empty list, only the trailing spacer is emitted and the row shows no
                // timings.
                if (content.parkOperatingTimesList.isNotEmpty()) {
                    // Every status other than ParkStatusEnum.Open, whatever its value, gets
                    // ClosedStatusColor.
                    content.parkOperatingTimesList.forEach { parkOperatingTime ->
                        val color =
                            if (parkOperatingTime.status == ParkStatusEnum.Open) OpenStatusColor else ClosedStatusColor
                        ParkTimingView(
                            title = parkOperatingTime.title,
                            label = parkOperatingTime.label,
                            color = color
                        )
                    }
                }
                // The spacer plus the 8dp arrangement gap adds 108dp after the last entry. That is
                // almost the 110dp width of the overlay, so the last timing can be scrolled out
                // from under the link.
                HorizontalSpacer(100.dp)
            }
            // The overlay is 110dp wide and centred vertically at the end. Its linear gradient
            // runs from transparent at 0 to the theme background at 0.15 and stays solid after
            // that, so only the leading edge fades.
            Row(
                modifier = Modifier
                    .width(110.dp)
                    .background(
                        Brush.linearGradient(
                            *gradientColorStops
                        )
                    )
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The resource text is uppercased at runtime.
                Text(
                    text = stringResource(R.string.home_calender_info_btn).uppercase(),
                    modifier = Modifier,
                    color = AlreTraTheme.colorScheme.tertiary,
                    style = AlreTraTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.4.sp
                    )
                )
                HorizontalSpacer(Dimens.Size6dp)
                // contentDescription is null, so the arrow is decorative and the text carries the
                // meaning.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.Size12dp2),
                    tint = AlreTraTheme.colorScheme.tertiary
                )
            }
        }
    }
}

/**
 * Draws a title, a label and a status circle in a row spaced 4dp apart. The default styles come
 * from AlreTraTheme, while the text colour comes from MaterialTheme's onSurface, so the two themes
 * must agree.
 */
@Composable
fun ParkTimingView(
    title: String,
    titleStyle: TextStyle = AlreTraTheme.typography.labelMedium.copy(
        fontWeight = FontWeight.SemiBold
    ),
    label: String,
    labelStyle: TextStyle = AlreTraTheme.typography.labelSmall,
    color: Color
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size4dp)
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            style = titleStyle
        )
        Text(
            text = label,
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            style = labelStyle
        )
        // The status colour is drawn last, after both texts.
        Circle(color)
    }
}
