/*
 * Groups four optional layers of one tile; both derived fields are fixed at construction and skip
 * nulls.
 */
package io.attractions.renvelor.model.map.tile

data class Tile<T>(
    val color: T? = null,
    val reflection: T? = null,
    val normal: T? = null,
    val lighting: T? = null
) {
    val hasValue: Boolean = color != null || reflection != null || normal != null || lighting != null
    val nonNullValues: List<T> = listOfNotNull(color, reflection, normal, lighting)
}
