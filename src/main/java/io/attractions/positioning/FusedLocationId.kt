/*
 * Combines a LocationSource1 and a LocationSource2 into one LocationId. Its companion builds a Key
 * from a LocationId1 and a LocationId2, so that pair can be looked up as one value.
 */
package io.attractions.positioning

import io.attractions.positioning.model.coordinate.LocationId

internal class FusedLocationId(
    val source1: LocationSource1,
    val source2: LocationSource2,
) : LocationId {
    companion object {
        /**
         * As a data class, two Keys are equal exactly when both wrapped ids are equal, so a Key
         * can serve as a hash-map key.
         */
        data class Key(
            private val locationId1: LocationId1,
            private val locationId2: LocationId2,
        )

        private val map = mutableMapOf<Key, LocationId2>()
        fun key(
            locationId1: LocationId1,
            locationId2: LocationId2,
        ): Key {
            return Key(
                locationId1 = locationId1,
                locationId2 = locationId2
            )
        }
    }
}
