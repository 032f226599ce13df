/*
 * Collects shared Compose animation specs and ready-made enter and exit transitions, grouped in
 * nested objects by UI pattern. Spring and Tween build a new spec on each call, with fixed damping
 * and stiffness or a fixed duration, and Easing supplies the curves those tweens use. The
 * transition objects join slide, fade and scale pieces with the + operator, so the pieces run
 * together, each with its own spec. The transitions are vals in nested objects, so each one is
 * built when its object is first accessed and is then reused by every caller.
 */
package com.alretra.android.core.ui.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically

/**
 * Six Flags Motion System for Jetpack Compose
 *
 * This provides:
 * - Spring behaviors (bouncy, no-bounce)
 * - Timing curves
 * - Duration constants
 * - Transition configurations for all UI patterns
 */
object SFMotion {

    // MARK: - Spring Behaviors

    object Spring {
        // No-bounce spring
        fun <T> noBounceSpring(): SpringSpec<T> = spring(
            dampingRatio = 1.0f,
            stiffness = 400f
        )

        // Bouncy spring
        fun <T> bouncySpring(): SpringSpec<T> = spring(
            dampingRatio = 0.65f,
            stiffness = 400f
        )
    }

    /**
     * Each call returns a new 300 ms tween with the fastOutSlowIn curve. The type parameter lets
     * one factory serve both alpha fades and offset or scale animations. List.errorFadeIn and the
     * Content fades use it.
     */
    object Tween {
        // Standard timing curve - fastOutSlowIn
        fun <T> standardTween(): TweenSpec<T> = tween(
            durationMillis = 300,
            easing = Easing.fastOutSlowIn
        )
    }

    // MARK: - Duration Constants

    object Duration {
    }

    // MARK: - Timing Curves

    object Easing {
        /**
         * The type is written out in full because, inside this object, the short name Easing means
         * the enclosing object rather than the Compose interface. Tween.standardTween,
         * Navigation.horizontalSpec and the short Content fades all use this curve.
         */
        val fastOutSlowIn: androidx.compose.animation.core.Easing = FastOutSlowInEasing

        // Alternative curves for specific use cases
        val linearOutSlowIn: androidx.compose.animation.core.Easing = LinearOutSlowInEasing
        val linearOutSlowInAlt: androidx.compose.animation.core.Easing = LinearOutSlowInEasing
    }

    // MARK: - Navigation & Sliding Transitions

    object Navigation {

        // Helper to get horizontal spec
        fun <T> horizontalSpec(): TweenSpec<T> = tween(
            durationMillis = 400,
            easing = Easing.fastOutSlowIn
        )

        // Slide with fade and slight scale
        val enterSlideHorizontalFade: EnterTransition = slideInHorizontally(
            animationSpec = horizontalSpec(),
            initialOffsetX = { it }
        ) + fadeIn(
            animationSpec = horizontalSpec(),
            initialAlpha = 0.7f
        ) + scaleIn(
            animationSpec = horizontalSpec(),
            initialScale = 0.9f
        )

        /**
         * Mirrors enterSlideHorizontalFade over the same 400 ms. The old screen slides out by its
         * own width to the left while fading to 0.7 alpha and shrinking to 0.9 scale. On a 1080 px
         * wide screen, the entering content starts at x = 1080 and the exiting content ends at x =
         * -1080, so the two move in the same direction.
         */
        val exitSlideHorizontalFade: ExitTransition = slideOutHorizontally(
            animationSpec = horizontalSpec(),
            targetOffsetX = { -it }
        ) + fadeOut(
            animationSpec = horizontalSpec(),
            targetAlpha = 0.7f
        ) + scaleOut(
            animationSpec = horizontalSpec(),
            targetScale = 0.9f
        )

        // Plain horizontal slides
        val enterSlideHorizontal: EnterTransition = slideInHorizontally(
            animationSpec = horizontalSpec(),
            initialOffsetX = { it }
        )

        /**
         * Drops the fade and scale but keeps the same 400 ms spec and offsets, so these slides
         * stay in step with the fading pair when the two are mixed.
         */
        val exitSlideHorizontal: ExitTransition = slideOutHorizontally(
            animationSpec = horizontalSpec(),
            targetOffsetX = { -it }
        )
    }

    // MARK: - List Animations

    object List {
        /**
         * The initial offset is twice the item's own height, so a 60 px row starts 120 px below
         * its final position. Both the slide and the fade use a spring with 0.75 damping, which
         * settles with a small overshoot.
         */
        val enterSlideUpWithDelay: EnterTransition = slideInVertically(
            animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
            initialOffsetY = { it * 2 }
        ) + fadeIn(
            animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f)
        )

        // For removing items from lists
        val removeFromList: ExitTransition = slideOutVertically(
            animationSpec = Spring.noBounceSpring(),
            targetOffsetY = { it / 2 }
        ) + fadeOut(
            animationSpec = Spring.noBounceSpring()
        )

        val waitTimeIndex: Int = 0

        /**
         * Uses the fixed 300 ms tween rather than a spring, so the fade takes the same time every
         * time.
         */
        val errorFadeIn: EnterTransition = fadeIn(
            animationSpec = Tween.standardTween()
        )
    }

    // MARK: - Content Transitions

    object Content {
        // Standard fade in
        val enterFade: EnterTransition = fadeIn(animationSpec = Tween.standardTween())

        // Standard fade out
        val fadeWithTiming: ExitTransition = fadeOut(animationSpec = Tween.standardTween())

        /**
         * Runs for half the standard duration (150 ms instead of 300 ms) on the same curve. The
         * fade-in starts from fadeIn's default alpha of zero.
         */
        val enterFadeShort: EnterTransition = fadeIn(
            animationSpec = tween(durationMillis = 150, easing = Easing.fastOutSlowIn)
        )

        /**
         * The counterpart of enterFadeShort, with the same 150 ms timing, so a swap between the
         * two is symmetric.
         */
        val exitFadeShort: ExitTransition = fadeOut(
            animationSpec = tween(durationMillis = 150, easing = Easing.fastOutSlowIn)
        )

        // Slide up with bounce
        val enterSlideUp: EnterTransition = slideInVertically(
            animationSpec = Spring.bouncySpring(),
            initialOffsetY = { it }
        ) + fadeIn(animationSpec = Spring.bouncySpring())

        // Exit animation - slide down with subtle fade
        val exitSlideDown: ExitTransition = slideOutVertically(
            animationSpec = Spring.noBounceSpring(),
            targetOffsetY = { it }
        ) + fadeOut(animationSpec = Spring.noBounceSpring())

        // Scale with bounce
        val enterScale: EnterTransition = scaleIn(
            animationSpec = Spring.bouncySpring(),
            initialScale = 0.92f
        ) + fadeIn(animationSpec = Spring.bouncySpring())

        // Exit animation - subtle scale and fade
        val exitScale: ExitTransition = scaleOut(
            animationSpec = Spring.noBounceSpring(),
            targetScale = 0.92f
        ) + fadeOut(animationSpec = Spring.noBounceSpring())
    }

    // MARK: - Navigation Menu
    object Menu {
        // Menu expansion animation
        val enterMenu: EnterTransition = slideInVertically(
            animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
            initialOffsetY = { it }
        ) + fadeIn(animationSpec = tween(durationMillis = 100))

        // Exit animation - slide back with fade
        val exitMenu: ExitTransition = slideOutVertically(
            animationSpec = Spring.noBounceSpring(),
            targetOffsetY = { it }
        ) + fadeOut(animationSpec = tween(durationMillis = 100))
    }

    // MARK: - Snackbar/Toast
    object Snackbar {
        // Slide up from bottom
        val enterSnackbar: EnterTransition = slideInVertically(
            animationSpec = Spring.bouncySpring(),
            initialOffsetY = { it }
        ) + fadeIn(animationSpec = Spring.bouncySpring())

        // Exit animation - slide down with fade
        val exitSnackbar: ExitTransition = slideOutVertically(
            animationSpec = Spring.noBounceSpring(),
            targetOffsetY = { it }
        ) + fadeOut(animationSpec = Spring.noBounceSpring())
    }
}
