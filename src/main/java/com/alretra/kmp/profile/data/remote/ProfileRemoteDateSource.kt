/*
 * Implements ProfileApi by assembling Ktor HttpRequestBuilder objects by hand and running them
 * through the injected client, which returns each reply as a Sandwich ApiResponse. Every URL is
 * EnvironmentUtils.getAssetUrl() followed by a /v2 path, and request bodies are encoded with the
 * injected Json. The GET and DELETE on /v2/customer set their headers inline and add the session
 * token as a cookie. emailPreCheck and updateCustomerProfile pass their header and query setup to
 * the applyRequest and applyAuthorizedRequest helpers instead.
 */
package com.alretra.kmp.profile.data.remote

import android.os.Build
import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.api.data.api.core.applyRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.utils.Platform
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.kmp.profile.data.remote.model.NetworkCustomer
import com.alretra.kmp.profile.data.remote.model.NetworkCustomerRequest
import com.alretra.kmp.profile.data.remote.model.NetworkCustomerUpdate
import com.alretra.kmp.profile.data.remote.model.NetworkEmailPreCheckRequest
import com.alretra.kmp.profile.data.remote.model.NetworkEmailPreCheckResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

internal class ProfileRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
    private val platformInfo: PlatformInfo,
) : ProfileApi {

    /**
     * Posts the email, the recaptcha token and the ANDROID platform name as JSON to
     * /v2/email-precheck.
     */
    override suspend fun emailPreCheck(email: String, recaptchaToken: String): ApiResponse<NetworkEmailPreCheckResponse> {
        val request = NetworkEmailPreCheckRequest(
            email,
            recaptchaToken,
            Platform.ANDROID.name
        )

        // Non-release builds and emulators send the recaptcha bypass header
        val headers: Map<String, String?> = if (EnvironmentUtils.getBuildType() == "release") {
            // Each Build field is lowercased so the substring checks below ignore case. For
            // example, a FINGERPRINT containing "SDK_GPHONE" becomes "sdk_gphone" and matches.
            val fingerprint = Build.FINGERPRINT.lowercase()
            val model = Build.MODEL.lowercase()
            val brand = Build.BRAND.lowercase()
            val device = Build.DEVICE.lowercase()
            val product = Build.PRODUCT.lowercase()
            val manufacturer = Build.MANUFACTURER.lowercase()
            val hardware = Build.HARDWARE.lowercase()
            // Any single match sets the flag. The brand and device pair counts only when both
            // start with "generic".
            val isEmulator = fingerprint.contains("generic") ||
                    fingerprint.contains("emulator") ||
                    fingerprint.contains("sdk_gphone") ||
                    model.contains("google_sdk") ||
                    model.contains("emulator") ||
                    model.contains("android sdk built for x86") ||
                    product == "google_sdk" ||
                    product.contains("sdk") ||
                    product.contains("emulator") ||
                    product.contains("genymotion") ||
                    (brand.startsWith("generic") && device.startsWith("generic")) ||
                    manufacturer.contains("genymotion") ||
                    hardware.contains("goldfish") ||
                    hardware.contains("ranchu") ||
                    hardware.contains("qcom")
            // In a release build the header map stays empty unless the emulator check passed, so
            // applyRequest then receives no bypass entry.
            if (isEmulator) mapOf("x-recaptcha-bypass" to "true") else emptyMap()
        } else {
            mapOf("x-recaptcha-bypass" to "true")
        }

        // The body is serialized to a string here and wrapped in TextContent with an
        // application/json type, so the client sends exactly this JSON text.
        val body = json.encodeToString(NetworkEmailPreCheckRequest.serializer(), request)
        val queries = emptyMap<String, Any>()
        val extraSegments = emptyList<Any>()
        // extraSegments is empty, so appending its mapped strings leaves the path as built: the
        // asset URL followed by /v2/email-precheck.
        val urlString = URLBuilder(EnvironmentUtils.getAssetUrl() + "/v2/email-precheck").apply {
            pathSegments = pathSegments + extraSegments.map { it.toString() }
        }.buildString()

        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // Header and query setup is delegated to the helper. The method is set after the URL,
        // headers and body and only takes effect when requestApiResponse runs.
        builder.applyRequest(headers, queries)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post
        // requestApiResponse executes the builder and returns the outcome as a Sandwich
        // ApiResponse rather than throwing on an error reply.
        return client.requestApiResponse(builder)
    }

    override suspend fun getCustomerProfile(): ApiResponse<NetworkCustomer> {
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, Any>()
        val extraSegments = emptyList<Any>()
        val urlString = URLBuilder(EnvironmentUtils.getAssetUrl() + "/v2/customer").apply {
            pathSegments = pathSegments + extraSegments.map { it.toString() }
        }.buildString()

        val builder = HttpRequestBuilder().apply { url(urlString) }
        // The headers and queries maps are both empty, so these loops add nothing. The request
        // carries only the JSON content type and, when a token exists, the cookie.
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queries.forEach { (key, value) -> builder.parameter(key, value) }
        // When getSessionToken() returns null, no Cookie header is set and the request goes out
        // without it.
        EnvironmentUtils.getSessionToken()?.let {
            builder.header("Cookie", "aws-waf-token=$it")
        }
        builder.method = HttpMethod.Get
        return client.requestApiResponse(builder)
    }

    /**
     * Uses the same URL and header setup as getCustomerProfile. It differs only in the DELETE
     * method and a Unit result type.
     */
    override suspend fun deleteAccount(): ApiResponse<Unit> {
        val headers = emptyMap<String, Any>()
        val queries = emptyMap<String, Any>()
        val extraSegments = emptyList<Any>()
        val urlString = URLBuilder(EnvironmentUtils.getAssetUrl() + "/v2/customer").apply {
            pathSegments = pathSegments + extraSegments.map { it.toString() }
        }.buildString()

        val builder = HttpRequestBuilder().apply { url(urlString) }
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queries.forEach { (key, value) -> builder.parameter(key, value) }
        EnvironmentUtils.getSessionToken()?.let {
            builder.header("Cookie", "aws-waf-token=$it")
        }
        builder.method = HttpMethod.Delete
        return client.requestApiResponse(builder)
    }

    override suspend fun updateCustomerProfile(
        profileCode: String,
        firstName: String,
        lastName: String,
        phone: String,
        siteCode: String,
        birthDate: String,
    ): ApiResponse<NetworkCustomerUpdate> {

        // Named arguments tie each parameter to the same-named field, so reordering the function's
        // parameters cannot swap values such as firstName and lastName.
        val request = NetworkCustomerRequest(
            profileCode = profileCode,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            siteCode = siteCode,
            birthDate = birthDate,
        )

        val body = json.encodeToString(NetworkCustomerRequest.serializer(), request)
        val headers = emptyMap<String, String?>()
        val queries = emptyMap<String, Any>()
        // Unlike the other methods, no URLBuilder is used here. The concatenated string goes
        // straight to builder.url.
        val urlString = EnvironmentUtils.getAssetUrl() + "/v2/customer"

        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // The authorized helper receives empty headers and queries and null as its third argument.
        // This PUT shares the /v2/customer path with the GET and DELETE above.
        builder.applyAuthorizedRequest(headers, queries, null)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Put
        return client.requestApiResponse(builder)
    }
}
