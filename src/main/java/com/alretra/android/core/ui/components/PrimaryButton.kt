/*
 * Two Compose filled buttons that can shrink into a compact loading state, plus a preview. Each
 * button measures its own laid-out size through onGloballyPositioned and keeps the height, and the
 * width when animateWidth is true, in remembered Dp state. Once a size is known, the caller's
 * modifier is swapped for a fixed height and an animated width. The loading flag picks the
 * animation target: the recorded height while loading, the recorded width otherwise, so a settled
 * loading button is as wide as it is tall. While loading, the label is hidden and an indicator is
 * drawn centred over the button, and every click hides the software keyboard before calling
 * onClick.
 */
package com.alretra.android.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.DisabledContainerColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * A filled button that can collapse into a loading state with a Lottie overlay. The width
 * animation only works when animateWidth is true, because that is the only path that records the
 * button's full width.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier.wrapContentWidth(),
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AlreTraTheme.colorScheme.primary,
        contentColor = AlreTraTheme.colorScheme.onPrimary,
        disabledContainerColor = DisabledContainerColor,
        disabledContentColor = AlreTraTheme.colorScheme.onPrimary,
    ),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = Dimens.Size32dp4,
        vertical = Dimens.Size18dp3,
    ),
    textStyle: TextStyle = AlreTraTheme.typography.titleMedium,
    interactionSource: MutableInteractionSource? = null,
    @DrawableRes icon: Int? = null,
    loading: Boolean = false,
    animateWidth: Boolean = false,
    onClick: () -> Unit,
) {
    // Pixel-per-dp factor that turns measured pixel sizes back into Dp; for example, a 168 px tall
    // button at density 3.0 is recorded as 56.dp.
    val density = LocalDensity.current.density

    // Measured width of the button
    val measuredWidthState: MutableState<Dp> = remember { mutableStateOf(Dimens.Size0dp) }

    // Measured height of the button, also the collapsed width while loading
    val workingWidthState: MutableState<Dp> = remember { mutableStateOf(Dimens.Size0dp) }

    // Target width: collapsed while loading, measured width otherwise
    val currentWidthState: MutableState<Dp> =
        if (loading) workingWidthState else measuredWidthState

    // Animate width with a smooth transition
    val widthTransition =
        animateDpAsState(
            targetValue = currentWidthState.value,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "Button width animation",
        )

    // Can be null when no keyboard controller is available, in which case the safe call in onClick
    // skips hiding.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The delegated composition stays null until the raw resource has been parsed, so the overlay
    // can appear a moment after loading starts.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.shimmer_button))

    // The outer Box takes the caller's modifier and centres both the button and the loading
    // overlay, so the overlay sits on the middle of the button.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier,
    ) {
        // The branch below is chosen again on every recomposition. Writing either state inside
        // onGloballyPositioned recomposes into a fixed-size branch. The exception is a non-loading
        // button with animateWidth false: its measured width stays zero, so it keeps the caller's
        // modifier and keeps refreshing the height.
        Button(
            modifier = Modifier
                .then(other = if (loading && workingWidthState.value == Dimens.Size0dp) {
                    // Before any height is known, the caller's modifier is kept and the height
                    // is recorded.
                    modifier.onGloballyPositioned { coordinates ->
                        workingWidthState.value = (coordinates.size.height / density).dp
                    }
                } else if (loading) {
                    // Height is known: the caller's modifier is dropped, the button is pinned to
                    // the recorded height, and its width animates toward that same height, so a
                    // 56.dp tall button settles at 56.dp by 56.dp.
                    Modifier
                        .height(workingWidthState.value)
                        .width(widthTransition.value)
                } else {
                    // Zero means no full width has been recorded, either because there has been no
                    // layout yet or because animateWidth is false.
                    if (measuredWidthState.value == Dimens.Size0dp) {
                        when (animateWidth) {
                            // Records both dimensions from the first layout under the caller's
                            // modifier; the width becomes the target the button animates back to
                            // when loading ends.
                            true -> modifier
                                .onGloballyPositioned { coordinates ->
                                    measuredWidthState.value = (coordinates.size.width / density).dp
                                    // The height is stored here too, so the fixed-size branches
                                    // and the overlay have it even if loading has never been on.
                                    workingWidthState.value = (coordinates.size.height / density).dp
                                }

                            // Only the height is recorded on this branch, so the full width
                            // stays at its initial Dimens.Size0dp.
                            false -> modifier
                                .onGloballyPositioned { coordinates ->
                                    workingWidthState.value = (coordinates.size.height / density).dp
                                }
                        }
                    } else {
                        // Both sizes are known: the height stays fixed and the width follows
                        // widthTransition toward the measured width, so a button leaving the
                        // loading state widens back over the 500 ms tween.
                        Modifier
                            .height(workingWidthState.value)
                            .width(widthTransition.value)
                    }
                }),
            onClick = {
                softwareKeyboardController?.hide()
                onClick()
            },
            enabled = enabled,
            colors = colors,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
        ) {
            // While loading, this Row is empty, so only the button container shows beneath the
            // overlay.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!loading) {
                    Text(
                        text = text,
                        maxLines = 1,
                        style = textStyle,
                    )
                    // The trailing icon uses the enabled content colour and a null
                    // contentDescription, so it is treated as decorative.
                    if (icon != null) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            tint = colors.contentColor,
                        )
                    }
                }
            }
        }
        // The overlay is sized to the recorded height minus 20.dp, so a 56.dp button gets a 36.dp
        // animation that loops forever at 0.8 speed.
        if (loading) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(workingWidthState.value - 20.dp),
                iterations = LottieConstants.IterateForever,
                speed = 0.8f,
            )
        }
    }
}

/**
 * Uses the same measuring and width-animation scheme as PrimaryButton, but places a 12.dp icon
 * before a bodySmall label and shows a circular progress indicator instead of the Lottie overlay.
 * It has no textStyle parameter, so the label style is fixed.
 */
@Composable
fun PrimaryButtonWithLeadingIcon(
    text: String,
    modifier: Modifier = Modifier.wrapContentWidth(),
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AlreTraTheme.colorScheme.primary,
        contentColor = AlreTraTheme.colorScheme.onPrimary,
        disabledContainerColor = DisabledContainerColor,
        disabledContentColor = AlreTraTheme.colorScheme.onPrimary,
    ),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = Dimens.Size32dp4,
        vertical = Dimens.Size18dp3,
    ),
    interactionSource: MutableInteractionSource? = null,
    @DrawableRes icon: Int? = null,
    loading: Boolean = false,
    animateWidth: Boolean = false,
    onClick: () -> Unit,
) {
    // As in PrimaryButton, dividing a pixel size by this factor gives Dp.
    val density = LocalDensity.current.density

    // Measured width of the button
    val measuredWidthState: MutableState<Dp> = remember { mutableStateOf(Dimens.Size0dp) }

    // Measured height of the button, also the collapsed width while loading
    val workingWidthState: MutableState<Dp> = remember { mutableStateOf(Dimens.Size0dp) }

    // Target width: collapsed while loading, measured width otherwise
    val currentWidthState: MutableState<Dp> =
        if (loading) workingWidthState else measuredWidthState

    // Animate width with a smooth transition
    val widthTransition =
        animateDpAsState(
            targetValue = currentWidthState.value,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
            label = "Button width animation",
        )

    // Used in onClick to hide the keyboard before the caller's callback runs.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Centres the progress indicator over the button.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier,
    ) {
        Button(
            modifier = Modifier
                .then(
                    other = if (loading && workingWidthState.value == Dimens.Size0dp) {
                        // First loading frame before any height is known: the caller's modifier is
                        // kept and only the height is recorded.
                        modifier.onGloballyPositioned { coordinates ->
                            workingWidthState.value = (coordinates.size.height / density).dp
                        }
                    } else if (loading) {
                        // Collapsed state: the button is fixed to the recorded height and its
                        // width animates toward that height.
                        Modifier
                            .height(workingWidthState.value)
                            .width(widthTransition.value)
                    } else {
                        // Zero means the button has not been measured yet or animateWidth is
                        // false; in the second case, the caller's modifier is kept on every
                        // non-loading composition.
                        if (measuredWidthState.value == Dimens.Size0dp) {
                            when (animateWidth) {
                                // Records width and height in one layout pass so the full width
                                // can be restored after loading.
                                true -> modifier
                                    .onGloballyPositioned { coordinates ->
                                        measuredWidthState.value = (coordinates.size.width / density).dp
                                        workingWidthState.value = (coordinates.size.height / density).dp
                                    }

                                // Only the height is recorded, so the width stays zero and the
                                // width is never animated back.
                                false -> modifier
                                    .onGloballyPositioned { coordinates ->
                                        workingWidthState.value = (coordinates.size.height / density).dp
                                    }
                            }
                        } else {
                            // Full width restored through the animated width while the height
                            // stays fixed.
                            Modifier
                                .height(workingWidthState.value)
                                .width(widthTransition.value)
                        }
                    },
                ),
            onClick = {
                softwareKeyboardController?.hide()
                onClick()
            },
            enabled = enabled,
            colors = colors,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon, spacer and label are all skipped while loading, so the collapsed button
                // shows only the indicator.
                if (!loading) {
                    if (icon != null) {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = colors.contentColor,
                        )
                    }
                    // The 5.dp gap is added even when icon is null, which shifts the label
                    // slightly right.
                    HorizontalSpacer(5.dp)
                    // The style is fixed to bodySmall instead of coming from a parameter.
                    Text(
                        text = text,
                        maxLines = 1,
                        style = AlreTraTheme.typography.bodySmall,
                    )
                }
            }
        }
        if (loading) {
            // Drawn in the content colour with a 2.dp stroke and sized to the recorded height
            // minus 20.dp, like the Lottie overlay.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(workingWidthState.value - 20.dp),
                color = colors.contentColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Stacks three full-width PrimaryButtons with animateWidth on, showing the idle, loading and
 * disabled states.
 */
@Preview
@Composable
private fun SFPrimaryButton_Preview() {
    AlreTraTheme {
        Column(modifier = Modifier.padding(Dimens.Size16dp)) {
            // Idle state with a trailing icon; the first layout records both width and height.
            PrimaryButton(
                text = "Primary button with icon",
                icon = R.drawable.empty_state,
                modifier = Modifier.fillMaxWidth(),
                loading = false,
                animateWidth = true,
                onClick = {},
            )
            VerticalSpacer(height = Dimens.Size12dp)
            // Starts in loading, so the first frame keeps the caller's modifier and records the
            // height before collapsing.
            PrimaryButton(
                text = "Primary button with icon",
                modifier = Modifier.fillMaxWidth(),
                loading = true,
                animateWidth = true,
                onClick = {},
            )
            VerticalSpacer(height = Dimens.Size12dp)
            // Disabled state uses DisabledContainerColor for the container; clicks are ignored.
            PrimaryButton(
                text = "Primary button with icon",
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                animateWidth = true,
                onClick = {},
            )
        }
    }
}
