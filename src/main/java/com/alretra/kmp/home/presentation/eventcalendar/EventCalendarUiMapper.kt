package com.alretra.kmp.home.presentation.eventcalendar

import com.alretra.kmp.core.utils.StringResolver

class EventCalendarUiMapper(
    private val stringResolver: StringResolver
) {

}
