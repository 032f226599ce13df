/*
 * Restores a window's screen brightness when a Compose DisposableEffect leaves: dispose writes the
 * saved brightness into params and reassigns them to the activity window, which applies them.
 */
package com.alretra.android.wallet.screens

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class PassDetailBrightnessRestore(
    private val params: WindowManager.LayoutParams,
    private val brightness: Float,
    private val activity: Activity
) : DisposableEffectResult {
    override fun dispose() {
        params.screenBrightness = brightness
        activity.window.attributes = params
    }
}
