package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.data.EnvironmentChangeListener
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.VNTokenDbModelQueries
import com.alretra.kmp.core.db.dao.model.VNTokenDbModel
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Data access object for reading and writing token information which is
 * stored in the app's database
 */
class TokenDao(
    dbRef: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
    private val json: Json
) : EnvironmentChangeListener {

    private val queries: VNTokenDbModelQueries = dbRef.vnTokenDbModelQueries

    @OptIn(ExperimentalEncodingApi::class)
    suspend fun getCurrentToken(): VNTokenDbModel? = withContext(dispatcherProvider.io) {

        // With no stored token row, the result is null rather than an exception.
        queries.getToken().executeAsOneOrNull()?.let { encodedToken ->

            // Stored tokens may use either the standard or the URL-safe Base64 alphabet
            val decodedToken: ByteArray = runCatching {
                Base64.decode(encodedToken)
            }.getOrElse {
                Base64.UrlSafe.decode(encodedToken)
            }

            decodedToken.decodeToString()?.let {
                // Decoding to a nullable type means a stored JSON null yields null.
                json.decodeFromString<VNTokenDbModel?>(it)
            }
        }
    }
}
