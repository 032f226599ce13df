/*
 * Provides three no-argument actions for sheets and dialogs, chosen by kind and read from three
 * untyped slots: dismissing a sheet, committing a selection, and aligning a window with a dialog
 * window.
 */
package com.alretra.android.core.ui.components

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class SheetActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val onDismiss = third as () -> Unit
                // invokeOnCompletion runs after the hide job ends for any reason, including
                // cancellation, so onDismiss is called even if the animation is interrupted.
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            }
            1 -> {
                val onSelect = first as (Any?) -> Unit
                val isExpanded = third as MutableState<Boolean>
                // The second slot is passed through unchanged as the chosen value before the menu
                // collapses.
                onSelect(second)
                isExpanded.value = false
            }
            else -> {
                val dialogWindow = first as Window?
                val window = second as Window?
                val view = third as View
                // If either window is null, nothing is changed.
                if (dialogWindow != null && window != null) {
                    // Copies every attribute from the dialog window but keeps the target window's
                    // own type.
                    val layoutParams = WindowManager.LayoutParams().apply {
                        copyFrom(dialogWindow.attributes)
                        type = window.attributes.type
                    }
                    window.attributes = layoutParams
                    // The view takes the dialog decor view's currently measured pixel size, which
                    // is 0 if that view has not been laid out yet.
                    view.layoutParams = FrameLayout.LayoutParams(
                        dialogWindow.decorView.width,
                        dialogWindow.decorView.height,
                    )
                }
            }
        }
    }
}
