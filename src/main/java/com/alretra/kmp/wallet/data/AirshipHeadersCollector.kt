package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType

import kotlinx.coroutines.flow.FlowCollector

import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class AirshipHeadersCollector(
    private val collector: FlowCollector<StoreReadResponse<*>>,
    private val repository: DefaultWalletRepository,
) : FlowCollector<StoreReadResponse<*>> {
    override suspend fun emit(value: StoreReadResponse<*>) {
        // Only exception failures are logged. All other responses pass through without an
        // analytics event.
        if (value is StoreReadResponse.Error.Exception) {
            // Logs the failure with the error message cut to 100 characters
            AnalyticsHandler.logEvent(
                cloudAnalytics = repository.analyticsHandler,
                eventType = AnalyticsEventType.AirshipHeadersFetchFailed(
                    airshipErrorDescription = (value.error.message ?: "").take(100),
                ),
            )
        }
        // Every value is forwarded, logged or not, so logging never hides a response from the
        // collector.
        collector.emit(value)
    }
}
