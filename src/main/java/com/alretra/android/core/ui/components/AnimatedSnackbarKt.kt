/*
 * Shows a bottom-anchored, animated alert card inside a Box, built either from an explicit
 * SnackState or from Material3 SnackbarData. AnimatedSnackbar settles on one SnackState, derives
 * visibility from it and picks the Tooltip colours, title and icon for each state kind. Tooltip
 * draws the card itself, with a leading icon, a title and message column and an optional close
 * icon. The only shared input is the caller's state or data, so the whole flow runs again on
 * recomposition when either changes.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.positiveColor
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

@Composable
fun BoxScope.AnimatedSnackbar(
    state: SnackState? = null,
    data: SnackbarData? = null,
    containerColor: Color = AlreTraTheme.customColorScheme.inverseBackground,
    contentColor: Color = AlreTraTheme.customColorScheme.inverseOnBackground
) {
    // An explicit state wins; otherwise the snackbar data is mapped to an alert.
    val snackState = remember(state, data) {
        // Checking state first means data is ignored whenever both are passed. When both are null,
        // the elvis return ends the call before anything is composed, so no card or exit animation
        // appears.
        when {
            state != null -> state
            data != null -> {
                val message = data.visuals.message
                val actionLabel = data.visuals.actionLabel
                when {
                    // The action label is shown as the title. The close icon, not a labelled
                    // button, calls performAction on the SnackbarData. Because remember is keyed
                    // on data, a new SnackbarData binds a fresh reference to its performAction.
                    actionLabel != null -> SnackState.AlertWithAction(
                        title = actionLabel,
                        message = message,
                        action = data::performAction
                    )

                    else -> SnackState.Alert(
                        title = null,
                        message = message
                    )
                }
            }

            else -> null
        }
    } ?: return

    // Only SnackState.None hides the card. Any other value, including kinds the when below does
    // not match, counts as visible and runs the enter transition.
    val isVisible = snackState != SnackState.None

    AnimatedVisibility(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(
                start = Dimens.Size16dp,
                end = Dimens.Size16dp,
                bottom = Dimens.Size36dp
            ),
        visible = isVisible,
        enter = SFMotion.Snackbar.enterSnackbar,
        exit = SFMotion.Snackbar.exitSnackbar
    ) {
        // PositiveAlert drops any title and swaps in positiveColor with a check icon. It still
        // uses the caller's contentColor. The else branch draws nothing, so None, or any other
        // kind, leaves the visibility container empty.
        when (snackState) {
            is SnackState.AlertWithAction -> Tooltip(
                title = snackState.title,
                message = snackState.message,
                containerColor = containerColor,
                contentColor = contentColor,
                onClose = snackState.action
            )

            is SnackState.Alert -> Tooltip(
                title = snackState.title,
                message = snackState.message,
                containerColor = containerColor,
                contentColor = contentColor
            )

            is SnackState.PositiveAlert -> Tooltip(
                title = null,
                message = snackState.message,
                containerColor = positiveColor,
                contentColor = contentColor,
                iconRes = R.drawable.outline_check_24
            )

            else -> {}
        }
    }
}

/**
 * Callers choose the rendered shape through the nullable parameters: a null title skips the title
 * row, and a null onClose leaves out the close icon. Both parameters default to null, so with
 * defaults only the icon and message appear.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    containerColor: Color = AlreTraTheme.customColorScheme.inverseBackground,
    contentColor: Color = AlreTraTheme.customColorScheme.inverseOnBackground,
    onClose: (() -> Unit)? = null,
    iconRes: Int = R.drawable.ic_alert
) {
    ElevatedCard(
        modifier = modifier,
        shape = AlreTraTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        )
    ) {
        Row(
            modifier = Modifier
                .padding(Dimens.Size6dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(Dimens.Size8dp, Dimens.Size8dp, Dimens.Size8dp, Dimens.Size8dp)) {
                Icon(
                    painter = painterResource(iconRes),
                    tint = contentColor,
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.Size20dp2)
                )
            }
            // Weight 1f lets the text column take all the space left after the fixed-size icons.
            // This pins the close icon to the trailing edge, while long text wraps inside the
            // column instead of pushing the icon out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = Dimens.Size8dp,
                        top = Dimens.Size8dp,
                        bottom = Dimens.Size8dp
                    )
            ) {
                // The spacer sits inside this branch, so a message without a title starts flush at
                // the top padding with no empty gap.
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier,
                        color = contentColor,
                        maxLines = 2,
                        style = AlreTraTheme.typography.labelLarge
                    )
                    VerticalSpacer(Dimens.Size6dp)
                }
                // Messages are cut off after three lines, titles after two, which keeps the card
                // height bounded for long text.
                Text(
                    text = message,
                    modifier = Modifier,
                    color = contentColor,
                    maxLines = 3,
                    style = AlreTraTheme.typography.labelSmall
                )
            }

            // The close icon has no content description, so screen readers get no label for the
            // only tap target that runs onClose.
            if (onClose != null) {
                Icon(
                    imageVector = Icons.Default.Close,
                    tint = contentColor,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.Size20dp2)
                        .clickableIfNotNull { onClose() },
                )
            }
        }
    }
}

@Preview
@Composable
private fun Tooltip_Preview() {
    AlreTraTheme {
    }
}
