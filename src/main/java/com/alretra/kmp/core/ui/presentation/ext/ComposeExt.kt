package com.alretra.kmp.core.ui.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

import co.touchlab.kermit.Logger

import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

import kotlin.Lazy

/**
 * Composable providing manual lifecycle support for [SalientViewModel]s.
 *
 * View models are kept in the [ViewModelStore] of the given owner, so they can be retrieved
 * across recompositions.
 *
 * Once this composable leaves composition, the view model is cleared when the owner's lifecycle
 * is destroyed, unless the activity is only changing its configuration.
 *
 * The acceptable parent objects are listed below:
 *
 * - [FragmentActivity]
 *
 * - [Fragment]
 *
 * - [NavBackStackEntry]
 *
 * @param viewModelStoreOwner Store owner instance. The valid options are listed above.
 * @param key Class used as key for storing the view model.
 * @param factory Factory used to create a new view model instance.
 *
 * @see [ViewModelStore]
 * @see [ViewModelStoreOwner]
 * @see [Fragment]
 * @see [NavBackStackEntry]
 */
@Composable
public inline fun <reified VM : SalientViewModel<*, *, *>> salientViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    key: Class<VM> = VM::class.java,
    noinline factory: () -> VM,
): Lazy<VM> {
    // Read here because a CompositionLocal is only readable in composition, and the later
    // onDestroy callback needs this activity.
    val activity = LocalActivity.current

    // Keyed on the class, so a new key gets a fresh store lookup and state slot.
    val store = remember(key) { ViewModelStore.get(viewModelStoreOwner) }
    val state = remember(key) { mutableStateOf<VM?>(null) }

    remember(key) {
        object : RememberObserver {
            /**
             * Called when the remember never committed, so the stored instance is dropped at once.
             */
            override fun onAbandoned() {
                store.clear(key)
            }

            override fun onForgotten() {
                // If value was never read through this Lazy, no cleanup is scheduled.
                val vm = state.value ?: return
                // Fragments use the view lifecycle, so clearing follows view destruction. An
                // unsupported owner throws here, but only when the composable leaves composition.
                val lifecycle = when (viewModelStoreOwner) {
                    is FragmentActivity -> viewModelStoreOwner.lifecycle
                    is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                    is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                    else -> error(
                        "The ViewModelStoreOwner provided is not currently supported by " +
                                "SalientViewModel. " +
                                "Current support types are [${FragmentActivity::class.qualifiedName}, " +
                                "${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                    )
                }

                val name = vm::class.java.name
                Logger.d("$name - onForgotten() - LifecycleState - ${lifecycle.currentState}")

                // Clearing is deferred until the owner is destroyed, so the view model survives
                // the composable leaving composition while the owner lives.
                val observer = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        Logger.d("$name - Owner.Lifecycle.onDestroy()")
                        // Keep the view model while the activity is only recreated for a configuration change
                        if (!activity.isChangingConfigurations) {
                            store.clear(key)
                        }
                        // The observer removes itself after its single use.
                        lifecycle.removeObserver(this)
                    }
                }

                lifecycle.addObserver(observer)
            }

            override fun onRemembered() {}
        }
    }

    // The view model is created on first value access rather than during composition. It is then
    // cached in state so later reads skip the store.
    return object : Lazy<VM> {
        override val value: VM
            get() = state.value ?: store
                .getOrCreate(VM::class.java, factory)
                .also { state.value = it }

        /**
         * True only after value has been read through this instance.
         */
        override fun isInitialized(): Boolean = state.value != null
    }
}
