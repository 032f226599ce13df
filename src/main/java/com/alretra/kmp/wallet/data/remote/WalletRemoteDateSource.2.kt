package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.apiResponseOf
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform

internal class WalletRemoteDateSource(
    private val json: Json
) : WalletApi {
    override suspend fun getAirshipHeadersMetaData(): ApiResponse<NetworkHeaderTemplate> {
        // Resolved by name only when first read inside the request block, so a client must be
        // registered as "basicAuthClient" before this runs.
        val client: HttpClient by KoinPlatform.getKoin().inject(named("basicAuthClient"))
        val builder = HttpRequestBuilder().apply {
            url(EnvironmentUtils.getBaseUrl() + "/template/headers")
            method = HttpMethod.Get
            parameter("pageSize", "100")
            header("Api-Revision", "1.2")
        }
        // Callers receive an ApiResponse success or failure instead of a raw HTTP response.
        return apiResponseOf<NetworkHeaderTemplate> {
            client.get(builder)
        }
    }

}
