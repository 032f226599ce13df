/*
 * The two states a park can be in: open or closed.
 */
package com.alretra.kmp.core.domain.home

enum class ParkStatusEnum {
    Open,
    Closed
}
