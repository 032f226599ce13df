/*
 * Combines a PositionLocationSource and a HeadingLocationSource into one LocationId. Its companion
 * builds a Key from a PositionLocationId and a HeadingLocationId, so the position and heading ids
 * can be handled as one value.
 */
package io.attractions.positioning

import io.attractions.positioning.model.coordinate.LocationId

internal class PositionAndHeadingLocationId(
    val positionLocationSource : PositionLocationSource,
    val headingLocationSource : HeadingLocationSource,
) : LocationId {
    companion object {
        /**
         * Data-class equality and hashing cover both ids, so Keys from the same pair compare
         * equal.
         */
        data class Key(
            private val positionLocationId: PositionLocationId,
            private val headingLocationId: HeadingLocationId
        )

        private val map = mutableMapOf<Key, HeadingLocationId>()
        fun key(
            positionLocationId: PositionLocationId,
            headingLocationId: HeadingLocationId,
        ): Key {
            return Key(
                positionLocationId = positionLocationId,
                headingLocationId = headingLocationId
            )
        }
    }
}
