package com.alretra.android.landing.navigation

import androidx.activity.compose.BackHandler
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
import com.alretra.android.landing.screens.ForceParkSelectionScreen
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Navigation destination content. The view model lives in a store tied to this back stack entry,
 * so it survives recomposition and outlives leaving composition.
 */
internal val forceParkSelectionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
   { backStackEntry ->
      val viewModelStoreOwner: ViewModelStoreOwner = backStackEntry
      val parameters = emptyArray<Any?>()
      val koin = getKoin()
      val factory: () -> SalientViewModel = remember(koin, parameters) {
         { koin.get<ForceParkSelectionViewModel>(null) { parametersOf(*parameters) } }
      }
      val activity: FragmentActivity = LocalActivity.current
      val local = remember(ForceParkSelectionViewModel::class.java) {
         // Keyed only by the class, so this entry's store is looked up once and not on every
         // recomposition.
         ViewModelStore.of(viewModelStoreOwner)
      }
      val viewModelState = remember(ForceParkSelectionViewModel::class.java) {
         // Null until viewModel is first read. onForgotten treats null as nothing to clean up.
         mutableStateOf<SalientViewModel?>(null)
      }
      // Clears the stored view model once its owner is destroyed, unless only the configuration changed.
      remember(ForceParkSelectionViewModel::class.java) {
         object : RememberObserver {
            private val clazz = ForceParkSelectionViewModel::class.java

            /**
             * Remembering never completed, so no destroy observer will exist. Drop the store entry
             * right away.
             */
            override fun onAbandoned() {
               local.clear(clazz)
            }

            override fun onForgotten() {
               // The view model was never read in this composition, so no cleanup is registered.
               val vmInstance = viewModelState.value ?: return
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
               // Clearing is deferred to owner destruction, so leaving composition while the entry
               // is still on the back stack keeps the view model.
               lifecycle.addObserver(object : DefaultLifecycleObserver {
                  override fun onDestroy(owner: LifecycleOwner) {
                     super.onDestroy(owner)
                     Logger.d(tag + " - Owner.Lifecycle.onDestroy()")
                     // During a configuration change the entry is kept so the recreated activity
                     // gets the same instance.
                     if (!activity.isChangingConfigurations) {
                        local.clear(clazz)
                     }
                     // One-shot: the observer detaches after its only destroy callback.
                     lifecycle.removeObserver(this)
                  }
               })
            }

            override fun onRemembered() {}
         }
      }
      val vmLazy = object : Lazy<ForceParkSelectionViewModel> {
         override fun isInitialized(): Boolean = viewModelState.value != null

         override val value: ForceParkSelectionViewModel
            get() {
               var instance = viewModelState.value
               if (instance == null) {
                  instance = local.getOrCreate(ForceParkSelectionViewModel::class.java, factory)
                  viewModelState.value = instance
               }
               // The cast depends on this class key only ever holding what the factory builds.
               return instance as ForceParkSelectionViewModel
            }
      }
      val viewModel: ForceParkSelectionViewModel by vmLazy
      BackHandler(enabled = true) {}
      ForceParkSelectionScreen(
         { parkName, parkCode ->
            viewModel.handleAction(
               ForceParkSelectionAction.HomeParkChange(ParkSelectionItem(parkName, parkCode, 1))
            )
         },
         viewModel,
         {
            viewModel.handleAction(ForceParkSelectionAction.UpdateHomePark)
         }
      )
   }
