/*
 * Builds sheet content transitions. Mode 0 reads the target screen from an
 * AnimatedContentTransitionScope and returns a one-sided ContentTransform. Any other mode returns
 * its argument cast to Int.
 */
package com.alretra.android.explore.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import com.alretra.android.core.ui.animation.SFMotion

/**
 * Input and output are untyped, so callers must pass a value that matches the mode, or the cast
 * throws ClassCastException.
 */
class SheetContentTransform(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val scope = p1 as AnimatedContentTransitionScope<Any?>
            // Only one side animates, by the content's full height. With content 400 px tall, the
            // offset is 400, so it moves exactly out of or into its own bounds.
            val transform: ContentTransform = if (scope.targetState == SheetScreen.List) {
                // Popping back: slide out down
                EnterTransition.None togetherWith slideOutVertically(
                    animationSpec = SFMotion.Spring.bouncySpring(),
                    targetOffsetY = { it }
                )
            } else {
                // Slide in from bottom
                slideInVertically(
                    animationSpec = SFMotion.Spring.bouncySpring(),
                    initialOffsetY = { it }
                ) togetherWith ExitTransition.None
            }
            transform
        }
        else -> p1 as Int
    }

}
