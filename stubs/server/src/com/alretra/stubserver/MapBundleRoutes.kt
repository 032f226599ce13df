package com.alretra.stubserver

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The map bundles MapDownloader fetches, checked by `X-API-Key`: the latest full bundle (a zip with
 * the version's files and its manifest.json) and the delta from an installed version (a zip whose
 * manifest.json lists every file of the latest version and whose new/ folder holds those that changed;
 * 304 when the installed version is the latest). maps.json holds each map's versions, oldest first, each with
 * its manifest (tiles, bounds, style; the style's formatCode is the format served) and its files.
 * Also the map engine's analytics uploads, kept in [Store.mapEvents].
 */
fun Route.mapBundleRoutes(store: Store) {
    get("/v2/map-bundle/{mapId}/version/latest/format/{format}") {
        val versions = call.mapVersions(store) ?: return@get
        val latest = versions.last()
        call.respondZip(files(latest) + ("manifest.json" to manifest(call.parameters["mapId"]!!, latest)))
    }
    get("/v2/map-bundle-delta/{mapId}/current/{current}/target/latest/format/{format}") {
        val versions = call.mapVersions(store) ?: return@get
        val latest = versions.last()
        val current = versions.firstOrNull { it.str("version") == call.parameters["current"] }
            ?: return@get call.mapError(HttpStatusCode.NotFound, "unknown_version", "Version ${call.parameters["current"]} is not known")
        if (current === latest) return@get call.respond(HttpStatusCode.NotModified)
        val old = files(current)
        val new = files(latest) + ("manifest.json" to manifest(call.parameters["mapId"]!!, latest))
        val changed = new.filter { (path, bytes) -> !(old[path]?.contentEquals(bytes) ?: false) }
        val list = obj("files" to new.keys.map { "/$it" })
        call.respondZip(changed.mapKeys { "new/${it.key}" } + ("manifest.json" to json.encodeToString(JsonElement.serializer(), list).toByteArray()))
    }
    // The map engine's analytics uploads ({"data": [event, ...]}): their events are kept in the order received.
    post("/v2/events") {
        if (!call.apiKeyValid(store)) return@post
        store.mapEvents += call.jsonBody()["data"]!!.jsonArray.map { it.jsonObject }
        call.respond(HttpStatusCode.Accepted)
    }
}

private suspend fun ApplicationCall.apiKeyValid(store: Store): Boolean {
    if (store.maps["apiKeys"]!!.jsonArray.any { it.jsonPrimitive.content == request.headers["X-API-Key"] }) return true
    mapError(HttpStatusCode.Unauthorized, "invalid_api_key", "Invalid API key"); return false
}

private suspend fun ApplicationCall.mapVersions(store: Store): List<JsonObject>? {
    if (!apiKeyValid(store)) return null
    val map = store.maps["maps"]!!.jsonObject[parameters["mapId"]]?.jsonObject
    if (map == null) { mapError(HttpStatusCode.NotFound, "unknown_map", "Map ${parameters["mapId"]} is not known"); return null }
    val versions = map["versions"]!!.jsonArray.map { it.jsonObject }
    if (versions.last()["manifest"]!!.jsonObject["style"]!!.jsonObject.str("formatCode") != parameters["format"]) {
        mapError(HttpStatusCode.NotFound, "unknown_format", "Format ${parameters["format"]} is not served"); return null
    }
    return versions
}

private fun files(version: JsonObject): Map<String, ByteArray> =
    version["files"]!!.jsonObject.mapValues { json.encodeToString(JsonElement.serializer(), it.value).toByteArray() }

/** The version's manifest.json: its stored tiles, bounds and style, with the map's uuid and the version. */
private fun manifest(mapId: String, version: JsonObject): ByteArray = json.encodeToString(
    JsonElement.serializer(),
    version["manifest"]!!.jsonObject.with("uuid" to mapId.toJson(), "version" to version["version"]!!),
).toByteArray()

private suspend fun ApplicationCall.respondZip(entries: Map<String, ByteArray>) {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        for ((path, bytes) in entries) {
            zip.putNextEntry(ZipEntry(path)); zip.write(bytes); zip.closeEntry()
        }
    }
    respondBytes(out.toByteArray(), ContentType.Application.Zip)
}

private suspend fun ApplicationCall.mapError(status: HttpStatusCode, flag: String, reason: String) =
    respondJson(obj("error" to obj("reason" to reason, "flags" to listOf(flag))), status)
