package com.alretra.kmp.core.domain.home

/**
 * operatings is mutable and untyped with nullable elements, so callers must check each entry's
 * type.
 */
data class AllParkOperatingHours(
    val parkId: String,
    val date: String,
    val isParkClosed: Boolean,
    val operatings: List<ParkOperatingDetails>,
)
