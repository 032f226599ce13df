/*
 * Lazily supplies the settings and help view model. A value already in the Compose state is
 * returned; otherwise the store is asked under SettingsAndHelpViewModel's class with factory, and
 * the result is cached in that state.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import kotlin.Lazy

internal class SettingsAndHelpViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelDelegate: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() = viewModelDelegate.value ?: vmStore
            .getOrCreate(SettingsAndHelpViewModel::class.java, factory)
            .also {
                viewModelDelegate.value = it
            }

    /**
     * True only after a value has been read or stored into the shared state.
     */
    override fun isInitialized(): Boolean = viewModelDelegate.value != null
}
