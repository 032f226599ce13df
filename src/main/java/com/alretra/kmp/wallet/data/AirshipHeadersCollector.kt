/*
 * Wraps a downstream collector of store read responses for a header list and passes every response
 * through unchanged, in the order received. Only exception-type errors first trigger an analytics
 * event, which is sent through the repository's handler before the value is forwarded.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType

import kotlinx.coroutines.flow.FlowCollector

import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class AirshipHeadersCollector(
    private val collector: FlowCollector<StoreReadResponse<List<AirshipHeaderData>>>,
    private val repository: DefaultWalletRepository,
) : FlowCollector<StoreReadResponse<List<AirshipHeaderData>>> {
    override suspend fun emit(value: StoreReadResponse<List<AirshipHeaderData>>) {
        // Any other response, including other error kinds, is forwarded without logging.
        if (value is StoreReadResponse.Error.Exception) {
            // Logs the failure with the error message cut to 100 characters
            AnalyticsHandler.logEvent(
                handler = repository.analyticsHandler,
                eventType = AnalyticsEventType.AirshipHeadersFetchFailed(
                    errorMessage = (value.error.message ?: "").take(100),
                ),
            )
        }
        collector.emit(value)
    }
}
