/*
 * Declares four filter screen constants and an empty companion object.
 */
package com.alretra.kmp.domain

enum class FilterScreenType {
    EXPLORE,
    SEARCH,
    ALL,
    UNKNOWN;

    companion object
}
