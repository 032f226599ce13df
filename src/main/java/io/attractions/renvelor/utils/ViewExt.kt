/*
 * Sets a view's rotation from a quarter-turn Degrees value, and reads its requested size from its
 * layout parameters.
 */
package io.attractions.renvelor.utils

import android.view.View

internal inline fun View.applyDegrees(degrees: Degrees): Unit {
     when (degrees) {
        is Degrees0 -> {
            rotation = 0f
        }

        is Degrees90 -> {
            rotation = 90f
        }

        is Degrees180 -> {
            rotation = 180f
        }

        is Degrees270 -> {
            rotation = 270f
        }
    }
}
/**
 * Reads layoutParams rather than the measured size, so the values may be the MATCH_PARENT or
 * WRAP_CONTENT constants, and layoutParams must already be set.
 */
internal inline val View.pixelSize : PixelSize get() = layoutParams.run {
    PixelSize(
        width = width,
        height = height
    )
}
