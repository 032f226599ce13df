package com.alretra.kmp.home.data.local

/**
 * Declares no members, so any implementing class satisfies it as is.
 */
interface ParkDao
