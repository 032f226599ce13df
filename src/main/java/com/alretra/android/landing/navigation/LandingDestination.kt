/*
 * Declares the landing flow's navigation routes as serializable singleton objects under one sealed
 * Destination subtype.
 */
package com.alretra.android.landing.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

/**
 * Sealed, so the three objects below are the only landing routes.
 */
@Serializable
sealed class LandingDestination : Destination() {
  @Serializable
  data object Splash : LandingDestination()

  @Serializable
  data object Migration : LandingDestination()

  @Serializable
  data object Placeholder : LandingDestination()
}
