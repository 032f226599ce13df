/*
 * Adapts a two-argument Compose callback to exploreScreenLambda by casting the first argument to
 * Composer and the second to Integer before it delegates.
 */
package com.alretra.android.explore.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableExploreScreenLambda implements Function2 {
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ComposableSingletons$ExploreScreenKt.exploreScreenLambda((Composer) arg1, (Integer) arg2);
    }
}
