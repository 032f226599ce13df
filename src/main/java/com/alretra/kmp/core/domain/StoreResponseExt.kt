package com.alretra.kmp.core.domain

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.home.ServiceCache
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

// Default cache lifetime, used when no per-service cache times are stored
private val cacheTtl = 300.seconds

/**
 * Returns true while data cached at [timestamp] is still within the cache lifetime
 * configured for [serviceCacheType].
 */
fun isCacheValid(timestamp: Long, sessionManagerDao: SessionManagerDao, serviceCacheType: String): Boolean {
    // Timestamp is epoch milliseconds; a future timestamp gives a negative age, which counts as
    // fresh.
    val cachedAt = Instant.fromEpochMilliseconds(timestamp)
    val now = Clock.System.now()
    // stored per-service cache times, as JSON
    val configString = sessionManagerDao.cacheTimes

    if (configString != null) {
        // A stored JSON null decodes to an empty list; malformed JSON throws.
        val configs = JsonUtil.json.decodeFromString(
            ListSerializer(ServiceCache.serializer()).nullable,
            configString,
        ) ?: emptyList()
        val cacheTime = configs.find { it.service == serviceCacheType }

        // A missing service gets 0 seconds, so aged data is never fresh. Example: cached 120 s
        // ago, time 300 gives true.
        return (now - cachedAt) < (cacheTime?.time ?: 0).seconds
    } else {
        // Example: 299 s old gives true, 300 s gives false.
        return now - cachedAt < cacheTtl
    }
}
