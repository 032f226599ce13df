/*
 * Describes where the camera should point, as a sealed set of targets that each supply a
 * CameraPositionInterceptor or none. Each variant builds its interceptor once, when the instance
 * is created, from its own constructor values. A data-class copy with changed values therefore
 * gets a fresh interceptor. Stationary and Default serve as fallbacks, and LocationId falls back
 * to Stationary when its given fallback has no interceptor.
 */
package io.attractions.renvelor

import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.CameraPosition
import io.attractions.renvelor.model.opengl.camera.CameraPositionGetter
import io.attractions.renvelor.model.opengl.camera.CameraPositionInterceptor
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney

sealed class CameraTarget {

    /**
     * Null means the target supplies no position logic; among these variants only Journey returns
     * null.
     */
    abstract val interceptor: CameraPositionInterceptor?

    data object Default : CameraTarget() {

        // Shared getter; ResolvableDestinations also uses it as its fallback.
        val cameraPositionGetter = CameraPositionGetter.Default

        override val interceptor: CameraPositionInterceptor = cameraPositionGetter

    }

    data class Geographic(

        val coordinates: GeographicCoordinateProvider? = null,
        val headingDegrees: Double? = null,
        val span: Double? = null,
        val insets: Double = 0.0,
        val tilt: Double? = null,

    ) : CameraTarget() {

        /**
         * Built once at construction from this target's coordinates, heading, span and tilt.
         */
        override val interceptor = CameraPositionInterceptor.Geographic(
            coordinateProvider = coordinates,
            headingDegrees = headingDegrees,
            span = span,
            tilt = tilt,
        )

    }

    data class ResolvableDestinations(

        val geographicCoordinateProviders: ArrayList<GeographicCoordinateProvider>,
        val headingDegrees: Double? = null,
        val insets: Double = 0.0,
        val tilt: Double? = null,
        val fallback: CameraTarget = Default,

    ) : CameraTarget() {

        /**
         * Uses the shared Default getter as its fallback.
         */
        override val interceptor = CameraPositionInterceptor.ResolvableDestinations(
            geographicCoordinateProviders = geographicCoordinateProviders,
            fallback = Default.cameraPositionGetter,
        )

    }

    data class LocationId(

        val locationId: io.attractions.positioning.model.coordinate.LocationId,
        val span: Double? = 90.0,
        val insets: Double = 0.0,
        val tilt: Double? = 0.0,
        val fallback: CameraTarget,

        ) : CameraTarget() {

        /**
         * If fallback is Journey, whose interceptor is null, Stationary's interceptor is used
         * instead, so falling back leaves the camera position unchanged.
         */
        override val interceptor = CameraPositionInterceptor.LocationId(
            locationId = locationId,
            fallback = fallback.interceptor ?: Stationary.interceptor,
        )

    }

    class Journey : CameraTarget() {

        // This target provides no interceptor of its own.
        override val interceptor: CameraPositionInterceptor? = null

        /**
         * Any two Journey instances are equal; hashCode uses the class hash so it stays consistent
         * with this.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Journey

        override fun hashCode(): Int = Journey::class.hashCode()

        /**
         * Same fixed text for every instance.
         */
        override fun toString(): String =
            "Journey(journey=null, headingDegrees=null, insets=0.0, tilt=null, fallback=null)"

    }

    /**
     * Camera target that keeps the current camera position.
     */
    data object Stationary : CameraTarget() {

        private val cameraPositionInterceptor = object : CameraPositionInterceptor {
            // Returns the given position unchanged, ignoring time, context and the animation maps.
            override fun intercept(
                position: CameraPosition,
                time: Long,
                mapViewContext: MapViewContext.Companion.Internal,
                animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
                animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
            ): CameraPosition = position
        }

        override val interceptor: CameraPositionInterceptor = cameraPositionInterceptor

    }

}
