package com.alretra.kmp.algolia.domain

/**
 * Declares no members, so it only serves as a type.
 */
public interface AlgoliaApi
