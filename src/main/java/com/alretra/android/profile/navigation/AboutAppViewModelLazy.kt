/*
 * Presents an AboutAppViewModel as a Kotlin Lazy backed by Compose state: a read returns
 * viewModelState if set, otherwise calls vmStore.getOrCreate with the class and factory and writes
 * the result back.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel

class AboutAppViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelState: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            return viewModelState.value ?: vmStore.getOrCreate(
                AboutAppViewModel::class.java,
                factory
            ).apply { viewModelState.value = this }
        }

    /**
     * Looks only at the shared state, so resetting viewModelState to null sends the next read back
     * to vmStore.
     */
    override fun isInitialized(): Boolean = viewModelState.value != null
}
