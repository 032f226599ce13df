/*
 * Builds a Store5 store whose fetcher reads the one-shot JSON text from the remote config helper
 * and turns it into a ParkOneShotConfig. The request key is ignored, so every read reflects
 * whatever the helper returns at that moment. Null, blank or "{}" text yields an empty parks list;
 * any other text is decoded into OneShotConfigResponse and each park entry is copied into a domain
 * OneShotConfig. The Store interface is delegated to the built store, so this class is used
 * directly as a Store.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.home.OneShotConfig
import com.alretra.kmp.core.domain.home.ParkOneShotConfig
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.home.data.remote.model.OneShotConfigResponse
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

class ParkOneShotStore(private val remoteConfigHelper: RemoteConfigHelper) :
    Store<Any, ParkOneShotConfig> by StoreBuilder
        .from<Any, ParkOneShotConfig>(
            fetcher = Fetcher.of { _ ->
                val json = remoteConfigHelper.getOneShotConfig()
                // The text is trimmed before the comparison, so "{}" wrapped in whitespace also
                // returns the empty configuration without reaching the decoder.
                if (json.isNullOrBlank() || json.trim() == "{}") {
                    ParkOneShotConfig(parksConfiguration = emptyList())
                } else {
                    // The nullable serializer lets the literal text null decode to null rather
                    // than failing, which routes control into the run block below; malformed JSON
                    // still throws from decodeFromString.
                    val parsed = JsonUtil.json.decodeFromString(
                        deserializer = OneShotConfigResponse.serializer().nullable,
                        string = json
                    ) ?: run {
                        // A null result falls back to the empty value of the target type
                        val type: KClass<*> = OneShotConfigResponse::class
                        when (type) {
                            String::class -> "" as OneShotConfigResponse
                            Int::class -> 0 as OneShotConfigResponse
                            Boolean::class -> false as OneShotConfigResponse
                            List::class -> emptyList<Any>() as OneShotConfigResponse
                            else -> throw IllegalArgumentException("Unsupported type: $type")
                        }
                    }
                    // Each entry carries its name, id, flash-pass store URL and one-shot flag over
                    // in input order, and an empty array gives the same empty result as the
                    // blank-input branch.
                    val configs = parsed.parksConfiguration.map {
                        OneShotConfig(
                            parkName = it.parkName,
                            parkId = it.parkId,
                            flashPassStoreUrl = it.flashPassStoreUrl,
                            isOneShotEnabled = it.isOneShotEnabled,
                        )
                    }
                    ParkOneShotConfig(parksConfiguration = configs)
                }
            },
        ).build()
