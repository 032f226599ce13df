/*
 * Builds, for each tracked location id, a getter that reports where to draw that location at a
 * given time. Ids are matched against the global location map, and the responses are projected
 * onto the current map context. Only Location responses get a getter. A getter map kept inside the
 * last mapping step survives across emissions, so a new Location for an id wraps that id's
 * previous getter. On its first locationAt call, the wrapper decides whether to stay still or to
 * animate from where the old getter was at that moment.
 */
package io.attractions.renvelor.model.opengl.location

import io.attractions.livedata.FlattenedLiveData
import io.attractions.livedata.FlattenedMapValueLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.TransformingLiveData
import io.attractions.livedata.map
import io.attractions.livedata.zip
import io.attractions.renvelor.context.MapContext
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.coordinate.onMap
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.coordinate.LocationResponseOnMap
import io.attractions.positioning.model.opengl.location.GlobalLocationManager

internal class LocationManager(
    mapContextLiveData: LiveData<MapContext?>,
    locationIds: TransformingLiveData<Iterable<LocationId>, *>,
) {
    /**
     * Keeps only the global entries whose id is in the current id list, then flattens their per-id
     * LiveData values into one map of responses.
     */
    val animatingLocations = FlattenedLiveData(
        locationIds
            .zip(GlobalLocationManager.locations)
            .map<Pair<Iterable<LocationId>, Map<LocationId, LiveData<LocationResponse>>>, LiveData<Map<LocationId, LocationResponse>>> { (ids, locations) ->
                FlattenedMapValueLiveData(LinkedHashMap(locations.filterKeys { it in ids }))
            }
    )
        .zip(mapContextLiveData)
        .map { (locationsMap, mapContext) ->
            // Without a map there is nothing to place the locations on.
            if (mapContext == null) emptyMap() else
            locationsMap.mapValues { (_, locationResponse) -> locationResponse.onMap(mapContext) }
        }
        .map(object : (Map<LocationId, LocationResponseOnMap>) -> Map<LocationId, AnimatingLocationGetter> {
            // Kept across updates so that a new location animates from the previous one
            val getters = LinkedHashMap<LocationId, AnimatingLocationGetter>()

            // Non-Location responses are left out of the result but keep their stored getter, as
            // do ids that leave the list. A returning id therefore animates from its last getter.
            override fun invoke(
                locations: Map<LocationId, LocationResponseOnMap>,
            ): Map<LocationId, AnimatingLocationGetter> =
                locations.mapNotNull { (locationId, locationResponse) ->
                    when (locationResponse) {
                        is Location -> {
                            // A repeat id gets a Pending over its previous getter, while a first
                            // sighting shows its location at once without animating.
                            locationId to (getters[locationId]
                                ?.let {
                                    AnimatingLocationGetter.Pending(
                                        existing = it,
                                        end = locationResponse,
                                    )
                                }
                                ?: AnimatingLocationGetter.Single(
                                    location = locationResponse,
                                )).also {
                                getters[locationId] = it
                            }
                        }

                        else -> null
                    }
                }.toMap()
        })

    internal abstract class AnimatingLocationGetter {
        abstract fun locationAt(time: Long): AnimatingLocation

        class Single(location: Location) : AnimatingLocationGetter() {
            private val animatingLocation = AnimatingLocation(
                location = location,
                animating = false,
            )

            override fun locationAt(time: Long) = animatingLocation
        }

        // Defers choosing between Single and Animating until the first locationAt call, so the
        // start point is the existing getter's position at that moment. The existing getter is
        // dropped once resolved, so updates for one id do not keep a chain of all earlier getters.
        class Pending(existing: AnimatingLocationGetter, private val end: Location) :
            AnimatingLocationGetter() {

            /**
             * Before the first locationAt call, only existing is set; after it, only resolved is
             * set. That is why the !! below cannot fail.
             */
            private var existing: AnimatingLocationGetter? = existing

            private var resolved: AnimatingLocationGetter? = null

            override fun locationAt(time: Long): AnimatingLocation {
                val getter = resolved ?: run {
                    val existing = existing!!
                    // If existing is itself an unresolved Pending, this call resolves it first, so
                    // updates that were not queried in between resolve from oldest to newest.
                    val animatingLocation = existing.locationAt(time)
                    val existingLocation = animatingLocation.location

                    // A settled getter already at end yields a Single, so resending an unchanged
                    // location starts no animation. A getter that is still moving, or one at
                    // another place, yields an Animating.
                    val settledAtEnd = existingLocation == end && animatingLocation.animating.not()
                    // The animation is timed from this first query, not from when the update
                    // arrived.
                    val getter = when(settledAtEnd) {
                        true -> Single(location = end)
                        else -> Animating(
                            startTime = time,
                            startLocation = existing.locationAt(time).location,
                            endLocation = end,
                        )
                    }
                    resolved = getter
                    this.existing = null
                    getter
                }

                return getter.locationAt(time)
            }
        }

        // Coordinates, accuracies and bearing are blended linearly by the progress of a 0.1-long
        // Animation, in whatever time unit Animation uses.
        class Animating(
            startTime: Long,
            startLocation: Location,
            endLocation: Location,
        ) : AnimatingLocationGetter() {

            val start = startLocation
            val end = endLocation

            private val animation = Animation(
                startTime = startTime,
                duration = 0.1,
                timingFunction = Animation.TimingFunction.Linear,
            )

            override fun locationAt(time: Long): AnimatingLocation {
                val progress = animation.progressAt(time)

                val startGeographicCoordinate = start.geographicCoordinate
                // Latitude and longitude are blended in radians, then converted to the degrees
                // that GeographicCoordinate takes.
                val longitudeRadians = (end.geographicCoordinate.longitudeRadians -
                    startGeographicCoordinate.longitudeRadians) * progress +
                    startGeographicCoordinate.longitudeRadians
                val latitudeRadians = (end.geographicCoordinate.latitudeRadians -
                    startGeographicCoordinate.latitudeRadians) * progress +
                    startGeographicCoordinate.latitudeRadians
                val geographicCoordinate = GeographicCoordinate(
                    latitude = Math.toDegrees(latitudeRadians),
                    longitude = Math.toDegrees(longitudeRadians),
                )

                val geographicAccuracy = (end.geographicAccuracy - start.geographicAccuracy) * progress +
                    start.geographicAccuracy

                // The level is not blended; it switches from the start level to the end level at
                // half progress.
                val levelId = when {
                    progress < 0.5 -> start.levelId
                    else -> end.levelId
                }

                // Turn the shorter way round the circle
                val bearing = (((end.bearing - start.bearing + 180) % 360) - 180).let {
                    // Kotlin's % keeps the dividend's sign, so a difference below -180 needs 360
                    // added. For start 350 and end 10: (10 - 350 + 180) % 360 = -160, minus 180
                    // gives -340, plus 360 gives 20. The bearing then runs from 350 to 370 and is
                    // not wrapped back into 0..360.
                    when {
                        it < -180 -> it + 360
                        else -> it
                    }
                }.times(progress) + start.bearing

                val bearingAccuracyDegrees = (end.bearingAccuracyDegrees - start.bearingAccuracyDegrees) *
                    progress + start.bearingAccuracyDegrees

                val location = Location(
                    geographicCoordinate = geographicCoordinate,
                    geographicAccuracy = geographicAccuracy,
                    levelId = levelId,
                    bearing = bearing,
                    bearingAccuracyDegrees = bearingAccuracyDegrees,
                )

                // A later Pending over this getter settles into a Single only when this is false
                // and the location equals that Pending's end.
                val isAnimating = animation.isAnimating(time)

                return AnimatingLocation(
                    location = location,
                    animating = isAnimating,
                )
            }
        }
    }
}
