package com.alretra.kmp.core.ui.presentation

/**
 * Declares no members; only its type and no-arg constructor exist.
 */
class CountryRepository
