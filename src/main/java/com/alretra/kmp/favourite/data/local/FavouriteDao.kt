package com.alretra.kmp.favourite.data.local

/**
 * This interface declares no members, so any implementing class satisfies it as is.
 */
interface FavouriteDao
