/*
 * Supplies the composable content for two landing destinations: a placeholder screen and the
 * migration screen. The migration content sets up its view model by hand: a store taken from the
 * back stack entry, a Koin factory, and a lazy delegate that fetches or creates the
 * MigrationViewModel on first read and caches it in compose state. A remember observer decides
 * when the store entry is cleared: at once if the remember is abandoned, or, after the content is
 * forgotten, when the owner's lifecycle is destroyed, unless the activity is only changing
 * configuration. The continue button sends OnContinueClick to the view model.
 */
package com.alretra.android.landing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.alretra.android.landing.screens.MigrationScreen
import com.alretra.android.landing.screens.PlaceholderScreen
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel
import com.alretra.kmp.auth.presentation.migration.model.MigrationAction
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

internal val placeholderContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
   {
      PlaceholderScreen()
   }

internal val migrationScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
   {
      val viewModelStoreOwner: ViewModelStoreOwner = it
      val parameters = emptyArray<Any?>()
      val koin = getKoin()
      val factory: () -> SalientViewModel = remember(koin, parameters) {
         { koin.get<MigrationViewModel>(null) { parametersOf(*parameters) } }
      }
      val activity: FragmentActivity = LocalActivity.current
      val local = remember(MigrationViewModel::class.java) {
         ViewModelStore.of(viewModelStoreOwner)
      }
      val viewModelState = remember(MigrationViewModel::class.java) {
         // Holds the instance after the first read, so isInitialized and onForgotten can tell
         // whether a view model was ever obtained; it stays null if the screen never reads it.
         mutableStateOf<SalientViewModel?>(null)
      }
      // Clears the stored view model once its owner is destroyed, unless only the configuration changed.
      remember(MigrationViewModel::class.java) {
         object : RememberObserver {
            private val clazz = MigrationViewModel::class.java

            override fun onAbandoned() {
               // Abandoned means the remember never completed, so the entry is cleared immediately
               // instead of waiting for a lifecycle event.
               local.clear(clazz)
            }

            override fun onForgotten() {
               // If the view model was never read, there is nothing to clean up and no observer is
               // added.
               val vmInstance = viewModelState.value ?: return
               // Here the owner is the NavBackStackEntry passed in, so the entry's own lifecycle
               // decides when the view model is cleared.
               val lifecycle: Lifecycle = when (val lifecycleOwner = viewModelStoreOwner) {
                  is FragmentActivity -> lifecycleOwner.lifecycle
                  is Fragment -> lifecycleOwner.viewLifecycleOwner.lifecycle
                  is NavBackStackEntry -> lifecycleOwner.lifecycle
                  else -> throw IllegalStateException(
                     "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [" +
                        FragmentActivity::class.qualifiedName + ", " + Fragment::class.qualifiedName + ", " +
                        NavBackStackEntry::class.qualifiedName + "]"
                  )
               }
               val tag = vmInstance.javaClass.simpleName
               Logger.d(tag + " - onForgotten() - LifecycleState - " + lifecycle.currentState)
               lifecycle.addObserver(object : DefaultLifecycleObserver {
                  override fun onDestroy(owner: LifecycleOwner) {
                     super.onDestroy(owner)
                     Logger.d(tag + " - Owner.Lifecycle.onDestroy()")
                     // During a configuration change the activity is recreated but the view model
                     // should survive, so the clear is skipped.
                     if (!activity.isChangingConfigurations) {
                        local.clear(clazz)
                     }
                     // The observer removes itself after the single destroy event, so it does not
                     // keep holding the store and activity.
                     lifecycle.removeObserver(this)
                  }
               })
            }

            override fun onRemembered() {}
         }
      }
      val vmLazy = object : Lazy<MigrationViewModel> {
         override fun isInitialized(): Boolean = viewModelState.value != null

         override val value: MigrationViewModel
            get() {
               var instance = viewModelState.value
               if (instance == null) {
                  // The factory runs only when the store has no instance for this class; Koin
                  // resolves it with an empty parameter list.
                  instance = local.getOrCreate(MigrationViewModel::class.java, factory)
                  viewModelState.value = instance
               }
               // The cast is needed because the state holds the SalientViewModel supertype.
               return instance as MigrationViewModel
            }
      }
      val viewModel: MigrationViewModel by vmLazy
      MigrationScreen(viewModel) {
         viewModel.handleAction(MigrationAction.OnContinueClick)
      }
   }
