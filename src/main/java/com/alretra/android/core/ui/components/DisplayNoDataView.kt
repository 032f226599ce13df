/*
 * Shows an empty-state placeholder. It stacks a Lottie illustration from a raw resource, a title
 * and a subtitle from string resources in one centred column. The column is centred within
 * whatever area the caller's modifier gives. A preview renders it inside the app theme.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.subtitleColor
import com.alretra.android.core.ui.theme.TitleColor

@Composable
fun DisplayNoDataView(modifier: Modifier) {
    // The composition is null until the raw resource has been parsed, and LottieAnimation draws
    // nothing until then. The fixed width and height below keep the layout from shifting when the
    // composition arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_data))
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        Column(
            Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isPlaying is false, so the illustration stays on a still frame. The iteration and
            // restart settings only matter if playing is turned on. Crop fills the 197 by 134 dp
            // box and cuts off any overflow.
            LottieAnimation(
                modifier = Modifier
                    .width(197.dp)
                    .height(134.dp),
                composition = composition,
                iterations = LottieConstants.IterateForever,
                isPlaying = false,
                contentScale = ContentScale.Crop,
                restartOnPlay = false,
            )
            VerticalSpacer(Dimens.Size20dp)
            Text(
                text = stringResource(R.string.title_no_data), color = TitleColor,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.titleLarge
            )
            VerticalSpacer(Dimens.Size8dp)
            // The subtitle reuses labelMedium with only the font weight changed to Light. It takes
            // subtitleColor rather than a colour from the theme's colour scheme.
            Text(
                text = stringResource(R.string.subtitle_no_data), color = subtitleColor,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelMedium.copy(fontWeight = FontWeight.Light)
            )
        }
    }
}

@Preview
@Composable
fun DisplayNoPreviews() {
    // The theme wrapper is needed because the text styles and spacing come from AlreTraTheme.
    AlreTraTheme {
        // A bare Modifier sets no size, so in the preview the outer Box wraps its content.
        DisplayNoDataView(modifier = Modifier)
    }
}
