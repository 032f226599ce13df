/*
 * Builds a Store5 store whose fetcher reads the fast-lane JSON text from the remote config helper
 * and turns it into a ParkFastLaneConfig. The request key is ignored, so every read produces the
 * same value from whatever the helper returns at that moment. Null, blank or "{}" text yields an
 * empty configuration; any other text is decoded into FastLaneConfigResponse and each park entry
 * is copied field by field into a domain FastLaneConfig. The Store interface is delegated to the
 * built store, so callers use this class directly as a Store.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.home.FastLaneConfig
import com.alretra.kmp.core.domain.home.ParkFastLaneConfig
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.home.data.remote.model.FastLaneConfigResponse
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

class ParkFastLaneStore(private val remoteConfigHelper: RemoteConfigHelper) :
    Store<Any, ParkFastLaneConfig> by StoreBuilder
        .from<Any, ParkFastLaneConfig>(
            fetcher = Fetcher.of { _ ->
                val json = remoteConfigHelper.getFastLaneConfig()
                // The text is trimmed before the comparison, so "{}" wrapped in spaces or newlines
                // also returns the empty configuration without ever reaching the decoder.
                if (json.isNullOrBlank() || json.trim() == "{}") {
                    ParkFastLaneConfig(fastLaneConfiguration = emptyList())
                } else {
                    // The nullable serializer lets the literal text null decode to null instead of
                    // failing, which sends control into the run block below; malformed JSON still
                    // throws from decodeFromString.
                    val parsed = JsonUtil.json.decodeFromString(
                        deserializer = FastLaneConfigResponse.serializer().nullable,
                        string = json
                    ) ?: run {
                        // A null result falls back to the empty value of the target type
                        val type: KClass<*> = FastLaneConfigResponse::class
                        when (type) {
                            String::class -> "" as FastLaneConfigResponse
                            Int::class -> 0 as FastLaneConfigResponse
                            Boolean::class -> false as FastLaneConfigResponse
                            List::class -> emptyList<Any>() as FastLaneConfigResponse
                            else -> throw IllegalArgumentException("Unsupported type: $type")
                        }
                    }
                    // Entries keep their input order, and an empty parksConfiguration array gives
                    // an empty list, the same result as the blank-input branch.
                    val configs = parsed.parksConfiguration.map {
                        FastLaneConfig(
                            parkName = it.parkName,
                            parkId = it.parkId,
                            url = it.url,
                            isEnabled = it.isEnabled,
                        )
                    }
                    ParkFastLaneConfig(fastLaneConfiguration = configs)
                }
            },
        ).build()
