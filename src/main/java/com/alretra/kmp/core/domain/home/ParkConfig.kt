/*
 * Immutable bundle of one park's configuration. parkCode may be null, and parkId is a String here,
 * while OneShotConfig uses an Int.
 */
package com.alretra.kmp.core.domain.home

data class ParkConfig(
    val parkCode: String?,
    val parkId: String,
    val parkName: String,
    val parkStrings: List<ParkString>,
    val serviceCache: List<ServiceCache>,
    val poiConfig: PoiConfig,
    val walletConfig: WalletConfig,
    val productMarketing: ProductMarketing,
    val configSignatureEvents: List<ConfigSignatureEvent>,
)
