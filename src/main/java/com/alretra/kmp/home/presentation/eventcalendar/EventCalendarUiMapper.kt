package com.alretra.kmp.home.presentation.eventcalendar

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.datetime.LocalDate

class EventCalendarUiMapper(
    val stringResolver: StringResolver
) {
    fun mapOperatingDates(hours: List<OperatingHoursDomain>): Map<LocalDate, ParkStatusEnum> = hours.toOperatingDates()
}

/**
 * Open or closed per date: a day is open when the first theme-park operating (type 24) has a
 * non-buyout item with both times. A repeated date keeps the later entry's status.
 */
fun List<OperatingHoursDomain>.toOperatingDates(): Map<LocalDate, ParkStatusEnum> {
    val statusByDate = LinkedHashMap<LocalDate, ParkStatusEnum>()
    for (domain in this) {
        val date = LocalDate.parse(domain.date, DateTimeUtils.dateFormatTime)
        val items = domain.operatings.firstOrNull { it.operatingTypeId == 24 }?.items ?: emptyList()
        val isOpen = items.any { it.timeFrom.isNotBlank() && it.timeTo.isNotBlank() && !it.isBuyout }
        statusByDate[date] = if (isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed
    }
    return statusByDate
}
