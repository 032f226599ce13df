package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

/**
 * Highlighted fields of an Algolia search hit.
 *
 * Each field holds the highlighted form of the matching attribute.
 * Fields missing from the response stay null.
 */
@Serializable
data class HighlightResult(
    val categories: List<Title>? = null,
    val description: Description? = null,
    val fastLanes: List<Title>? = null,
    val name: Title? = null,
    val parkAbbrive: Title? = null,
    val thrill: Title? = null,
    val title: Title? = null,
    val slug: Title? = null,
    val park: Title? = null
)
