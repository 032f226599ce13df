/*
 * Builds a fresh CountryCode list from LocalCountryRepository's data on every call, with no
 * caching.
 */
package com.alretra.kmp.core.ui.presentation

import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository

/**
 * Each entry is destructured, so the pair's second value becomes the name, its first the dial
 * code, and the key the short name.
 */
class CountryRepository {
    /** The dial codes of [LocalCountryRepository]'s countries. */
    fun getAvailableCountries(): List<CountryCode> =
        LocalCountryRepository.getCountries().map { (shortName, dial) -> CountryCode(dial.second, dial.first, shortName) }
}
