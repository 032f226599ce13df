/*
 * User actions the event calendar screen sends: month paging and date picks.
 */
package com.alretra.kmp.home.presentation.eventcalendar.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class EventCalendarAction: ViewAction{

  data object OnPreviousMonthSelection:EventCalendarAction()

  data object OnNextMonthSelection:EventCalendarAction()

  /**
   * selectedDate is a Long, like the state's date fields.
   */
  data class OnDateSelection(
      val selectedDate:Long
  ):EventCalendarAction()


}
