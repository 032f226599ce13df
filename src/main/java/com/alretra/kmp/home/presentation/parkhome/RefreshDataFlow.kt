/*
 * Turns a flow of Store read responses for a customer into a flow of plain Customer values,
 * filtering through RefreshDataCollector on each collection.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.profile.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class RefreshDataFlow(
    private val source: Flow<StoreReadResponse<Customer>>,
) : Flow<Customer> {

    override suspend fun collect(collector: FlowCollector<Customer>) {
        source.collect(RefreshDataCollector(collector))
    }
}
