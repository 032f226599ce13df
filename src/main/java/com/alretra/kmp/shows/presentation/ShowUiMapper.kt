package com.alretra.kmp.shows.presentation

/**
 * It has no constructor parameters, so the Koin module can build it with no dependencies.
 */
class ShowUiMapper
