/*
 * Snaps a view to 0.7 scale and 0.5 alpha, then animates it to the given scale and full opacity
 * over 300 ms with overshoot.
 */
package com.alretra.android.explore.screens.map.model

import android.view.View
import android.view.animation.OvershootInterpolator

fun View.animateIn(scale: Float) {
    scaleX = 0.7f
    scaleY = 0.7f
    alpha = 0.5f
    animate()
        .scaleX(scale)
        .scaleY(scale)
        .alpha(1f)
        .setDuration(300L)
        .setInterpolator(OvershootInterpolator(1.5f))
        .start()
}
