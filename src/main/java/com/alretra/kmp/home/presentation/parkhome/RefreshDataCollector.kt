/*
 * Unwraps Store read responses and forwards only the customer data they carry to the downstream
 * collector. Responses without data are skipped.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.profile.Customer
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class RefreshDataCollector(
    private val downstream: FlowCollector<Customer>,
) : FlowCollector<StoreReadResponse<Customer>> {

    override suspend fun emit(value: StoreReadResponse<Customer>) {
        val customer = value.dataOrNull()
        if (customer != null) {
            downstream.emit(customer)
        }
    }
}
