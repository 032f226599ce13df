package com.alretra.kmp.core.ui.core

import androidx.compose.runtime.Stable

/**
 * Marker interface for UI state.
 * Allows the UI layer (e.g., Compose) to optimise recomposition when state is stable.
 *
 * A stable model (model is stable if **ALL** of the following are true):
 * - The result of equals() for two instances will always be the same for the same pair of instances
 * - When a public property of the type changes, composition will be notified
 * - All public property types are stable
 */
@Stable
interface ImmutableModel
