package com.alretra.kmp.home.presentation.parkhome.model

/**
 * Adds this item to list only when condition is true; otherwise list stays unchanged.
 */
internal fun ParkHomeContent.addContentIf(condition: Boolean, list: MutableList<ParkHomeContent>) {
    if (condition) {
        list.add(this)
    }
}
