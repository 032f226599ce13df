/*
 * Couples a graph vertex index with a destination point and terrain.
 */
package io.attractions.renvelor.model.routes

internal class VertexIndexDestinationPair(
    val vertexIndex: Int,
    val destination: DestinationMapPoint
)
