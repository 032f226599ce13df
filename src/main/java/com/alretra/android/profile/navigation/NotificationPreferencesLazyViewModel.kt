/*
 * Supplies a view model as a Kotlin Lazy whose cache is a Compose MutableState, the same state the
 * remember observer later reads to decide whether anything needs clearing.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel

class NotificationPreferencesLazyViewModel(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelState: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {


    override fun isInitialized(): Boolean {
        return viewModelState.value != null
    }

    override val value: SalientViewModel
        get() {
            // Reads after the first return the cached state; only an empty state reaches the
            // store, keyed by the NotificationPreferencesViewmodel class, and the result is
            // written back.
            return viewModelState.value ?: vmStore.getOrCreate(
                NotificationPreferencesViewmodel::class.java,
                factory
            ).also { viewModelState.value = it }
        }
}
