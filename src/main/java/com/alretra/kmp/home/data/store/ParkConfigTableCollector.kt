/*
 * Converts each row emitted by the park config query into a ParkConfig by decoding its JSON
 * columns, then hands the result to the downstream collector that ParkConfigTableFlow passes in.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.db.ParkConfigTable
import com.alretra.kmp.core.domain.home.ConfigSignatureEvent
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkString
import com.alretra.kmp.core.domain.home.PoiConfig
import com.alretra.kmp.core.domain.home.ProductMarketing
import com.alretra.kmp.core.domain.home.ServiceCache
import com.alretra.kmp.core.domain.home.WalletConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ParkConfigTableCollector<T>(
    private val collector: FlowCollector<ParkConfig?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value is cast without a type check, so an element of any other type throws
        // ClassCastException.
        val table = value as ParkConfigTable?

        // The table keeps the nested parts of the config as JSON columns
        val converted = table?.let {
            // A null list column decodes to an empty list, but a null PoiConfig, WalletConfig or
            // ProductMarketing column throws IllegalArgumentException from decodeOrDefault.
            ParkConfig(
                parkCode = it.parkCode,
                parkId = it.parkId,
                parkName = it.parkName,
                poiConfig = decodeOrDefault<PoiConfig>(it.poiConfig),
                walletConfig = decodeOrDefault<WalletConfig>(it.walletConfig),
                parkStrings = decodeOrDefault<List<ParkString>>(it.parkStrings),
                serviceCache = decodeOrDefault<List<ServiceCache>>(it.serviceCache),
                productMarketing = decodeOrDefault<ProductMarketing>(it.productMarketing),
                configSignatureEvents = decodeOrDefault<List<ConfigSignatureEvent>>(it.signatureEvent),
            )
        }

        // A null row is emitted as null, so a missing row reaches the store as an absent config.
        collector.emit(converted)
    }
}
