package com.alretra.stubserver

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject

/**
 * Remote Config's server: `GET /remote-config` gives the values of remote-config.json (a JSON object of
 * keys and values), which the app's Remote Config stand-in fetches. For tests:
 * `POST /admin/remote-config` with a JSON object sets those keys until the server stops.
 */
fun Route.remoteConfigRoutes(store: Store) {
    get("/remote-config") { call.respondJson(store.remoteConfig) }
    post("/admin/remote-config") {
        store.remoteConfig = JsonObject(store.remoteConfig + call.jsonBody())
        call.respondJson(store.remoteConfig)
    }
}
