/*
 * In-memory cache type for string lists, built with a DateTimeProvider, with no members.
 */
package com.alretra.kmp.core.domain.cache

import com.alretra.kmp.core.utils.DateTimeProvider

class ParkListCache(private val dateTimeProvider: DateTimeProvider) : InMemoryCache<List<String>> {
}
