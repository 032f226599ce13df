package com.alretra.kmp.home.presentation.common

/** Operating type IDs of the operating-hours service. */
object BSTypes {
    /** The park's own (unit) hours: the type the park-hours screens read. */
    const val UNIT_TYPE_ID = 24
}
