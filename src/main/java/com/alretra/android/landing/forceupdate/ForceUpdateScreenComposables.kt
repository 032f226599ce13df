/*
 * Shows the force update screen with an update click that does nothing; remember keeps that
 * handler the same instance across recompositions.
 */
package com.alretra.android.landing.forceupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun doNothing() {
    // no-op
}

@Composable
fun renderForceUpdateContent() {
    val onUpdateClick: () -> Unit = remember { { doNothing() } }
    ForceUpdateScreen(onUpdateClick)
}

val composableLambda: @Composable () -> Unit = { renderForceUpdateContent() }
