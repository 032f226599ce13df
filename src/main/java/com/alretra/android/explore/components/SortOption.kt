/*
 * Lists the three sort orders offered by the explore sort sheet.
 */
package com.alretra.android.explore.components

enum class SortOption {
    Distance,
    A_TO_Z,
    Z_TO_A
}
