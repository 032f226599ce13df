package com.alretra.kmp.core.ui.presentation.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStore: ViewModel() {
    private val stores = HashMap<String, SalientViewModel<*, *, *>>()

    public fun <VM : SalientViewModel<*, *, *>> getOrCreate(clazz: Class<VM>, factory: () -> VM): VM {
        // Keyed by fully qualified name, so one instance per class is kept per store.
        val key = "com.alretra:${clazz.name}"

        @Suppress("UNCHECKED_CAST")
        val vm = stores[key] as VM?

        return vm ?: factory().also { stores[key] = it }
    }

    public fun clear(clazz: Class<*>) {
        val key = "com.alretra:${clazz.name}"
        // Destroyed before removal; a class with no entry is ignored.
        stores[key]?.let {
            it.destroy()
            stores.remove(key)
        }
    }

    // The owner is gone for good (a configuration change keeps it): its view models stop with it. The owners' own
    // lifecycle observers, added when the composition is disposed, come after the destroy event and never run.
    override fun onCleared() {
        stores.values.forEach { it.destroy() }
        stores.clear()
    }

    public companion object {
        public fun get(viewModelStoreOwner: ViewModelStoreOwner): ViewModelStore {
            class StoreFactory : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = ViewModelStore() as T
            }
            // The provider returns the owner's existing store, so StoreFactory only runs on first access.
            val provider = ViewModelProvider.create(viewModelStoreOwner, StoreFactory())
            return provider[ViewModelStore::class]
        }
    }
}
