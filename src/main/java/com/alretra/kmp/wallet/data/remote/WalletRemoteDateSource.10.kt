package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.airship.DynamicPassRequest
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkAirshipPassResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.postApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform

class WalletRemoteDateSource(
): WalletApi {

    /**
     * Network and HTTP errors come back as a failed ApiResponse instead of being thrown, so
     * callers must check the result type.
     */
    override suspend fun getAirshipPassData(
        passId: String,
        token: String,
        cardMemberGuid: String,
        parkId: String,
        status: String,
        deviceId: String,
        buildVersion: String,
        deviceType: String
    ): ApiResponse<NetworkAirshipPassResponse> {
        // The basic-auth client is resolved lazily from the global Koin context on each call.
        val basicAuthClient: HttpClient by KoinPlatform.getKoin().inject(named("basicAuthClient"))
        // The base URL is read on every call, so an environment switch applies to the next
        // request. passId goes into the path unescaped and must be a single path segment.
        return basicAuthClient.postApiResponse<NetworkAirshipPassResponse>(
            EnvironmentUtils.getBaseUrl() + "/pass/${passId}/dynamic"
        ) {
            method = HttpMethod.Post
            header("Api-Revision", "1.2")
            contentType(ContentType.Application.Json)
            // deviceId is sent twice, as both deviceId and launchId.
            setBody(
                DynamicPassRequest(
                    token = token,
                    cardMemberId = cardMemberGuid,
                    parkId = parkId,
                    status = status,
                    deviceId = deviceId,
                    launchId = deviceId,
                    buildVersion = buildVersion,
                    deviceType = deviceType
                )
            )
        }
    }
}
