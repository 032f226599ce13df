/*
 * Optional response code and message describing a map update failure.
 */
package io.attractions.renvelor.model.map

data class MapUpdateError(
    val responseCode: Int?,
    val message: String?
)
