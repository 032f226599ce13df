package com.alretra.stubserver

import io.ktor.http.HttpStatusCode
import io.ktor.http.parseQueryString
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.UUID

/**
 * Algolia search over the stored data: the search key endpoint and the multi-index query
 * (`POST /search/{appId}/queries`, where the app's search URL setting points). The "media" index holds the rides, shows and events, the
 * "products" index the commerce products and the parks' links; algolia.json names the indices. An event's hit carries
 * no fimsId (the app opens a hit with one on Explore, one without on the events list).
 */
fun Route.algoliaRoutes(store: Store) {
    post("/search/key") {
        val key = UUID.randomUUID().toString().replace("-", "")
        store.searchKeys += key
        call.respondJson(obj("key" to key))
    }
    post("/search/{appId}/queries") {
        val appId = call.request.headers["X-Algolia-Application-Id"]
        val apiKey = call.request.headers["X-Algolia-API-Key"]
        if (appId != store.algolia.str("appId") || call.parameters["appId"] != appId || apiKey == null || apiKey !in store.searchKeys) {
            return@post call.respondJson(obj("message" to "Invalid Application-ID or API key", "status" to 403), HttpStatusCode.Forbidden)
        }
        val requests = call.jsonBody()["requests"]?.jsonArray.orEmptyList().map { it.jsonObject }
        val indices = store.algolia["indices"]!!.jsonObject
        val results = requests.map { request ->
            val index = request.str("indexName")
            val kind = indices[index]?.jsonPrimitive?.content
                ?: return@post call.respondJson(obj("message" to "Index $index does not exist", "status" to 404), HttpStatusCode.NotFound)
            val params = parseQueryString(request.str("params").orEmpty())
            val query = params["query"].orEmpty()
            // Of Algolia's filter syntax only a parkId clause is read here and every other clause
            // is ignored, whereas Algolia applies the whole filters expression.
            val parkId = params["filters"]?.let { Regex("parkId:\"?([^\"]*)\"?").find(it)?.groupValues?.get(1) }
            val hitsPerPage = params["hitsPerPage"]?.toIntOrNull() ?: 20
            val hits = (if (kind == "media") mediaHits(store) else productHits(store))
                .filter { parkId == null || it.str("parkId") == parkId }
                .filter { hit -> matches(hit, query) }
            // Unlike Algolia, which returns the page the page parameter asks for, this stub
            // ignores page and always answers page 0 with the first hitsPerPage hits;
            // processingTimeMS is fixed at 1 and every exhaustive flag is true.
            obj(
                "hits" to hits.take(hitsPerPage), "nbHits" to hits.size, "page" to 0,
                "nbPages" to if (hitsPerPage == 0) 0 else (hits.size + hitsPerPage - 1) / hitsPerPage,
                "hitsPerPage" to hitsPerPage, "exhaustiveNbHits" to true, "exhaustiveTypo" to true,
                "exhaustive" to obj("nbHits" to true, "typo" to true), "query" to query, "params" to request.str("params"),
                "index" to index, "processingTimeMS" to 1,
            )
        }
        call.respondJson(obj("results" to results))
    }
}

/** Every word of the query appears in the hit's name, title, description or category. */
private fun matches(hit: JsonObject, query: String): Boolean {
    // Algolia ranks hits by relevance and tolerates typos; here a hit matches only when each query
    // word occurs as a plain substring of these fields, and hits keep their stored order.
    val text = listOf("name", "title", "description", "category", "showType", "poiType").mapNotNull { hit.str(it) }.joinToString(" ").lowercase()
    return query.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }.all { it in text }
}

private fun mediaHits(store: Store): List<JsonObject> {
    val rides = store.pois.entries.flatMap { (parkId, list) ->
        list.jsonArray.map { it.jsonObject }.map { poi ->
            val poiType = (poi["type"] as? JsonObject)?.str("name")?.lowercase()
            obj(
                "objectID" to (poi.str("fimsId") ?: poi.str("uuid")), "name" to poi.str("name"), "description" to poi.str("description"),
                "fimsId" to poi.str("fimsId")?.takeIf { poiType != "event" }, "image" to poi.str("image"), "imageSource" to poi.str("imageSource"),
                "parkId" to parkId.toInt(), "poiType" to poiType,
                "showType" to (poi["showType"] as? JsonObject)?.str("name"), "isMobile" to (poi.str("isMobile") != "false"),
            )
        }
    }
    val events = store.events.entries.flatMap { (parkId, list) ->
        list.jsonArray.map { it.jsonObject }.map { e ->
            obj(
                "objectID" to e.str("id"), "name" to e.str("title"), "description" to e.str("description"),
                "fimsId" to e.str("fimsId")?.takeIf { e.str("poiType") != "event" },
                "image" to (e["image"] as? JsonObject)?.str("image"), "imageSource" to "", "parkId" to parkId.toInt(),
                "poiType" to e.str("poiType"), "showType" to e.str("activityType"), "isMobile" to true,
            )
        }
    }
    return rides + events
}

private fun productHits(store: Store): List<JsonObject> {
    val categories = store.commerce["categories"]!!.jsonArray.map { it.jsonObject }
    val products = store.commerce["products"]!!.jsonArray.map { it.jsonObject }.map { p ->
        val master = p["masterVariant"]!!.jsonObject
        fun attr(name: String) = master["attributes"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it.str("name") == name }?.get("value")
        val category = p["categories"]!!.jsonArray.firstNotNullOfOrNull { ref ->
            categories.firstOrNull { it.str("id") == ref.jsonObject.str("id") }?.let { (it["name"] as JsonObject).str("en") }
        }
        obj(
            "objectID" to p.str("id"), "title" to (p["name"] as JsonObject).str("en"), "description" to (p["description"] as? JsonObject)?.str("en"),
            "productID" to p.str("id"), "category" to category, "fimsId" to attr("fimsId")?.jsonPrimitive?.content,
            "parkId" to attr("park-id")?.jsonPrimitive?.content?.toIntOrNull(),
            "Image" to (master["images"] as? JsonArray)?.firstOrNull()?.jsonObject?.str("url"), "imageSource" to "", "isMobile" to true,
            "currency" to master["prices"]!!.jsonArray.firstOrNull()?.jsonObject?.get("value")?.jsonObject?.str("currencyCode"),
        )
    }
    val links = (store.content["linkLists"] as JsonObject).entries.flatMap { (parkId, lists) ->
        lists.jsonArray.flatMap { it.jsonObject["links"]!!.jsonArray }.map { it.jsonObject }.map { link ->
            obj("objectID" to link.str("url"), "title" to link.str("title"), "url" to link.str("url"), "type" to "link", "parkId" to parkId.toInt(), "isMobile" to true)
        }
    }
    return products + links
}
