/*
 * Renders a rounded status row for wallet update checks, driven only by the WalletUpdateStatus it
 * is given. An outer animated visibility slides the banner in or out depending on whether the
 * status is Idle. An inner animated content cross-fades between rows whenever the status changes.
 * Each state picks a background and content colour pair, then draws a leading indicator and a
 * label, both tinted with the content colour.
 */
package com.alretra.android.wallet.screens

import com.alretra.android.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.WalletUpdateCheckingBackground
import com.alretra.android.core.ui.theme.WalletUpdateCheckingContent
import com.alretra.android.core.ui.theme.WalletUpdateFoundBackground
import com.alretra.android.core.ui.theme.WalletUpdateFoundContent
import com.alretra.android.core.ui.theme.WalletUpToDateBackground
import com.alretra.android.core.ui.theme.WalletUpToDateContent
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus

/**
 * Inline banner that communicates the wallet update status.
 *
 * States:
 * - [WalletUpdateStatus.Checking]      → small spinner + checking label
 * - [WalletUpdateStatus.UpdatesFound]  → info icon + updates-found label
 * - [WalletUpdateStatus.UpToDate]      → check icon + up-to-date label with timestamp
 * - [WalletUpdateStatus.Idle]          → hidden
 */
@Composable
fun WalletUpdateBanner(
    updateStatus: WalletUpdateStatus,
    modifier: Modifier = Modifier,
) {
    // Only Idle hides the banner. Any other status keeps it visible, including one that none of
    // the branches below handles.
    AnimatedVisibility(
        visible = updateStatus !is WalletUpdateStatus.Idle,
        enter = SFMotion.Content.enterSlideUp,
        exit = SFMotion.Content.exitSlideDown,
    ) {
        // A change in targetState, judged by equals, fades the old row out and the new one in
        // using the short fade specs. The lambda parameter status is the state being drawn, which
        // during a fade can differ from updateStatus.
        AnimatedContent(
            targetState = updateStatus,
            transitionSpec = { SFMotion.Content.enterFadeShort togetherWith SFMotion.Content.exitFadeShort },
            label = "WalletUpdateStatusTransition",
        ) { status ->
            val (backgroundColor, contentColor) = when (status) {
                is WalletUpdateStatus.Checking -> Pair(WalletUpdateCheckingBackground, WalletUpdateCheckingContent)
                is WalletUpdateStatus.UpdatesFound -> Pair(WalletUpdateFoundBackground, WalletUpdateFoundContent)
                is WalletUpdateStatus.UpToDate -> Pair(WalletUpToDateBackground, WalletUpToDateContent)
                else -> Pair(Color.Transparent, Color.Transparent)
            }

            // The caller's modifier is applied to this inner row rather than to the animation
            // containers, so it is re-applied for every state drawn. The colour choice above falls
            // back to Transparent for both colours. That fallback covers Idle, which can still
            // reach this block while the exit animation plays, leaving an empty, invisible row.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(backgroundColor)
                    .padding(horizontal = Dimens.Size16dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
            ) {
                // The else branch draws nothing, matching the transparent colours chosen for
                // unhandled states.
                when (status) {
                    is WalletUpdateStatus.Checking -> {
                        val scaleState = animateFloatAsState(
                            targetValue = 1f,
                            animationSpec = SFMotion.Tween.standardTween(),
                            label = "spinnerPulse",
                        )
                        // The spinner is 16dp with a 2dp stroke, slightly smaller than the 18dp
                        // icons of the other two states. Its alpha is taken from the animated
                        // value above, which targets 1f.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(16.dp)
                                .alpha(scaleState.value),
                            color = contentColor,
                            strokeWidth = 2.dp,
                        )
                        // Medium weight matches the up-to-date label. Only the updates-found label
                        // uses SemiBold.
                        Text(
                            text = stringResource(R.string.wallet_update_checking),
                            color = contentColor,
                            fontWeight = FontWeight.Medium,
                            style = AlreTraTheme.typography.labelSmall,
                        )
                    }

                    is WalletUpdateStatus.UpdatesFound -> {
                        // contentDescription is null, so accessibility services treat the icon as
                        // decorative and rely on the label beside it.
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = contentColor,
                        )
                        // SemiBold makes this label heavier than the checking and up-to-date
                        // labels.
                        Text(
                            text = stringResource(R.string.wallet_update_found),
                            color = contentColor,
                            fontWeight = FontWeight.SemiBold,
                            style = AlreTraTheme.typography.labelSmall,
                        )
                    }

                    is WalletUpdateStatus.UpToDate -> {
                        Icon(
                            imageVector = Icons.Outlined.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = contentColor,
                        )
                        // status is smart-cast to UpToDate here. Its lastUpdated value is passed
                        // unchanged as the format argument of the resource string, so any
                        // formatting of the time must already be done by whoever builds the
                        // status.
                        Text(
                            text = stringResource(
                                R.string.wallet_update_up_to_date_at,
                                status.lastUpdated,
                            ),
                            color = contentColor,
                            fontWeight = FontWeight.Medium,
                            style = AlreTraTheme.typography.labelSmall,
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
