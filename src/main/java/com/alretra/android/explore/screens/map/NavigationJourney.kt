package com.alretra.android.explore.screens.map

import io.attractions.renvelor.model.routes.AnimatingRoute

internal class NavigationJourney : (AnimatingRoute?) -> Unit {

  private var routeEnded = false
  private var awaitingRoute = true

  /**
   * awaitingRoute becomes true again when a route starts, so the first null after each route marks it as ended.
   */
  override fun invoke(route: AnimatingRoute?) {
    if (route == null) {
      if (!routeEnded && awaitingRoute) {
        routeEnded = true
        awaitingRoute = false
      }
    } else {
      routeEnded = false
      awaitingRoute = true
    }
  }
}
