/*
 * Each reducer holds the inputs of one screen event and makes the next state by copying the
 * current one, so any field a reducer does not set keeps its value; the extension at the end
 * applies a reducer to a state.
 */
package com.alretra.kmp.profile.presentation.forceparkselection

import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
import com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem

/**
 * The state steps of the force-park selection screen.
 */
sealed class ForceParkSelectionStateReducer {
    abstract fun reduce(state: ForceParkSelectionState): ForceParkSelectionState

    class PopulateVisibleState(
        private val parks: List<ParkSelectionItem>,
        private val customer: Customer,
        private val isReselection: Boolean,
    ) : ForceParkSelectionStateReducer() {
        override fun reduce(state: ForceParkSelectionState): ForceParkSelectionState = state.copy(
            isLoading = false,
            customer = customer,
            parks = parks,
            selectedHomePark = if (!isReselection) {
                // On first selection, the park whose code equals the customer's site code is
                // preselected; if no park matches, the earlier choice stays.
                parks.find { it.parkCode == customer.siteCode } ?: state.selectedHomePark
            } else {
                // On reselection the user's current choice is kept rather than reset to the stored
                // home park.
                state.selectedHomePark
            },
            isHomeParkReselectionFlow = isReselection,
        )
    }

    /** On failure the parks stay listed, loading ends, and the message is shown in an alert. */
    class ApplyNullCustomerState(
        private val parks: List<ParkSelectionItem>,
        private val message: String,
    ) : ForceParkSelectionStateReducer() {
        override fun reduce(state: ForceParkSelectionState): ForceParkSelectionState =
            state.copy(parks = parks, isLoading = false, snackState = SnackState.Alert(null, message))
    }

    /**
     * Records the park the user taps and leaves everything else as it was.
     */
    class UpdateSelectedHomePark(private val park: ParkSelectionItem) : ForceParkSelectionStateReducer() {
        override fun reduce(state: ForceParkSelectionState): ForceParkSelectionState =
            state.copy(selectedHomePark = park)
    }
}

/**
 * Lets callers write state.reduce(reducer) instead of reducer.reduce(state).
 */
fun ForceParkSelectionState.reduce(reducer: ForceParkSelectionStateReducer): ForceParkSelectionState =
    reducer.reduce(this)
