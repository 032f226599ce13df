/*
 * Holds one park's configuration as decoded from a network payload with kotlinx.serialization,
 * grouping strings, service cache, points of interest, wallet, marketing and events.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without SerialName match the property names. Only parkCode may be absent, becoming null;
 * signatureEvents accepts null but has no default, so default Json settings still require its key.
 */
@Serializable
data class NetworkParkConfig(
    val parkCode: String? = null,
    val parkId: Int,
    val parkName: String,
    @SerialName("park_strings") val parkStrings: List<ParkStringDTO>,
    @SerialName("service_cache") val serviceCache: List<ServiceCacheDTO>,
    @SerialName("poi_config") val poiConfig: PoiConfigDTO,
    @SerialName("wallet_config") val walletConfig: WalletConfigDTO,
    @SerialName("product_marketing") val productMarketing: ProductMarketingDTO,
    @SerialName("signature_event") val signatureEvents: List<SignatureEventDTO>?
)
