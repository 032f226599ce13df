/*
 * Holds tab-row composable lambdas: an indicator that draws nothing, an empty content block, and a
 * sample SFTabRow with two tabs.
 */
package com.alretra.android.core.ui.components

import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable

// Draws no indicator.
internal val secondaryTabRowIndicatorLambda: @Composable TabIndicatorScope.() -> Unit =
    {
    }

internal val emptyTabRowLambda: @Composable () -> Unit =
    {
    }

/**
 * onTabChange ignores taps, so "Shows" stays selected.
 */
internal val tabRowShowsEventsLambda: @Composable () -> Unit =
    {
        SFTabRow(
            tabs = listOf("Shows", "Events"),
            selected = "Shows",
            onTabChange = {}
        )
    }
