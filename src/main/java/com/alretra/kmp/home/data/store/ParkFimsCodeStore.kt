/*
 * Builds a keyless Store5 store that reads the FIMS park-code JSON text from the remote config
 * helper and turns it into a ParkFimsCodeConfig. The text is decoded as one object mapping each
 * park id to an entry, and every pair becomes a FimsParkCode in a list sorted by id.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.domain.home.FimsParkCode
import com.alretra.kmp.core.domain.home.ParkFimsCodeConfig
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.home.data.remote.model.FimsParkCodeResponse
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

class ParkFimsCodeStore(private val remoteConfigHelper: RemoteConfigHelper) :
    Store<Any, ParkFimsCodeConfig> by StoreBuilder
        .from<Any, ParkFimsCodeConfig>(
            fetcher = Fetcher.of { _ ->
                val json = remoteConfigHelper.getFimsParkCodes()
                // Only null or blank text short-circuits here; "{}" goes through the decoder and
                // yields an empty map, which ends in the same empty list.
                if (json.isNullOrBlank()) {
                    ParkFimsCodeConfig(fimsParkCodes = emptyList())
                } else {
                    // A new Json instance is built on each fetch, and because it ignores unknown
                    // keys, extra fields inside an entry are skipped rather than causing a
                    // failure.
                    val parsed = Json { ignoreUnknownKeys = true }.decodeFromString(
                        deserializer = MapSerializer(
                            String.serializer(),
                            FimsParkCodeResponse.serializer()
                        ),
                        string = json
                    )
                    // The map key becomes parkId, and sortedBy compares ids as strings, so "10"
                    // sorts before "9".
                    val parks = parsed.map { (tag, response) ->
                        FimsParkCode(
                            parkId = tag,
                            parkName = response.parkName,
                            parkCode = response.fimsParkCode,
                        )
                    }.sortedBy { it.parkId }
                    ParkFimsCodeConfig(fimsParkCodes = parks)
                }
            },
        ).build()
