package com.alretra.android.explore.screens.map

import io.attractions.renvelor.model.routes.AnimatingRoute

internal class NavigationJourney : (AnimatingRoute?) -> Unit {

  private var routeEnded = false
  private var awaitingRoute = true

  /**
   * awaitingRoute never becomes true again, so only the first null marks the route as ended.
   */
  override fun invoke(route: AnimatingRoute?) {
    if (route == null) {
      if (!routeEnded && awaitingRoute) {
        routeEnded = true
        awaitingRoute = false
      }
    } else {
      routeEnded = false
    }
  }
}
