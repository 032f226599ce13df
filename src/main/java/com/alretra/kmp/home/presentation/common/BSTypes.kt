package com.alretra.kmp.home.presentation.common

/** Operating type IDs of the operating-hours service. */
object BSTypes {
    /** A water park's own (unit) hours, which the park-hours screens show in their water park row. */
    const val UNIT_TYPE_ID = 70
}
