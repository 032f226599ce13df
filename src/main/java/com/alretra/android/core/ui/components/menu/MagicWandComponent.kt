/*
 * Renders a round floating action button that plays a looping Lottie animation, or shows a close
 * icon that spins into place when the caller's shared Boolean state is true. The caller owns that
 * MutableState: the component only reads it to pick the icon, the rotation target and the label
 * color. A click hands the current value to onIWantToClick without changing it, so the caller must
 * flip the state itself. The animatedShadow modifier draws a pulsing circle behind the button in
 * place of the button's own elevation shadow.
 */
package com.alretra.android.core.ui.components.menu

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.InactiveLabelColor
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun MagicWandComponent(
    onIWantToClick: (Boolean) -> Unit,
    isIWantToDestinationSelected: MutableState<Boolean>
) {

    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(
        R.raw.chat_with_us))
    // remember with no keys keeps the state object from the first composition, so a different
    // MutableState passed in later recompositions is not read here.
    val isActionTapped = remember { isIWantToDestinationSelected }

    // The target angle is -180 when selected and 0 otherwise. The spring turns the close icon half
    // a turn as it appears; the swing back to 0 is not visible, because the Lottie view replaces
    // the icon.
    val progress = if (isActionTapped.value ) -180f else 0f

    val rotation by animateFloatAsState(
        targetValue = progress,
        animationSpec = SFMotion.Spring.bouncySpring()
    )

    // The negative y offset draws the whole box 23dp above its laid-out position without changing
    // the space it takes in layout.
    Box(modifier = Modifier
        .fillMaxWidth()
        .offset(y = (-23).dp)
        .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click reports the state as it was before the tap, so for example false means the
            // user is opening the destination. The elevations are all zero so that animatedShadow
            // gives the only visible shadow.
            FloatingActionButton(
                onClick = { onIWantToClick(isActionTapped.value) },
                modifier = Modifier
                    .size(Dimens.MagicWandSize)
                    .animatedShadow(AlreTraTheme.colorScheme.primary)
                ,
                shape = CircleShape,
                containerColor = AlreTraTheme.colorScheme.primary,
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp
                )
            ) {
                if (!isActionTapped.value) {
                    // The animation loops forever at 0.8x speed and is inset by 12dp inside the
                    // button.
                    LottieAnimation(
                        composition = lottieComposition,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(Dimens.Size12dp),
                        speed = 0.8f,
                        iterations = LottieConstants.IterateForever,
                    )
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "close",
                            modifier = Modifier
                                .size(Dimens.Size32dp)
                                .align(Alignment.Center)
                                .rotate(rotation)
                            ,
                            tint = AlreTraTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
            VerticalSpacer(Dimens.Size14dp)
            // The label turns the primary color only while selected, following the same state as
            // the icon swap above.
            val isSelected = isActionTapped.value
            Text(
                text = stringResource(R.string.frag_main_iwantto),
                color = if (isSelected) AlreTraTheme.colorScheme.primary else InactiveLabelColor,
                style = AlreTraTheme.typography.labelMedium
                )
        }

    }
}

/**
 * This is composable because it remembers an infinite transition, so it can only be applied inside
 * composition. Each call site gets its own pulse.
 */
@Composable
fun Modifier.animatedShadow(
    shadowColor: Color = AlreTraTheme.customColorScheme.inverseBackground,
    minAlpha: Float = 0.1f,
    maxAlpha: Float = 0.4f,
    minRadius: Dp = 1.dp,
    maxRadius: Dp = 6.dp
): Modifier {
    val infiniteTransition = rememberInfiniteTransition(label = "shadow_pulse")

    // Alpha and radius share the same 1500ms linear tween in Reverse mode, so they rise and fall
    // together. One full pulse, from min to max and back, takes 3000ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = minAlpha,
        targetValue = maxAlpha,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shadow_alpha"
    )

    val radius by infiniteTransition.animateValue(
        initialValue = minRadius,
        targetValue = maxRadius,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shadow_radius"
    )

    // The radius is half the shorter side plus the animated extra, so the circle sticks out past
    // the button edge by 1 to 6dp. For example, at 2x density on a 100px button at the 6dp peak,
    // that is 50 + 12 = 62px. The 3f moves the center down by raw pixels, not dp.
    return drawBehind {
        drawCircle(
            color = shadowColor.copy(alpha = alpha),
            radius = radius.toPx() + size.minDimension / 2,
            center = Offset(center.x, center.y + 3f)
        )
    }
}

@Preview
@Composable
fun MagicWandComponentPreview() {
    // The state starts false, so the preview shows the Lottie animation. The empty click lambda
    // never changes it.
    val isSelected = remember { mutableStateOf(false) }
    AlreTraTheme {
        MagicWandComponent({}, isSelected)
    }
}
