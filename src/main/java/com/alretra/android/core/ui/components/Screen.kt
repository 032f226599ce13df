/*
 * Provides the shared screen shell: Screen wraps a Material 3 Scaffold with a top bar, a snackbar
 * host driven by a SnackState value, and a content box that crossfades between a centered loader
 * and the caller's content. Snackbars come from a LaunchedEffect keyed on the state, so the caller
 * shows one by passing a new SnackState. The host state is remembered across recompositions.
 * LoadingContent and ShimmerToContent are smaller loading helpers that reuse ContentLoader and the
 * same SFMotion tween.
 */
package com.alretra.android.core.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/**
 * Loader centrado.
 * El caller controla la visibilidad con [isLoading].
 */
@Composable
fun LoadingContent(isLoading: Boolean) {
    // When false the function emits nothing at all.
    if (isLoading) {
        Box(
            modifier         = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            ContentLoader()
        }
    }
}

/**
 * Inside the with block, this is the caller's modifier and goes on the Scaffold; the local
 * modifier below carries only the background and goes on the inner content box.
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    containerColor: Color = AlreTraTheme.colorScheme.background,
    background: Brush? = null,
    showBottomBar: Boolean = false,
    snackState: SnackState = SnackState.None,
    topBar: @Composable () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable BoxScope.() -> Unit
) = with(modifier) {
    // A non-null brush takes precedence over containerColor, while containerColor is still applied
    // to the Scaffold itself.
    val modifier =
        background?.let { Modifier.background(it) } ?: Modifier.background(containerColor)

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on snackState: a new value cancels the running effect, which removes any snackbar
    // still showing, and an equal value does not show it again.
    LaunchedEffect(snackState) {
        when (snackState) {
            is SnackState.PositiveAlert -> {
                // With no action label the default duration is short, so this snackbar hides by
                // itself.
                snackbarHostState.showSnackbar(
                    message     = snackState.message,
                    actionLabel = null
                )
            }

            is SnackState.AlertWithAction -> {
                // A non-null title makes the default duration indefinite, so the snackbar stays
                // until the action or the added close button is pressed.
                val result = snackbarHostState.showSnackbar(
                    message           = snackState.message,
                    actionLabel       = snackState.title,
                    withDismissAction = true
                )
                // Ambos resultados vuelven al estado sin snackbar; el valor no se usa
                when (result) {
                    SnackbarResult.ActionPerformed,
                    SnackbarResult.Dismissed -> SnackState.None
                }
            }

            is SnackState.Alert -> {
                // Same indefinite duration as above but with no close button, so only the action
                // or a new snackState removes it.
                snackbarHostState.showSnackbar(
                    message     = snackState.message,
                    actionLabel = snackState.title
                )
            }

            SnackState.None -> Unit
        }
    }

    // Only the top inset from the Scaffold reaches the content, and contentPadding is added after
    // it; e.g. a 64dp top bar with PaddingValues(16.dp) places content 80dp from the top and 16dp
    // from the other edges.
    Scaffold(
        modifier = this
            .background(containerColor)
            .nestedScroll(scrollBehavior.nestedScrollConnection),

        // ── TopBar ────────────────────────────────────────────────────────────
        topBar = {
            topBar()
        },

        // ── Snackbar ──────────────────────────────────────────────────────────
        snackbarHost = {
            SnackbarHost(
                modifier      = Modifier.imePadding(),
                hostState     = snackbarHostState,
                snackbar      = { snackbarData ->
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        AnimatedSnackbar(snackState, snackbarData)
                    }
                }
            )
        }
    ) { paddingValues ->

        Box(
            modifier         = modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(paddingValues = contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // ── Loading: Crossfade suave entre loader y contenido ──────────
            Crossfade(
                targetState    = showBottomBar,
                animationSpec  = SFMotion.Tween.standardTween(),
                label          = "screen-loading-crossfade"
            ) { showContent ->
                if (showContent) {
                    // The crossfade target is showBottomBar: true shows this centered loader, and
                    // false shows the caller's content.
                    Box(
                        modifier         = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        ContentLoader()
                    }
                } else {
                    Box(
                        modifier         = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Called on this BoxScope, so the caller can use align and other box
                        // modifiers.
                        this.content()
                    }
                }
            }
        }
    }
}

/**
 * Crossfade entre shimmer y contenido real.
 *
 * Uso:
 * ```
 * ShimmerToContent(
 *     isLoading = isLoading,
 *     shimmer   = { ShimmerBaseHero(...) },
 *     content   = { RealHeroContent(...) }
 * )
 * ```
 */
@Composable
fun ShimmerToContent(
    isLoading: Boolean,
    shimmer: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // During the tween both slots are composed while one fades out and the other fades in.
    Crossfade(
        targetState   = isLoading,
        animationSpec = SFMotion.Tween.standardTween(),
        label         = "shimmer-to-content"
    ) { loading ->
        if (loading) shimmer() else content()
    }
}

@Preview
@Composable
private fun Screen_Preview() {
    // Uses only defaults: no snackbar, and showBottomBar is false, so the empty content slot is
    // shown instead of the loader.
    AlreTraTheme {
        Screen { }
    }
}
