/*
 * Marker interface with no members, implemented by AndroidSavedStateWrapper.
 */
package com.alretra.kmp.core.ui.presentation

interface SavedStateWrapper
