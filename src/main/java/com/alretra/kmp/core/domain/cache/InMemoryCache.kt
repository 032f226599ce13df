package com.alretra.kmp.core.domain.cache

/**
 * A lightweight in-memory cache.
 */
interface InMemoryCache<T>
