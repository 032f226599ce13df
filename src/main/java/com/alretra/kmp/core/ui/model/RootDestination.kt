/*
 * Sealed set of five top-level destinations, each a stateless singleton marked immutable for
 * Compose.
 */
package com.alretra.kmp.core.ui.model

import androidx.compose.runtime.Immutable

/**
 * Because the class is sealed, a when over these objects needs no else branch.
 */
@Immutable
sealed class RootDestination {
    @Immutable
    data object Splash : RootDestination()

    @Immutable
    data object Login : RootDestination()

    @Immutable
    data object ParkHome : RootDestination()

    @Immutable
    data object ForceParkSelection : RootDestination()

    @Immutable
    data object None : RootDestination()
}
