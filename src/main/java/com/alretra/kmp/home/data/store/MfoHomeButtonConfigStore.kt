/*
 * Builds the MFO home button configuration from a JSON string supplied by RemoteConfigHelper and
 * serves it through a Store5 store. Non-empty input is decoded with the shared JsonUtil.json
 * instance, and each decoded entry is mapped to an MfoParkConfig. stream and both clear overloads
 * forward to the private inner store.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.home.MfoHomeButtonConfig
import com.alretra.kmp.core.domain.home.MfoParkConfig
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.home.data.remote.model.MfoHomeButtonConfigResponse
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.nullable
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * MFO Home button config store - builds the config from the remote config JSON.
 * Returns an empty config if the JSON is blank or an empty object.
 */
@OptIn(ExperimentalStoreApi::class)
class MfoHomeButtonConfigStore(
    private val remoteConfigHelper: RemoteConfigHelper,
) : Store<Any, MfoHomeButtonConfig> {
    /**
     * The Any key is unused, and the config always comes from the string returned by getMfoHomeButtonConfig().
     */
    private val configStore = StoreBuilder.from(
        fetcher = Fetcher.of<Any, MfoHomeButtonConfig> {
            val jsonResponse = remoteConfigHelper.getMfoHomeButtonConfig()
            // The comparison uses the trimmed text, so "  {}  " gives the empty config, but "{ }"
            // with an inner space does not match and goes on to decoding.
            if (jsonResponse.isNullOrBlank() || jsonResponse.trim() == "{}") {
                MfoHomeButtonConfig(emptyList())
            } else {
                val json = JsonUtil.json
                // The nullable serializer lets a literal JSON null decode to Kotlin null instead
                // of failing. Malformed JSON still throws from decodeFromString, and that error
                // leaves the fetcher.
                val configResponse = json.decodeFromString(
                    MfoHomeButtonConfigResponse.serializer().nullable,
                    jsonResponse
                ) ?: run {
                    // A JSON null falls back to a default value, which only exists for primitive-like types
                    val type: KClass<*> = MfoHomeButtonConfigResponse::class
                    // type is always MfoHomeButtonConfigResponse::class, so none of the String,
                    // Int, Boolean or List branches match, and a JSON null ends in the
                    // IllegalArgumentException of the else branch.
                    when (type) {
                        String::class -> "" as MfoHomeButtonConfigResponse
                        Int::class -> 0 as MfoHomeButtonConfigResponse
                        Boolean::class -> false as MfoHomeButtonConfigResponse
                        List::class -> emptyList<Any>() as MfoHomeButtonConfigResponse
                        else -> throw IllegalArgumentException("Unsupported type: ${MfoHomeButtonConfigResponse::class}")
                    }
                }
                // Only parkId, parkName and isMFOEnabled are copied, and list order is kept. An
                // empty list in the JSON gives the same result as blank input.
                MfoHomeButtonConfig(
                    mfoHomeButtonConfigList = configResponse.homeMfoButtonConfigList.map { configModel ->
                        MfoParkConfig(
                            parkId = configModel.parkId,
                            parkName = configModel.parkName,
                            isMFOEnabled = configModel.isMFOEnabled,
                        )
                    }
                )
            }
        }
    ).build()

    override fun stream(request: StoreReadRequest<Any>): Flow<StoreReadResponse<MfoHomeButtonConfig>> {
        return configStore.stream(request)
    }

    override suspend fun clear() {
        configStore.clear()
    }

    override suspend fun clear(key: Any) {
        configStore.clear(key)
    }
}
