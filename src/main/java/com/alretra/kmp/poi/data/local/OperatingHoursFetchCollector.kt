/*
 * Keeps only the stored operating-hours rows of one year and month from each list a query emits,
 * then maps them to domain values and passes the result on. Null flags become false. Each JSON
 * text column is decoded into its list, and an absent column or JSON null gives an empty list.
 * OperatingHoursFetchFlow wraps the query with this collector, so the filtering and decoding run
 * again for every list emitted.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.OperatingHours
import com.alretra.kmp.core.domain.pois.model.Operating
import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.Show
import com.alretra.kmp.core.domain.pois.model.Venue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class OperatingHoursFetchCollector(
    private val collector: FlowCollector<List<OperatingHoursDomain>>,
    private val year: Int,
    private val month: Int,
): FlowCollector<List<OperatingHours>> {

    override suspend fun emit(value: List<OperatingHours>) {
        // The date is split on '/', so a date with fewer than three parts or a non-numeric part
        // throws and ends the collection. For '03/15/2024', the month is 3 and the year 2024, so
        // that row is kept for year 2024 and month 3; the day part is never read.
        val result = value.filter { item ->
            // Dates are stored as month/day/year
            val date = item.date.split("/")
            val itemMonth = date[0].toInt()
            date[2].toInt() == year && itemMonth == month
        }.map { item ->
            OperatingHoursDomain(
                date = item.date,
                isParkClosed = item.isParkClosed ?: false,
                venues = item.venues?.let { venues ->
                    JsonUtil.json.decodeFromString<List<Venue>?>(venues)
                } ?: emptyList(),
                shows = item.shows?.let { shows ->
                    JsonUtil.json.decodeFromString<List<Show>?>(shows)
                } ?: emptyList(),
                operatingHourEvents = item.events?.let { events ->
                    JsonUtil.json.decodeFromString<List<OperatingHourEvent>?>(events)
                } ?: emptyList(),
                operatings = item.operatings?.let { operatings ->
                    JsonUtil.json.decodeFromString<List<Operating>?>(operatings)
                } ?: emptyList(),
                isBuyOut = item.isBuyOut ?: false
            )
        }
        collector.emit(result)
    }
}
