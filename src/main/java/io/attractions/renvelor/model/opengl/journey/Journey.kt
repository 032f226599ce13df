package io.attractions.renvelor.model.opengl.journey

import com.alretra.android.wallet.screens.CallbackRouter
import io.attractions.renvelor.model.coordinate.DestinationProvider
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
        val animatingRouteSelector: CallbackRouter,
        val selectedAnimatingRouteShaper: CallbackRouter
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
                listener: Function1<*, *> = { _: Any? -> },
                animatingRouteShaper: Function1<*, *> = { _: Any? -> }
            ): Options<Unit> = Options(
                mapOf(
                    Unit to routeOptions
                ),
                CallbackRouter(listener, 21),
                CallbackRouter(animatingRouteShaper, 22)
            )
        }

    }
}
