/*
 * Supplies the edit-profile view model lazily and caches it in a shared Compose MutableState
 * rather than a private field. The first read fetches or creates the instance through the
 * ViewModelStore with the factory, then writes it back so later reads return that same instance.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel

class MyAccountUserProfileLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> EditProfileViewModel,
    private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            var viewModel = viewModelState.value
            if (viewModel == null) {
                viewModel = vmStore.getOrCreate(
                    viewModelClass = EditProfileViewModel::class.java,
                    factory = factory
                )
                viewModelState.value = viewModel
            }
            return viewModel
        }

    /**
     * This is true once the shared state holds a view model, whether this getter or other code
     * holding the same state put it there.
     */
    override fun isInitialized(): Boolean = viewModelState.value != null
}
