/*
 * Renders the home screen's park-selection prompt: a section title above a tappable card in the
 * theme's tertiary colour, holding a looping Lottie animation, two lines of text and a forward
 * arrow. All text comes from ParkHomeContent.SelectParkComponent, and the caller's
 * onSelectParkClick is the only behaviour, fired by a tap anywhere on the card. The only thing the
 * composable remembers is the animation composition, which it loads from a raw resource.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun HomeSelectParkComponent(
    content: ParkHomeContent.SelectParkComponent,
    onSelectParkClick: () -> Unit
) {
    // The composition loads asynchronously and stays null until the raw resource is parsed;
    // LottieAnimation draws nothing while it is null, and the fixed size given below keeps the
    // row's layout from shifting when it appears.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_select_park)
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleHeaderComponent(title = content.title)
        VerticalSpacer(height = Dimens.Size16dp)
        // The card itself takes the click, so a tap on the animation, the text or the arrow all
        // reach onSelectParkClick.
        ElevatedCard(
            onClick = onSelectParkClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size16dp),
            colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.tertiary)
        ) {
            Row(
                modifier = Modifier.padding(Dimens.Size24dp),
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size20dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // IterateForever keeps the animation looping while the card is shown; Crop fills
                // the square size and trims any overflow instead of letterboxing.
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier.size(Dimens.Size56dp2),
                    contentScale = ContentScale.Crop
                )
                // Title and label stack with a small fixed gap and both use inverseOnBackground,
                // because the card's container colour is overridden to tertiary.
                Column(
                    verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = content.cardTitle,
                        color = AlreTraTheme.customColorScheme.inverseOnBackground,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = content.label,
                        color = AlreTraTheme.customColorScheme.inverseOnBackground,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                VerticalSpacer(weight = 1f)
                // The arrow only signals that the card is tappable, so its content description is
                // null and accessibility services skip it.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.Size16dp2),
                    tint = AlreTraTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

@Composable
@Preview
fun HomeSelectParkComponentPreview() {
    // Sample content for the preview only; the empty click lambda makes taps do nothing.
    val component = ParkHomeContent.SelectParkComponent("selectPark", true, "Welcome to the Park!", "Select Your Park", "Choose your park to continue")
    AlreTraTheme {
        HomeSelectParkComponent(
            component
        ) { }
    }
}
