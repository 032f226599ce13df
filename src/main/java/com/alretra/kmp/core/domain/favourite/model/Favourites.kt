/*
 * Holds two string lists: favourites and parks, kept as separate lists.
 */
package com.alretra.kmp.core.domain.favourite.model

data class Favourites(
    val favourites: List<String>,
    val parks: List<String>,
)
