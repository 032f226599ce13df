package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * A Flow wrapper that emits [StoreReadResponse] for airship headers.
 *
 * Each value from [upstream] is passed through [AirshipHeadersCollector] together with the repository.
 */
class AirshipHeadersMetaDataFlow(
    private val upstream: Flow<StoreReadResponse<List<AirshipHeaderData>>>,
    private val repository: DefaultWalletRepository
) : Flow<StoreReadResponse<List<AirshipHeaderData>>> {

    /**
     * Each collect re-collects upstream through a fresh AirshipHeadersCollector, so every
     * collector gets its own pass over upstream and the repository.
     */
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<List<AirshipHeaderData>>>) {
        upstream.collect(AirshipHeadersCollector(collector, repository))
    }
}
