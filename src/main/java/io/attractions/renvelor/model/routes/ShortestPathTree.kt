/*
 * Runs Dijkstra's algorithm from the origin at construction, picking the next vertex by linear
 * scan. Each RoutingVertex records its distance and the vertex and edge that reached it, and
 * buildPath follows those links back.
 */
package io.attractions.renvelor.model.routes

class ShortestPathTree (val graph: PathGraph, origin: Int, val options: PathNetwork.RouteOptions) {
    inner class RoutingVertex (val index: Int) {
        var visited = false
        var distance = Double.POSITIVE_INFINITY
        var previousVertex: Int? = null
        var previousEdgeIndex: Int? = null

        fun buildPath(shortestPathTree: ShortestPathTree): VertexPath {
            // With edge 5 from 0 to 1 and edge 7 from 1 to 2, vertex 2 walks 2,1,0; the origin has
            // no edge, so the result is (1,5),(2,7).
            val vertexEdgeIndexPairs = generateSequence(this.index) {
                shortestPathTree.vertices[it].previousVertex
            }.mapNotNull { vertexIndex ->
                shortestPathTree.vertices[vertexIndex].previousEdgeIndex?.let { edgeIndex ->
                    VertexPath.VertexEdgeIndexPair(vertexIndex, edgeIndex)
                }
            }.toList().reversed()

            return VertexPath(vertexEdgeIndexPairs)
        }
    }

    val vertices = graph.vertices.indices.mapTo(ArrayList()) { RoutingVertex(it) }
    var unsettledCount = graph.vertices.size

    class VertexPath (val segments: List<VertexEdgeIndexPair>)  {
        class VertexEdgeIndexPair(val vertexIndex: Int, val edgeIndex: Int)
    }

    init {
        vertices[origin].distance = 0.0

        // Settles the closest unsettled vertex until every reachable one is settled.
        while (unsettledCount > 0) {
            // Choosing a vertex costs one scan of all vertices; if no reachable unsettled vertex
            // remains, the loop stops early.
            val vertex = vertices.filter { !it.visited && it.distance.isFinite() }.minByOrNull { it.distance } ?: break
            vertex.visited = true
            unsettledCount--
            for (edgeIndex in graph.edgesFrom[vertex.index]) {
                val edge = graph.edges[edgeIndex]
                // A null exclusion set skips nothing.
                if (options.excludedFlags?.any { it in edge.flags } == true) continue
                // The neighbour is whichever end is not the current vertex.
                val next = vertices[if (edge.startVertex == vertex.index) edge.endVertex else edge.startVertex]
                val distance = vertex.distance + edge.distance
                // Strict less-than keeps the first predecessor found when distances tie.
                if (!next.visited && distance < next.distance) {
                    next.distance = distance
                    next.previousVertex = vertex.index
                    next.previousEdgeIndex = edgeIndex
                }
            }
        }
    }
}
