package com.alretra.kmp.core.model

/**
 * Sealed, so every implementation must be in this module and package.
 */
sealed interface Event
