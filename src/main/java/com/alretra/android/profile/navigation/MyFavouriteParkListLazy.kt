/*
 * Supplies the favourite park list view model lazily and keeps it in a shared Compose MutableState
 * rather than a private field. The first read gets or creates the instance through the
 * ViewModelStore with the factory and stores it back. Later reads, and anyone holding the same
 * state, then see that instance.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel

class MyFavouriteParkListLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> MyFavouriteParkListViewModel,
    private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            var viewModel = viewModelState.value
            if (viewModel == null) {
                viewModel = vmStore.getOrCreate(
                    viewModelClass = MyFavouriteParkListViewModel::class.java,
                    factory = factory
                )
                viewModelState.value = viewModel
            }
            return viewModel
        }

    /**
     * This is true once the shared state holds a view model, even if code other than this getter
     * placed it there.
     */
    override fun isInitialized(): Boolean = viewModelState.value != null
}
