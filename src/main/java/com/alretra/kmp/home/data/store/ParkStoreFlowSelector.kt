/*
 * Uses the index fixed at construction to choose which SQLDelight query of the park local data
 * source to watch, and wraps the resulting flow in the matching store flow map. The invoke
 * argument is ignored, so a given selector always produces the same kind of reader, and every call
 * builds a new query flow.
 */
package com.alretra.kmp.home.data.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.local.ParkProductListFlowMap
import kotlinx.coroutines.flow.flowOn

// caseIndex picks the reader: 0 park config, 1 park products, otherwise the park list.
class ParkStoreFlowSelector(
    private val source: ParkLocalDataSource,
    private val caseIndex: Int,
) : Function1<Any, Any> {
    /**
     * The result is typed Any, so each caller must cast it to the flow map type that matches the
     * index it supplied.
     */
    override fun invoke(input: Any): Any = when (caseIndex) {
        // mapToOneOrNull emits null while the config table has no row, so consumers must handle an
        // absent config.
        0 -> ParkConfigStoreFlowMap(
            upstream = source.parkConfigQueries.selectParkConfig().asFlow()
                .mapToOneOrNull(source.dispatcherProvider.default)
                .flowOn(source.dispatcherProvider.default),
        )

        // The product row is mapped through ParkProductListFlowMap before flowOn is applied, so
        // that mapping also runs on the default dispatcher.
        1 -> ParkProductStoreFlowMap(
            upstream = ParkProductListFlowMap(
                upstream = source.parkProductListTableQueries.selectParkProductList().asFlow()
                    .mapToOneOrNull(source.dispatcherProvider.default),
            ).flowOn(source.dispatcherProvider.default),
        )

        else -> ParkStoreFlowMap(
            upstream = source.parkListQueries.selectParkList().asFlow()
                .mapToList(source.dispatcherProvider.default)
                .flowOn(source.dispatcherProvider.default),
        )
    }
}
