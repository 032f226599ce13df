/*
 * Hands out a SalientViewModel subtype lazily from a composable, through two extensions with the
 * same body, one on ViewModelStoreOwner and one on NavBackStackEntry. Each builds a Koin factory
 * that passes the caller's arguments as definition parameters, looks up a ViewModelStore for its
 * receiver, and keeps the resolved instance in remembered Compose state. It also registers an
 * observer on the current activity's lifecycle. Reading value hands the store the class and
 * factory only while no instance is held. When the activity is destroyed outside a configuration
 * change, the observer asks the store to clear the instance.
 */
package com.alretra.kmp.core.ui.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import kotlin.Lazy
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

@Composable
inline fun <reified VM : SalientViewModel<*, *, *>> ViewModelStoreOwner.salientViewModel(
    vararg args: Any?,
): Lazy<VM> {
    val koin = getKoin()
    val concreteClass = VM::class
    // Only the lambda is built here; Koin is called only when value is read while no instance is
    // held yet.
    val instantiate: () -> VM = remember(koin, args) {
        {
            koin.get<VM>(
                parameters = { parametersOf(*args) }, // send in arguments for declared VM definition calls
            )
        }
    }
    val activity = LocalActivity.current
    // Keyed on the view model class, so this store lookup is not repeated on recomposition.
    val store = remember(concreteClass) {
        ViewModelStore.get(this)
    }
    // Null until value is first read, which is what isInitialized reports.
    val instance: MutableState<VM?> = remember(concreteClass) {
        mutableStateOf(null)
    }
    // Clears the cached view model once the hosting activity is destroyed for good, not for a configuration change
    remember(concreteClass) {
        object : LifecycleEventObserver {
            init {
                // Registering in init ties the observer to the remembered object, so it is added
                // once, not on every recomposition.
                activity.lifecycle.addObserver(this)
            }

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        activity.lifecycle.removeObserver(this)
                        // Nothing is cleared if value was never read or the destroy is part of a
                        // configuration change.
                        instance.value?.takeIf { !activity.isChangingConfigurations }?.let {
                            store.clear(it::class.java)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
    return object : Lazy<VM> {
        override val value: VM
            get() {
                // On first read the store gets the class and factory, and the result is written to
                // state so later reads skip the store.
                return instance.value
                    ?: store.getOrCreate(concreteClass.java, instantiate)
                        .also { instance.value = it }
            }

        override fun isInitialized(): Boolean {
            return instance.value != null
        }
    }
}

@Composable
inline fun <reified VM : SalientViewModel<*, *, *>> NavBackStackEntry.salientViewModel(
    vararg args: Any?,
): Lazy<VM> {
    val koin = getKoin()
    val concreteClass = VM::class
    val instantiate: () -> VM = remember(koin, args) {
        {
            koin.get<VM>(
                parameters = { parametersOf(*args) }, // send in arguments for declared VM definition calls
            )
        }
    }
    val activity = LocalActivity.current
    val store = remember(concreteClass) {
        ViewModelStore.get(this)
    }
    val instance: MutableState<VM?> = remember(concreteClass) {
        mutableStateOf(null)
    }
    // Clears the cached view model once the hosting activity is destroyed for good, not for a configuration change
    remember(concreteClass) {
        object : LifecycleEventObserver {
            init {
                activity.lifecycle.addObserver(this)
            }

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        activity.lifecycle.removeObserver(this)
                        instance.value?.takeIf { !activity.isChangingConfigurations }?.let {
                            store.clear(it::class.java)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
    return object : Lazy<VM> {
        override val value: VM
            get() {
                // Same path as the owner variant: state first, then the store with the factory.
                return instance.value ?: store.getOrCreate(
                    concreteClass.java,
                    instantiate
                ).also { instance.value = it }
            }

        override fun isInitialized(): Boolean {
            return instance.value != null
        }
    }
}
