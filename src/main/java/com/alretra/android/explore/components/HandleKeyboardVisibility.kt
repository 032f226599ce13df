/*
 * Resizes a bottom sheet when the software keyboard opens or closes. The keyboard counts as
 * visible whenever the IME bottom inset is above zero. The LaunchedEffect keyed on that flag
 * reruns only when the flag flips. It then writes new peek and max heights into the caller-owned
 * states and launches an expand or partial expand on the caller's scope.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HandleKeyboardVisibility(
    sheetPeekHeight: MutableState<Dp>,
    screenHeight: Dp,
    sheetMaxHeight: MutableState<Dp>,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
) {
    val density = LocalDensity.current
    val isKeyboardVisible = WindowInsets.ime.getBottom(density) > 0

    LaunchedEffect(isKeyboardVisible) {
        if (isKeyboardVisible) {
            sheetPeekHeight.value = screenHeight * 0.75f
            sheetMaxHeight.value = screenHeight * 0.75f
            coroutineScope.launch {
                scaffoldState.bottomSheetState.expand()
            }
        } else {
            // Leave the sheet as it is while it still has the keyboard-open height
            if (sheetMaxHeight.value != screenHeight * 0.75f) {
                // With screenHeight 800 dp, closing sets peek to 200 dp and max to 400 dp, while
                // opening set both to 600 dp.
                sheetPeekHeight.value = screenHeight * 0.25f
                sheetMaxHeight.value = screenHeight * 0.50f
                coroutineScope.launch {
                    scaffoldState.bottomSheetState.partialExpand()
                }
            }
        }
    }
}
