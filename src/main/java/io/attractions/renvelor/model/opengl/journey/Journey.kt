package io.attractions.renvelor.model.opengl.journey

import io.attractions.renvelor.model.coordinate.DestinationProvider
import io.attractions.renvelor.model.opengl.route.AnimatingShapedRoute
import io.attractions.renvelor.model.routes.AnimatingRoute
import io.attractions.renvelor.model.routes.PathNetwork

/**
 * Runs from one origin to one or more destinations, and Options hides its key type behind a star
 * projection.
 */
data class Journey(
    val from: DestinationProvider,
    val to: List<DestinationProvider>,
    val options: Options<*>
) {

    data class Options<Key>(
        val routeOptions: Map<Key, PathNetwork.RouteOptions>,
        val animatingRouteSelector: (Map<Any?, AnimatingRoute>) -> Map<Any?, AnimatingRoute>,
        val selectedAnimatingRouteShaper: (Map<Any?, AnimatingRoute>) -> Map<Any?, AnimatingShapedRoute?>
    ) {
        companion object {
            // Builds the default options once when the class is loaded
            init {
                create()
            }

            /**
             * Puts the given route settings under the single key Unit, and both callbacks default
             * to no-ops.
             */
            fun create(
                routeOptions: PathNetwork.RouteOptions = PathNetwork.RouteOptions(null),
                listener: (AnimatingRoute?) -> Unit = { },
                animatingRouteShaper: (AnimatingRoute?) -> AnimatingShapedRoute? = { null }
            ): Options<Unit> = Options(
                mapOf(
                    Unit to routeOptions
                ),
                // Only the route keyed by Unit is passed, as null when absent, and the routes are
                // returned unchanged.
                { animatingRoutes -> listener(animatingRoutes[Unit]); animatingRoutes },
                // Each route is replaced by the shaper's result, keeping the keys.
                { animatingRoutes -> animatingRoutes.mapValues { animatingRouteShaper(it.value) } }
            )
        }

    }
}
