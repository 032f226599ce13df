package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

/**
 * Holds a required [total] count.
 */
@Serializable
data class Load(val total: Int)
