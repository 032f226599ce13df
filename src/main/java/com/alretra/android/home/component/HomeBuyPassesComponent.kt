/*
 * Draws the buy-passes banner, with a decorative background image cropped to fill a rounded, inset
 * box and the title and a call-to-action row stacked over it. A tap anywhere on the box calls
 * onBuyPassesClick. Both texts come from the content model, and every foreground element uses the
 * inverse-on-background colour so it stands out against the image.
 */
package com.alretra.android.home.component

import com.alretra.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun HomeBuyPassesComponent(
    content: ParkHomeContent.BuyTicketsComponent,
    onBuyPassesClick: () -> Unit
) {
    // One value sets both the outer horizontal inset and the gap between the title and the action
    // row, so changing it moves both.
    val spacing = Dimens.Size16dp

    // The padding comes before the clip, so the rounded corners are cut on the inset area, and the
    // click modifier comes after the clip so its touch area matches the clipped shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing)
            .clip(MaterialTheme.shapes.medium)
            .clickableIfNotNull { onBuyPassesClick() },
        contentAlignment = Alignment.TopStart
    ){
        // The image has no description, so accessibility services skip it, and Crop scales it to
        // cover the box while keeping its aspect ratio, trimming any overflow.
        Image(
            painter = painterResource(R.drawable.bg_buy_passes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The column sets wider side and top insets than the outer padding and no bottom inset,
        // and it keeps its children at the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = Dimens.Size24dp, top = Dimens.Size44dp, end = Dimens.Size24dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = content.title,
                color = AlreTraTheme.customColorScheme.inverseOnBackground,
                style = MaterialTheme.typography.displayLarge
            )
            VerticalSpacer(spacing)
            // The row centres the label and the arrow against each other vertically, while the
            // column centres the row as a whole.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = content.textButton,
                    color = AlreTraTheme.customColorScheme.inverseOnBackground,
                    style = MaterialTheme.typography.bodyLarge,
                )
                HorizontalSpacer(Dimens.Size4dp)
                // The arrow has no description, so only the label text is announced, and the
                // AutoMirrored icon flips in right-to-left layouts.
                Icon(
                    modifier = Modifier
                        .size(Dimens.Size16dp2),
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    tint = AlreTraTheme.customColorScheme.inverseOnBackground
                )
            }
        }
    }
}
