package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product

import kotlin.time.Duration.Companion.minutes

import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

/**
 * An in-memory store that caches the full product catalog provided by CommerceTool.
 * Cached entries expire 5 minutes after they are written.
 */
class CommerceToolStore(
    private val remoteCommerceToolRepository: CommerceToolAPI,
) : Store<String, List<Product>> by StoreBuilder.from(
    fetcher = Fetcher.of { _: String ->
        remoteCommerceToolRepository.fetchActiveSUFLProducts()
    },
).cachePolicy(
    MemoryPolicy
        .builder<String, List<Product>>()
        .setExpireAfterWrite(5.minutes)
        .build(),
).build()
