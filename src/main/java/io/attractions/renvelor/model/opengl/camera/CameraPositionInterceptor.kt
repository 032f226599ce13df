/*
 * Holds the strategies that turn a requested camera position into the one the map shows, all
 * behind the single intercept call. Each call gets the requested position, a time value, the map
 * view context and the maps of animating locations and journeys. Clamped keeps each component in
 * range, and Geographic replaces only the components it has values for. LocationId, Journey and
 * ResolvableDestinations center the camera on a resolved target; LocationId and
 * ResolvableDestinations hand the unchanged arguments to their fallback interceptor when their
 * target does not resolve, so interceptors can be chained. None of the shown implementations reads
 * time except to pass it to a fallback.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.coordinate.resolveAnimatingCoordinate
import io.attractions.renvelor.model.geometry.point.Point2
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import kotlin.math.PI
import kotlin.math.sign

/**
 * Intercepts a desired camera position and can take context into account to provide a new position
 * that is valid or optimal according to the interceptor's intention.
 */
interface CameraPositionInterceptor {
    /**
     * Intercepts the given camera position.
     *
     * @param position the desired camera position to be intercepted
     * @param mapViewContext additional context
     * @param animatingLocations the animating locations
     * @param animatingJourneys the animating journeys
     * @return the camera position that is optimal or valid according to the interceptor's intention
     */
    fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
    ): CameraPosition

    /**
     * Camera position interceptor for restraining the camera movement into a valid range.
     */
    object Clamped : CameraPositionInterceptor {
        /**
         * Lateral position and elevation are bounded by the map view context. Rotation is brought
         * into [0, 2π), and tilt is kept between 0 and π/4 (45 degrees); isAnimating and levelId
         * are carried over by copyWith.
         */
        override fun intercept(
            position: CameraPosition,
            time: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
        ): CameraPosition =
            position.copyWith(
                lateralPosition =
                    mapViewContext.clamp(
                        position.lateralPosition,
                    ),
                elevation = mapViewContext.clampElevation(position.elevation),
                rotation =
                    (position.rotation % (2 * PI)).let { reducedRotation ->
                        if (
                            reducedRotation == 0.0 ||
                            sign(reducedRotation) == sign(2 * PI)
                        ) {
                            // Kotlin's % keeps the sign of the dividend, so a zero or positive
                            // remainder is already in range, e.g. 5π becomes π.
                            reducedRotation
                        } else {
                            // A negative remainder is shifted up by one full turn, e.g. -π/2
                            // becomes 3π/2. A NaN rotation also ends up here, since sign(NaN) is
                            // not 1, and stays NaN.
                            reducedRotation + (2 * PI)
                        }
                    },
                tilt = position.tilt.coerceIn(0.0, (PI / 4)),
            )
    }

    /**
     * Camera position interceptor that allows to use a geographic coordinate instead of a map point as a position
     * indicator.
     *
     * @property coordinateProvider the coordinate provider
     * @property headingDegrees the heading to track (in degrees)
     * @property span the span to track
     * @property tilt the tilt to track
     */
    data class Geographic(
        val coordinateProvider: GeographicCoordinateProvider?,
        val headingDegrees: Double?,
        val span: Double?,
        val tilt: Double?,
    ) : CameraPositionInterceptor {
        /**
         * Each non-null property overrides one component of the incoming position, and each null
         * one keeps the incoming value; levelId is always cleared.
         */
        override fun intercept(
            position: CameraPosition,
            time: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
        ): CameraPosition {
            // The provider is resolved against the animating locations, so a target that is
            // currently animating is followed at its animated coordinate; null when no provider is
            // set or it does not resolve.
            val animatingCoordinate =
                coordinateProvider?.let {
                    coordinateProvider.resolveAnimatingCoordinate(animatingLocations)
                }
            // The camera keeps its incoming lateral position when there is no resolved coordinate.
            val lateralPosition =
                animatingCoordinate?.let { mapViewContext.toMapPoint(it.geographicCoordinate) }
                    ?: position.lateralPosition
            // headingDegrees is converted to radians, e.g. 90 becomes π/2, and is not reduced into
            // a range here.
            val rotation = headingDegrees?.let { Math.toRadians(it) } ?: position.rotation
            // Elevation is only recomputed when both a resolved coordinate and a span exist,
            // because elevationFor needs the coordinate to turn the span into a height; a span
            // with no resolved coordinate has no effect.
            val elevation =
                when {
                    animatingCoordinate != null && span != null ->
                        mapViewContext.elevationFor(
                            animatingCoordinate.geographicCoordinate,
                            span,
                        )

                    else -> position.elevation
                }
            val tilt = tilt ?: position.tilt
            // isAnimating is always taken from the incoming position, whatever this interceptor
            // changes.
            return CameraPosition(
                lateralPosition = lateralPosition,
                elevation = elevation,
                rotation = rotation,
                tilt = tilt,
                isAnimating = position.isAnimating,
                levelId = null,
            )
        }

        // Includes the fixed insets value between span and tilt.
        override fun hashCode(): Int =
            ((((coordinateProvider?.hashCode() ?: 0) * 31 + (headingDegrees?.hashCode() ?: 0)) * 31 +
                (span?.hashCode() ?: 0)) * 31 + 0.0.hashCode()) * 31 + (tilt?.hashCode() ?: 0)

        /**
         * The string names the provider as coordinates and reports the constant insets=0.0 that
         * hashCode also folds in.
         */
        override fun toString(): String =
            "Geographic(coordinates=$coordinateProvider, headingDegrees=$headingDegrees, span=$span, insets=0.0, tilt=$tilt)"
    }

    /**
     * Centers the camera on the animating location stored under locationId, and defers to fallback
     * when no such entry exists.
     */
    data class LocationId(
        val locationId: io.attractions.positioning.model.coordinate.LocationId,
        val fallback: CameraPositionInterceptor,
    ) : CameraPositionInterceptor {
        /**
         * The found location fixes every component: the span is 90.0, the tilt is 0, the rotation
         * is the location's bearing converted from degrees, and levelId comes from the location;
         * only isAnimating comes from the incoming position.
         */
        override fun intercept(
            position: CameraPosition,
            time: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
        ): CameraPosition =
            animatingLocations[locationId]?.let { animatingLocation ->
                val location = animatingLocation.location
                // Unlike the other targets, this position carries the location's level id instead
                // of null.
                CameraPosition(
                    lateralPosition = mapViewContext.toMapPoint(location.geographicCoordinate),
                    elevation = mapViewContext.elevationFor(location.geographicCoordinate, 90.0),
                    rotation = Math.toRadians(location.bearing),
                    tilt = 0.0,
                    isAnimating = position.isAnimating,
                    levelId = location.levelId,
                )
            }
                ?: fallback.intercept(
                    position = position,
                    time = time,
                    mapViewContext = mapViewContext,
                    animatingLocations = animatingLocations,
                    animatingJourneys = animatingJourneys,
                )

        // Includes the fixed span, insets and tilt values.
        override fun hashCode(): Int =
            (((locationId.hashCode() * 31 + 90.0.hashCode()) * 31 + 0.0.hashCode()) * 31 + 0.0.hashCode()) * 31 +
                fallback.hashCode()

        /**
         * The fixed span, insets and tilt appear in the string next to the real fields.
         */
        override fun toString(): String =
            "LocationId(locationId=$locationId, span=90.0, insets=0.0, tilt=0.0, fallback=$fallback)"
    }

    /**
     * Tries to frame the selected routes of a journey within an enclosing circle and otherwise
     * leaves the position as it is; every instance behaves the same.
     */
    class Journey : CameraPositionInterceptor {
        // No journey is set on this interceptor, so the lookup finds none; with no fallback set
        // either, the position passes unchanged, as a null fallback does for the other targets.
        override fun intercept(
            position: CameraPosition,
            time: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
        ): CameraPosition =
            (animatingJourneys as Map<io.attractions.renvelor.model.opengl.journey.Journey?, AnimatingJourney>)[null]?.let { journey ->
                val points = journey.selectedAnimatingShapedRoutes.flatMap { it.animatingRoute.route.points }
                // The points from all selected shaped routes are flattened into one list, so the
                // circle covers every selected route together.
                val projection = mapViewContext.projection
                // fromPoints may return null, in which case the inner let gives null and the elvis
                // operator returns the incoming position.
                EnclosingCircle
                    .fromPoints(points.map { Point2(it) }.toMutableList(), projection)
                    ?.let { enclosingCircle ->
                        val center = enclosingCircle.center
                        // The circle's center is turned into the lateral position, and its span
                        // into an elevation through elevationFor; rotation and tilt stay as
                        // requested.
                        CameraPosition(
                            lateralPosition = mapViewContext.toMapPoint(center),
                            elevation = mapViewContext.elevationFor(center, enclosingCircle.span),
                            rotation = position.rotation,
                            tilt = position.tilt,
                            isAnimating = position.isAnimating,
                            levelId = null,
                        )
                    }
            } ?: position

        /**
         * Equality only checks the type, matching a class with no state of its own.
         */
        override fun equals(other: Any?): Boolean = other is Journey

        // Every instance is equal, so all share the same hash code.
        override fun hashCode(): Int = javaClass.hashCode()

        /**
         * The string reports every target field as unset and insets as 0.0.
         */
        override fun toString(): String =
            "Journey(journey=null, headingDegrees=null, insets=0.0, tilt=null, fallback=null)"
    }

    /**
     * Frames all destinations that can currently be resolved, keeping the requested rotation and
     * tilt, and defers to fallback when no circle can be built.
     */
    data class ResolvableDestinations(
        val geographicCoordinateProviders: ArrayList<GeographicCoordinateProvider>,
        val fallback: CameraPositionInterceptor,
    ) : CameraPositionInterceptor {
        /**
         * Resolution, projection and circle building happen on each call, so destinations that
         * start or stop resolving change the result without rebuilding the interceptor.
         */
        override fun intercept(
            position: CameraPosition,
            time: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<io.attractions.renvelor.model.opengl.journey.Journey, AnimatingJourney>,
        ): CameraPosition =
            geographicCoordinateProviders
                .mapNotNull {
                    // Providers that do not resolve are dropped by mapNotNull, e.g. with three
                    // providers and one unresolved, the circle is built from the other two.
                    it.resolveAnimatingCoordinate(animatingLocations)
                        ?.geographicCoordinate
                }.let {
                    // Each resolved coordinate is projected to a map point with the same
                    // projection that fromPoints receives.
                    val projection = mapViewContext.projection
                    // A null from fromPoints makes the following let return null, which routes the
                    // call to fallback with the same arguments.
                    EnclosingCircle
                        .fromPoints(
                            it.map { geographicCoordinate ->
                                Point2(
                                    mapPoint =
                                        projection.project(
                                            geographicCoordinate,
                                        ),
                                )
                            }.toMutableList(),
                            projection,
                        )
                }?.let { enclosingCircle ->
                    CameraPosition(
                        lateralPosition = mapViewContext.toMapPoint(enclosingCircle.center),
                        elevation = mapViewContext.elevationFor(enclosingCircle.center, enclosingCircle.span),
                        rotation = position.rotation,
                        tilt = position.tilt,
                        isAnimating = position.isAnimating,
                        levelId = null,
                    )
                }
                ?: fallback.intercept(
                    position = position,
                    time = time,
                    mapViewContext = mapViewContext,
                    animatingLocations = animatingLocations,
                    animatingJourneys = animatingJourneys,
                )

        // Includes the unset heading and tilt and the fixed insets value.
        override fun hashCode(): Int =
            (geographicCoordinateProviders.hashCode() * 961 + 0.0.hashCode()) * 961 + fallback.hashCode()

        /**
         * Heading and tilt are reported as null and insets as 0.0, matching the constants in
         * hashCode.
         */
        override fun toString(): String =
            "ResolvableDestinations(geographicCoordinateProviders=$geographicCoordinateProviders" +
                ", headingDegrees=null, insets=0.0, tilt=null, fallback=$fallback)"
    }
}
