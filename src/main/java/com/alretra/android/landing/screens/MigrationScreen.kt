/*
 * Shows the account-update screen: MigrationScreen reads the view model's state and hands it to
 * MigrationContent, which draws a full-size background, logo, title, subtitle and continue button.
 * MigrationContent runs a two-phase entrance on first composition. First the logo fades in at its
 * larger height. After a 700 ms pause, the other elements fade in while the logo shrinks and
 * slides up. The button shows a loading state while state.isMigrating is true, and it forwards
 * taps only once that is false.
 */
package com.alretra.android.landing.screens

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.landing.R
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel
import com.alretra.kmp.auth.presentation.migration.model.MigrationState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun MigrationScreen(
    viewModel: MigrationViewModel,
    onContinueClick: () -> Unit,
) {
    // Only state.value is passed down, so MigrationContent stays free of the view model and can be
    // previewed with a plain MigrationState.
    val state = viewModel.state.rememberStateWithLifecycle()

    MigrationContent(
        state = state.value,
        onContinueClick = onContinueClick,
    )
}

@Composable
internal fun MigrationContent(
    state: MigrationState,
    onContinueClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // This flag drives only the logo's fade, while contentShown drives every other animation. Both
    // are remembered, so they start again from false if the screen leaves and re-enters
    // composition.
    var logoShown by remember { mutableStateOf(false) }
    var contentShown by remember { mutableStateOf(false) }

    val logoOpacity by animateFloatAsState(
        targetValue = if (logoShown) 1f else 0f,
        animationSpec = tween(300, easing = EaseOut),
        label = "logoOpacity",
    )

    // The logo fades in while still 100 dp below its resting place, then rises to 0 when
    // contentShown flips.
    val logoOffsetY by animateDpAsState(
        targetValue = if (contentShown) 0.dp else 100.dp,
        animationSpec = tween(300, easing = EaseInOut),
        label = "logoOffsetY",
    )

    // Height, unlike offset, changes layout, so shrinking the logo to 33 dp pulls the title and
    // subtitle up with it.
    val logoHeight by animateDpAsState(
        targetValue = if (contentShown) 33.dp else Dimens.Size78dp2,
        animationSpec = tween(300, easing = EaseInOut),
        label = "logoHeight",
    )

    // The subtitle slides up by the same 100 dp as the logo, while the title and button only fade.
    val subtitleOffsetY by animateDpAsState(
        targetValue = if (contentShown) 0.dp else 100.dp,
        animationSpec = tween(300, easing = EaseInOut),
        label = "subtitleOffsetY",
    )

    val subtitleOpacity by animateFloatAsState(
        targetValue = if (contentShown) 1f else 0f,
        animationSpec = tween(300, easing = EaseInOut),
        label = "subtitleOpacity",
    )

    val titleOpacity by animateFloatAsState(
        targetValue = if (contentShown) 1f else 0f,
        animationSpec = tween(300, easing = EaseInOut),
        label = "titleOpacity",
    )

    val buttonOpacity by animateFloatAsState(
        targetValue = if (contentShown) 1f else 0f,
        animationSpec = tween(300, easing = EaseInOut),
        label = "buttonOpacity",
    )

    // The Unit key means the sequence starts once per entry into composition. The launched job
    // belongs to scope, which is cancelled when MigrationContent leaves the composition, so a
    // pending delay never sets state afterwards.
    LaunchedEffect(Unit) {
        scope.launch {
            logoShown = true
            // The logo fade lasts 300 ms, so the logo sits fully visible for about 400 ms before
            // phase two. Phase two takes another 300 ms, so everything settles roughly 1000 ms
            // after start.
            delay(700)
            contentShown = true
        }
    }

    val theme = AlreTraTheme

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background Image
        Image(
            painter = painterResource(R.drawable.compose_landing_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size24dp2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This fixed gap sets the logo's layout position. The animated offset applied to the
            // logo only shifts where it is drawn, not the space it takes.
            Spacer(modifier = Modifier.height(Dimens.Size120dp))
            // Logo
            Image(
                painter = painterResource(R.drawable.compose_ic_alretra_logo_white),
                contentDescription = stringResource(R.string.landing_logo_description),
                modifier = Modifier
                    .height(logoHeight)
                    .offset(y = logoOffsetY)
                    .alpha(logoOpacity),
                colorFilter = ColorFilter.tint(theme.colorScheme.onPrimary),
            )

            Spacer(modifier = Modifier.height(Dimens.Size16dp))

            // Title
            Text(
                text = stringResource(id = R.string.updating_account_title),
                modifier = Modifier
                    .alpha(titleOpacity),
                textAlign = TextAlign.Center,
                style = theme.typography.displayMedium.copy(
                    color = theme.colorScheme.onPrimary,
                ),
            )

            Spacer(modifier = Modifier.height(Dimens.Size16dp))

            // Subtitle
            Text(
                text = stringResource(id = R.string.updating_account_subtitle),
                modifier = Modifier
                    .offset(y = subtitleOffsetY)
                    .alpha(subtitleOpacity),
                textAlign = TextAlign.Center,
                style = theme.typography.bodyMedium.copy(
                    color = theme.colorScheme.onPrimary,
                ),
            )

            // The weighted spacer absorbs all leftover height in the padded column, which keeps
            // the button pinned to the bottom.
            Spacer(
                modifier = Modifier
                    .weight(1f),
            )

            // The button stays enabled and shows loading through the loading flag. The guard in
            // onClick is what stops continue from firing while a migration is running.
            PrimaryButton(
                text = stringResource(id = R.string.go_next),
                onClick = { if (!state.isMigrating) onContinueClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(buttonOpacity),
                loading = state.isMigrating,
                enabled = true,
            )
        }
    }
}

@Preview(device = "id:pixel_7_pro", showSystemUi = true)
@Composable
private fun MigrationScreen_Preview() {
    AlreTraTheme {
        // Renders the content with a default-constructed MigrationState and a no-op callback,
        // bypassing the view model.
        MigrationContent(
            state = MigrationState(),
            onContinueClick = {},
        )
    }
}
