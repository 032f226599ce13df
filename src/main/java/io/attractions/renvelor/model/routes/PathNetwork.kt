package io.attractions.renvelor.model.routes

import io.attractions.renvelor.model.coordinate.Destination
import io.attractions.positioning.model.coordinate.projection.MapProjection

/**
 * Finds walking routes over a bundle's path graph. Origin and destinations join the graph at the
 * nearest vertex on their terrain.
 */
class PathNetwork(val graph: PathGraph, private val projection: MapProjection) {

    /**
     * Edges carrying any of [excludedFlags] are not walked; null excludes none.
     */
    data class RouteOptions(val excludedFlags: Set<String>?)

    private fun nearestVertex(destination: Destination): VertexIndexDestinationPair? {
        val point = DestinationMapPoint(projection.project(destination.coordinate), destination.terrainId)
        val index = graph.vertices.indices
            .filter { point.terrainId in graph.vertices[it].terrainIds }
            .minByOrNull { graph.vertices[it].coordinate.distanceTo(point.mapPoint) }
            ?: return null
        return VertexIndexDestinationPair(index, point)
    }

    // Metres between a vertex and the point it was joined to.
    private fun legDistance(pair: VertexIndexDestinationPair) =
        projection.unproject(graph.vertices[pair.vertexIndex].coordinate)
            .distanceTo(projection.unproject(pair.destination.mapPoint))

    /**
     * The shortest route from [origin] to the nearest reachable of [destinations], or null when
     * none can be reached. The distance is in metres: the edges' distances plus the straight legs
     * from the origin and to the destination.
     */
    fun calculateDirections(origin: Destination, destinations: List<Destination>, options: RouteOptions): Route? {
        val from = nearestVertex(origin) ?: return null
        val tree = ShortestPathTree(graph, from.vertexIndex, options)
        val to = destinations
            .mapNotNull { nearestVertex(it) }
            .filter { tree.vertices[it.vertexIndex].distance.isFinite() }
            .minByOrNull { tree.vertices[it.vertexIndex].distance + legDistance(it) }
            ?: return null

        val subpaths = ArrayList<Path.Subpath>()
        var start = from.destination.mapPoint
        var terrainId = from.destination.terrainId
        var segments = mutableListOf<Path.Subpath.Segment>(Path.Subpath.Segment.Line(graph.vertices[from.vertexIndex].coordinate))
        var position = graph.vertices[from.vertexIndex].coordinate
        for (step in tree.vertices[to.vertexIndex].buildPath(tree).segments) {
            val edge = graph.edges[step.edgeIndex]
            // A new subpath starts where the route changes terrain.
            if (edge.terrainId != terrainId) {
                subpaths.add(Path.Subpath(start, segments, terrainId))
                start = position
                terrainId = edge.terrainId
                segments = mutableListOf()
            }
            val destination = graph.vertices[step.vertexIndex].coordinate
            // An edge walked from its end vertex runs its control points in reverse.
            segments.add(
                if (edge.endVertex == step.vertexIndex) {
                    Path.Subpath.Segment.BezierCurve(edge.controlPoint1, edge.controlPoint2, destination)
                } else {
                    Path.Subpath.Segment.BezierCurve(edge.controlPoint2, edge.controlPoint1, destination)
                }
            )
            position = destination
        }
        segments.add(Path.Subpath.Segment.Line(to.destination.mapPoint))
        subpaths.add(Path.Subpath(start, segments, terrainId))

        return Route(Path(subpaths), legDistance(from) + tree.vertices[to.vertexIndex].distance + legDistance(to))
    }
}
