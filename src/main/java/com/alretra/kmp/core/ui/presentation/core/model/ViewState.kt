/*
 * Declares no members; it only marks a type as a view state.
 */
package com.alretra.kmp.core.ui.presentation.core.model

interface ViewState
