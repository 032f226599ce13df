/*
 * Describes a value range whose lower and upper limits may each be null.
 */
package io.attractions.renvelor.model.map

data class Bounds<T>(
    val minimum: Double?,
    val maximum: Double?,
)
