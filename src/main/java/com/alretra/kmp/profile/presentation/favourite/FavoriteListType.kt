/*
 * Names which of the two park lists a per-row loading flag update targets.
 */
package com.alretra.kmp.profile.presentation.favourite

enum class FavoriteListType {
    AllParks,
    FavoriteParks,
}
