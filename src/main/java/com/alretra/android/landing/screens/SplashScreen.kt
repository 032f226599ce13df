/*
 * Decides what the splash route draws from the view model's state and reacts to its one-shot
 * events. SplashScreen reads the state: when a forced update is requested it shows the update
 * screen with a snackbar; otherwise SplashContent picks a Lottie resource by splash kind and
 * SplashScreenContent plays it under the snackbar. Events come on a separate stream, collected in
 * a LaunchedEffect. They either hand control to the caller for migration or evict the listed image
 * URLs from the shared Coil disk cache.
 */
package com.alretra.android.landing.screens

import com.alretra.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil3.SingletonImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.splashBackground
import com.alretra.android.landing.forceupdate.ForceUpdateScreen
import com.alretra.android.landing.navigation.NavigationActionInvoker
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.auth.presentation.splash.model.SplashEvent
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingState
import com.alretra.kmp.auth.presentation.splash.model.SplashState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

@Composable
fun SplashScreen(
    viewModel: SplashLoadingViewModel,
    onMigrationNeeded: () -> (Unit)
) {
    // Delegated with by, so each read gets the latest value and recomposes this screen when the
    // state changes.
    val state by viewModel.state.rememberStateWithLifecycle()
    val context = LocalContext.current
    // Uses the app-wide singleton loader, so the evictions below hit the same disk cache that
    // image loads fill.
    val imageLoader = SingletonImageLoader.get(context)

    if(state.attemptForcedAppUpdate) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Remembered per context and view model, so one invoker is reused across
            // recompositions and rebuilt only when either changes.
            val onUpdateClick = remember(context, viewModel) { NavigationActionInvoker(2, context, viewModel) }
            ForceUpdateScreen(onUpdateClick = { onUpdateClick() })
            AnimatedSnackbar(state = state.snackState)
        }
    } else {
        SplashContent(state)
    }

    // Keyed on Unit, the collector starts once when SplashScreen enters composition and is
    // cancelled when it leaves. It is not restarted if a different viewModel is passed.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SplashEvent.NeedPassesMigration -> onMigrationNeeded()
                is SplashEvent.RemoveSeasonPassImagesFromCache -> {
                    // diskCache is nullable, so with no disk cache the safe call skips removal. An
                    // empty list removes nothing.
                    event.expiredImageList.forEach { url ->
                        imageLoader.diskCache?.remove(url)
                    }
                }
            }
        }
    }
}

@Composable
fun SplashContent(state: SplashLoadingState) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(splashBackground)
    ) {
        when (state.splashState) {
            // Loading draws only the splash background of the enclosing box.
            SplashState.Loading -> {}
            SplashState.HauntSplash -> SplashScreenContent(state, R.raw.new_halloween_splash)
            SplashState.WinterFestSplash -> SplashScreenContent(state, R.raw.new_winterfest_splash)
            SplashState.DefaultSplash -> SplashScreenContent(state, R.raw.sf_5v5_logo)
        }
    }
}

@Preview
@Composable
private fun Splash_Preview(){
    // Calls SplashScreenContent directly, so the logo animation shows even though the state is
    // Loading, which SplashContent would render blank.
    SplashScreenContent(
        SplashLoadingState(
            attemptForcedAppUpdate = false,
            snackState = SnackState.None,
            splashState = SplashState.Loading
        ),
        R.raw.sf_5v5_logo
    )
}

@Composable
private fun SplashScreenContent(state: SplashLoadingState, splashResource: Int) {
    // composition stays null until the raw resource is parsed, and the animation draws nothing
    // until then.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId = splashResource))
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the animation to the whole box, ignoring its aspect ratio.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            speed = 1f,
            contentScale = ContentScale.FillBounds,
            clipToCompositionBounds = true
        )
        // Drawn after the animation, so the snackbar sits on top of it.
        AnimatedSnackbar(state.snackState)
    }
}
