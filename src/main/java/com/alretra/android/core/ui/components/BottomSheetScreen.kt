/*
 * Shows caller content in a Material 3 modal bottom sheet, with an optional header row holding a
 * centred title and a close icon, and a snackbar laid over it. BottomSheetScreen owns the sheet,
 * the keyboard-based gesture switch and a one-shot reveal flag that slides the content up shortly
 * after the sheet is composed. It passes its sheet state, coroutine scope and dismiss callback to
 * bottomSheetContent, so the close icon can animate the sheet out before it reports dismissal.
 */
package com.alretra.android.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to expanded.
 * onDismissRequest is reached through ModalBottomSheet's own dismiss paths and through the close
 * icon.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun BottomSheetScreen(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    containerColor: Color = AlreTraTheme.colorScheme.background,
    maxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    disableGesturesOnIme: Boolean = true,
    showClose: Boolean = true,
    showHeader: Boolean = false,
    headerTitle: String = "",
    properties: ModalBottomSheetProperties =
        ModalBottomSheetProperties(
            shouldDismissOnBackPress = true,
        ),
    onDismissRequest: () -> Unit,
    snackState: SnackState = SnackState.None,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scope is bound to this composition, so a hide() launched from the close icon is
    // cancelled if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Sheet drag gestures are turned off while the keyboard is showing
    val imeVisible = if (disableGesturesOnIme) WindowInsets.isImeVisible else false

    // Starts false so that AnimatedVisibility sees a false-to-true change. Because remember keeps
    // it true across recompositions, the enter slide plays once each time the sheet content enters
    // composition.
    var visibleState by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier,
        sheetState = sheetState,
        sheetMaxWidth = maxWidth,
        sheetGesturesEnabled = !imeVisible,
        shape = shape,
        containerColor = containerColor,
        properties = properties,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
            ) {
        // Keyed on Unit, so this runs only once. The first frames are composed with the content
        // hidden, and after 20 ms the flag flips and the enter transition starts.
        LaunchedEffect(Unit) {
            delay(20)
            visibleState = true
        }
        // The fully qualified call selects the plain AnimatedVisibility, not the ColumnScope
        // extension that the sheet's content lambda would otherwise resolve to.
        androidx.compose.animation.AnimatedVisibility(
            visible = visibleState,
            enter = SFMotion.Content.enterSlideUp,
        ) {
            bottomSheetContent(
                showHeader, showClose, content, headerTitle, coroutineScope, sheetState, onDismissRequest
            )
        }
            // Drawn after the animated content in the same Box, so the snackbar sits above it and
            // does not take part in the slide-in.
            AnimatedSnackbar(state = snackState)
        }
    }
}

/**
 * Lays out an optional header row followed by the caller's content in one full-width column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedVisibilityScope.bottomSheetContent(
    showHeader: Boolean,
    showClose: Boolean,
    content: @Composable (ColumnScope.() -> Unit),
    headerTitle: String,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When both flags are false, the header and its vertical padding are left out, and the
        // content starts at the top of the sheet.
        if (showHeader || showClose) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size24dp2),
                contentAlignment = Alignment.TopStart,
            ) {
                if (showHeader) {
                    // The title is centred across the full width whether or not the close icon is
                    // shown, so a long title can run under the icon at CenterEnd.
                    Text(
                        text = headerTitle,
                        modifier = Modifier.align(Alignment.Center),
                        style =
                            AlreTraTheme.typography.titleMedium.copy(
                                color = AlreTraTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                }
                if (showClose) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier =
                            Modifier
                                .padding(end = Dimens.Size24dp2)
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // hide() suspends until the hide animation ends.
                                    // invokeOnCompletion also runs if that coroutine is cancelled,
                                    // so the visibility check below means dismissal is reported
                                    // only when the sheet actually ended up hidden.
                                    coroutineScope.launch { sheetState.hide() }
                                        .invokeOnCompletion {
                                            if (!sheetState.isVisible) {
                                                onDismissRequest()
                                            }
                                        }
                                },
                        tint = AlreTraTheme.colorScheme.primary,
                    )
                }
            }
        }
        // The caller's content is always rendered, below the header when there is one.
        content()
    }
}
