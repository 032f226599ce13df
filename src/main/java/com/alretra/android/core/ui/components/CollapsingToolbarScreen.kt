/*
 * Builds a screen where a header image sits behind scrolling content and a toolbar fades in once
 * the header has mostly scrolled away. One ScrollState created in CollapsingToolbarScreen is
 * handed to Header, Content and Toolbar. Header shifts up and fades as that scroll value grows,
 * Content scrolls past a spacer that keeps the header visible, and Toolbar watches the same value
 * to decide when to show. Children of the outer Box are drawn in order, so the toolbar sits above
 * the content, and the content sits above the header.
 */
package com.alretra.android.core.ui.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

private val headerHeight = Dimens.Size250dp
/**
 * Making the spacer 16dp shorter than the header lets the rounded top of the content overlap the
 * bottom of the header.
 */
private val spacerHeight = Dimens.Size250dp - Dimens.Size16dp
private val collapsedHeight = Dimens.Size56dp3

@Composable
fun CollapsingToolbarScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    snackState: SnackState? = SnackState.None,
    toolbarContent: @Composable () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
    imageContent: @Composable BoxScope.() -> Unit,
    onBack: () -> Unit
) {
    // This single scroll state ties the header motion, the content scrolling and the toolbar
    // visibility together.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val headerHeightPx = with(density) { headerHeight.toPx() }
    val collapsedHeightPx = with(LocalDensity.current) { collapsedHeight.toPx() }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // While loading, only the loader and the snackbar are composed, so the header, content and
        // toolbar do not exist.
        if (isLoading) {
            ContentLoader(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // This is drawn first, so it fills the screen behind the header image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = AlreTraTheme.colorScheme.background)
            )

            Header(
                scrollState,
                headerHeightPx,
                Modifier
                    .fillMaxWidth()
                    .height(headerHeight),
                imageContent
            )

            // Content is drawn after Header, so scrolled content covers the header image.
            Content(
                scrollState,
                Modifier.fillMaxSize(),
                content
            )

            // Toolbar is drawn last, which keeps the back button and toolbar content above
            // everything else.
            Toolbar(
                scrollState, headerHeightPx, collapsedHeightPx,
                toolbarContent = toolbarContent,
                onBack = onBack
            )
        }

        // The snackbar is outside the loading branch, so it also shows while the loader is
        // visible.
        AnimatedSnackbar(
            state = snackState
        )
    }
}

@Composable
private fun Content(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(spacerHeight)

        // Clipping before the background gives the background its rounded top corners.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.Size16dp3,
                        topEnd = Dimens.Size16dp3
                    )
                )
                .background(AlreTraTheme.colorScheme.background)
        ) {
            content()
        }
    }
}

@Composable
private fun Header(
    scrollState: ScrollState,
    headerHeightPx: Float,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Moves and fades the header as the screen scrolls.
    val layerBlock: GraphicsLayerScope.() -> Unit = remember(scrollState, headerHeightPx) {
        {
            // The header moves up one pixel for every pixel scrolled.
            translationY = -scrollState.value.toFloat() / 1
            // Alpha is 1 minus scroll over header height. For example, with a 500px header, a
            // scroll of 250px gives 0.5 and a scroll of 500px gives 0.
            alpha = (-1f / headerHeightPx) * scrollState.value + 1
        }
    }

    // The block reads scrollState.value inside the layer, so scrolling updates the header's
    // position and alpha without rebuilding this Box.
    Box(
        modifier = modifier.graphicsLayer(layerBlock),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun Toolbar(
    scrollState: ScrollState,
    headerHeightPx: Float,
    collapsedHeightPx: Float,
    modifier: Modifier = Modifier,
    toolbarContent: @Composable () -> Unit,
    onBack: () -> Unit
) {
    // The threshold is the header height minus the collapsed height. For example, 500px and 112px
    // give 388px. It has no remember key, so it keeps its first value.
    val toolbarOffsetPx = remember { mutableFloatStateOf(headerHeightPx - collapsedHeightPx) }

    val toolbarState by remember {
        // derivedStateOf only triggers recomposition when the comparison flips, not on every
        // scroll pixel.
        derivedStateOf {
            toolbarOffsetPx.floatValue < scrollState.value
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        // toolbarContent fades in or out over 300ms each time the threshold is crossed.
        AnimatedVisibility(
            visible = toolbarState,
            modifier = modifier,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            toolbarContent()
        }

        // The transparent bar is drawn over toolbarContent, so the back button stays visible at
        // every scroll position.
        TopAppBar(
            title = { },
            navigationIcon = {
                RoundedBackButton { onBack() }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
            )
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun CollapsingToolbarScreenPreview() {
    // The preview renders only the theme, with no screen content inside it.
    AlreTraTheme {
    }
}
