/*
 * Empty marker interface grouping types that can supply a location.
 */
package io.attractions.positioning.model.coordinate

interface LocationProvider
