/*
 * Kinds a park favourite can be tagged with, used by filter options.
 */
package com.alretra.kmp.profile.presentation.favourite.model

enum class FavouriteFilterType { RIDE, DINING, EVENT, SHOW, NONE }
