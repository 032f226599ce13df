/*
 * Shows a full-screen loading state: a looping Lottie animation loaded from a raw resource,
 * centred with a label under it. The label is the caller's text, or a localized loading string
 * when none is given.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun ContentLoader(
    modifier: Modifier = Modifier,
    text: String? = null
) {
    // The composition is null until the raw resource is parsed, so the animation draws nothing for
    // that first moment.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))

    // The Box fills the space it is given so the Column can be centred within it; the Column's own
    // align overrides the TopStart content alignment.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation loops for as long as it stays in composition, and Crop fills the
            // square size, clipping any overflow.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(size = Dimens.Size78dp2),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )

            // Only a null text falls back to the resource string; any non-null value is shown as
            // given.
            val resolvedText = text ?: stringResource(id = R.string.label_loading)
            Text(
                text = resolvedText,
                modifier = Modifier.offset(y = -8.dp),
                color = AlreTraTheme.colorScheme.onSurface,
                style = AlreTraTheme.typography.labelSmall.copy(
                    letterSpacing = 4.4.sp
                )
            )
        }
    }
}
