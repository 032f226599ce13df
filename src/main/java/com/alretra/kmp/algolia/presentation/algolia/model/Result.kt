package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

/**
 * One index's answer in a multi-index search: its name, its hits and the total hit count.
 */
@Serializable
data class Result(
    val hits: List<Hit> = emptyList(),
    val index: String? = null,
    val nbHits: Int = 0,
)
