/*
 * Shows a full-screen Compose dialog with a title, an optional loader animation, a success
 * animation and buttons, and runs the main button action on its own after a delay. On first
 * composition FullScreenDialog starts three effects: a long-press haptic, a timer that calls
 * buttonAction after delayMillis unless skipAutoAction is set, and a two-second timer that copies
 * showSecondaryButton into showSuccess. Its layout stretches the dialog window to the activity
 * window's size. The description and buttons are drawn by ButtonComponent, which is wrapped in a
 * slide animation only when a secondary button is shown.
 */
package com.alretra.android.core.ui.components

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.extensions.getActivityWindow
import com.alretra.android.core.ui.extensions.getDialogWindow
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.SecondaryButtonColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import kotlinx.coroutines.delay

/**
 * Stacks the optional description and up to two buttons in a centered column, secondary first.
 * Each element adds its own spacer above it, so a hidden element leaves no gap. The secondary
 * button uses the no_thanks string and SecondaryButtonColor.
 */
@Composable
internal fun ButtonComponent(
    modifier: Modifier, descriptionText: String,
    showSecondaryButton: Boolean,
    secondaryButtonAction: () -> Unit,
    showButton: Boolean,
    buttonText: String?,
    buttonAction: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .wrapContentSize()
            .padding(Dimens.paddingMedium)
    ) {
        // An empty description skips both the text and its 10 dp spacer.
        if (descriptionText.isNotEmpty()) {
            VerticalSpacer(height = 10.dp)
            Text(
                text = descriptionText,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelLarge
            )
        }
        if (showSecondaryButton) {
            VerticalSpacer(height = Dimens.Size24dp)
            PrimaryButton(
                text = stringResource(id = R.string.no_thanks),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SecondaryButtonColor,
                    contentColor = AlreTraTheme.colorScheme.onSecondary
                ),
                onClick = secondaryButtonAction
            )
        }

        if (showButton) {
            // The main button needs showButton to be true and buttonText to be non-null, so with
            // the default null text nothing is drawn even when showButton is true.
            buttonText?.let {
                VerticalSpacer(height = Dimens.Size24dp)
                PrimaryButton(text = it, onClick = buttonAction)
            }
        }
    }
}

/**
 * buttonAction is reached both from the main button and from the auto timer below. onDismiss only
 * becomes the dialog's dismiss-request handler.
 */
@Composable
fun FullScreenDialog(
    modifier: Modifier = Modifier,
    titleText: String,
    descriptionText: String,
    buttonText: String? = null,
    onDismiss: () -> Unit = {},
    buttonAction: () -> Unit,
    secondaryButtonAction: () -> Unit = {},
    showAnimation: Boolean = false,
    showButton: Boolean = true,
    showSecondaryButton: Boolean = false,
    skipAutoAction: Boolean = false,
    delayMillis: Long = 15000,
) {
    val loaderComposition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loader)
    )
    val successComposition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_animation))
    val haptic = LocalHapticFeedback.current
    val showSuccess = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { haptic.performHapticFeedback(HapticFeedbackType.LongPress) }
    // The key never changes, so the timer starts once per entry into composition and is cancelled
    // if the dialog leaves composition first. It uses the skipAutoAction and buttonAction values
    // from the first composition. With the default 15000, the action runs 15 s after the dialog
    // appears.
    LaunchedEffect(true) {
        delay(delayMillis)
        if (!skipAutoAction) buttonAction.invoke()
    }

    // After 2000 ms, showSuccess takes the value of showSecondaryButton, so it can only become
    // true when a secondary button is requested. It gates the AnimatedVisibility below and is
    // otherwise unread.
    LaunchedEffect(Unit) {
        delay(2_000)
        showSuccess.value = showSecondaryButton
    }

    // The platform default width stays on, and content may draw behind the system bars. The
    // SideEffect below then widens the window.
    Dialog(
        onDismissRequest = onDismiss, properties = DialogProperties(
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AlreTraTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Box draws later children on top, so the loader fills the background behind the
            // column.
            if (showAnimation) {
                LottieAnimation(
                    composition = loaderComposition.value,
                    modifier = Modifier.fillMaxSize(),
                    speed = 0.8f
                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
                    .fillMaxSize()
                    .padding(Dimens.paddingMedium)
            ) {
                val activityWindow = getActivityWindow()
                val dialogWindow = getDialogWindow()
                // This is the Compose view's parent in the dialog. The cast throws if that parent
                // is not a View.
                val view = LocalView.current.parent as View
                // Stretch the dialog window over the whole activity window
                SideEffect {
                    // SideEffect runs after every successful composition, so the resize repeats on
                    // each recomposition and does nothing while either window is null. The
                    // activity's attributes give the dialog its size and flags, while the dialog's
                    // own window type is kept. The container then gets the activity decor view's
                    // pixel size, for example 1080 by 2400.
                    if (activityWindow != null && dialogWindow != null) {
                        val attributes = WindowManager.LayoutParams()
                        attributes.copyFrom(activityWindow.attributes)
                        attributes.type = dialogWindow.attributes.type
                        dialogWindow.attributes = attributes
                        view.layoutParams = FrameLayout.LayoutParams(
                            activityWindow.decorView.width,
                            activityWindow.decorView.height
                        )
                    }
                }

                // With a secondary button, the success animation plays once. Otherwise iterations
                // is Int.MAX_VALUE, so it keeps repeating.
                LottieAnimation(
                    composition = successComposition.value,
                    modifier = Modifier.size(Dimens.Size124dp),
                    speed = 0.8f,
                    iterations = if (showSecondaryButton) 1 else Int.MAX_VALUE,
                )
                VerticalSpacer(height = 20.dp)
                Text(
                    text = titleText,
                    color = AlreTraTheme.colorScheme.onBackground,
                    style = AlreTraTheme.typography.headlineLarge
                )
                // With a secondary button, the buttons appear only after a short delay
                if (showSecondaryButton) {
                    // visible turns true two seconds in, and the buttons then slide in using the
                    // SFMotion enter transition.
                    AnimatedVisibility(
                        visible = showSuccess.value,
                        enter = SFMotion.Content.enterSlideUp,
                        exit = SFMotion.Content.exitSlideDown,
                    ) {

                        ButtonComponent(
                            modifier = modifier,
                            descriptionText = descriptionText,
                            showSecondaryButton = showSecondaryButton,
                            secondaryButtonAction = secondaryButtonAction,
                            showButton = showButton,
                            buttonText = buttonText,
                            buttonAction = buttonAction
                        )
                    }
                } else {
                    // Without a secondary button, the description and main button are shown at
                    // once.
                    ButtonComponent(
                        modifier = modifier,
                        descriptionText = descriptionText,
                        showSecondaryButton = showSecondaryButton,
                        secondaryButtonAction = secondaryButtonAction,
                        showButton = showButton,
                        buttonText = buttonText,
                        buttonAction = buttonAction
                    )
                }
            }
        }
    }
}

/**
 * Preview with the loader on, an empty action and the default 15 s auto-action timer.
 */
@Preview
@Composable
private fun SFFullScreenDialog_Preview() {
    AlreTraTheme {
        FullScreenDialog(titleText = stringResource(id = R.string.order_processing_placeholder),
            descriptionText = stringResource(id = R.string.order_processing_description),
            buttonText = stringResource(id = R.string.hooray),
            buttonAction = { },
            showAnimation = true
        )
    }
}
