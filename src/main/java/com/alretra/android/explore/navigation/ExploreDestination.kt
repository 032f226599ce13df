/*
 * Registers the explore list route in a Compose navigation graph and builds its two view models
 * without the usual helpers. The route arguments come from the back stack entry. ExploreViewModel
 * and ParkHomeViewModel come from Koin through factories and are kept in a ViewModelStore tied to
 * the park home entry, or to this entry when park home is not on the back stack. Each view model
 * is cleared when it leaves composition and its owner is then destroyed outside a configuration
 * change. A LaunchedEffect pushes changed route arguments into the explore view model, and
 * ExploreScreen gets callbacks that navigate to purchase, park selection and web view routes.
 */
package com.alretra.android.explore.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import co.touchlab.kermit.Logger
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.explore.screens.ExploreScreen
import com.alretra.android.home.navigation.HomeDestination
import com.alretra.android.purchases.navigation.PurchaseDestination
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.presentation.ExploreViewModel
import kotlinx.serialization.Serializable
import org.koin.compose.getKoin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Serializable sealed base, so that each nested class can be used as a type-safe navigation route.
 */
@Serializable
sealed class ExploreDestination : Destination(), KoinComponent {
    /**
     * An empty selectedTab means keep the current category. The default fimsId of "" means keep
     * the current id, while an explicit null clears it (see the LaunchedEffect below).
     */
    @Serializable
    data class ExploreList(
        val selectedTab: List<Int> = emptyList(),
        val fimsId: String? = ""
    ) : ExploreDestination()
}

/**
 * The three callbacks go unchanged to ExploreScreen, and navController is used both to find the
 * park home entry and for every navigation the screen asks for.
 */
fun NavGraphBuilder.addExploreListScreen(
    navController: NavHostController,
    onParkingClick: () -> Unit,
    onLaunchGame: (Int) -> Unit,
    loginClick: () -> Unit,
) {
    // Each time this route is shown, the screen visit is tracked with its ScreenName and class
    // name before anything else is built.
    composable<ExploreDestination.ExploreList> { entry ->
        TrackScreen(
            screenName = ScreenName.ExploreList.value,
            screenClass = ExploreDestination.ExploreList::class.simpleName,
        )
        // Decodes the ExploreList instance that was navigated to from the entry's saved arguments.
        val args = entry.toRoute<ExploreDestination.ExploreList>()

        val koinInstance = getKoin()
        // Only used to resolve the pass name for the maze category.
        val stringResolver = koinInstance.get<StringResolver>()

        // Resolve the park home entry, falling back to this entry when it is not on the back stack
        val parentEntry = remember(entry) {
            // getBackStackEntry throws when the route is absent, and runCatching turns that into
            // the fallback; keying on entry recomputes this only for a new entry.
            runCatching { navController.getBackStackEntry(HomeDestination.ParkHome().route) }
                .getOrDefault(entry)
        }
        // Kept in an array so it can be spread into parametersOf, which hands the args to the
        // ExploreViewModel definition in Koin.
        val exploreParams = arrayOf<Any?>(ExploreViewModel.Args(args.selectedTab, args.fimsId))
        val exploreFactory = remember(koinInstance, exploreParams) {
            { koinInstance.get<ExploreViewModel>(parameters = { parametersOf(*exploreParams) }) }
        }
        // Read here because the destroy observer below needs the activity to tell a configuration
        // change from a real teardown.
        val activity = LocalActivity.current

        // The key is a constant class, so the store is looked up once and then reused for as long
        // as this call site stays in composition.
        val exploreStore = remember(ExploreViewModel::class.java) { ViewModelStore.get(parentEntry) }
        // Stays null until the view model is first read; onForgotten uses that null to skip
        // cleanup for a view model that was never created.
        val exploreState = remember(ExploreViewModel::class.java) { mutableStateOf<ExploreViewModel?>(null) }
        // The observer object is itself remembered, so Compose calls its callbacks when this slot
        // is abandoned or leaves composition.
        remember(ExploreViewModel::class.java) {
            object : RememberObserver {
                /**
                 * Called when the composition that remembered this is discarded before being
                 * applied; the instance is cleared at once.
                 */
                override fun onAbandoned() {
                    exploreStore.clear(ExploreViewModel::class.java)
                }

                /**
                 * Called when this composable leaves composition; clearing is deferred until the
                 * owner's lifecycle reaches destroy.
                 */
                override fun onForgotten() {
                    val viewModel = exploreState.value ?: return
                    val owner: ViewModelStoreOwner = parentEntry
                    // parentEntry is a NavBackStackEntry in both of its cases, so its own
                    // lifecycle is the one observed.
                    val lifecycle = when (owner) {
                        is FragmentActivity -> owner.lifecycle
                        is Fragment -> owner.viewLifecycleOwner.lifecycle
                        is NavBackStackEntry -> owner.lifecycle
                        else -> throw IllegalStateException(
                            "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [" +
                                "${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                                "${NavBackStackEntry::class.qualifiedName}]",
                        )
                    }
                    val name = viewModel.javaClass.simpleName
                    Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
                    // Clear the view model once the owner is destroyed, unless only the configuration changes
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
                            // For example, on a rotation isChangingConfigurations is true, so the
                            // instance survives for the recreated screen.
                            if (!activity.isChangingConfigurations) {
                                exploreStore.clear(ExploreViewModel::class.java)
                            }
                            // The observer removes itself, so each onForgotten call leads to at
                            // most one clear.
                            lifecycle.removeObserver(this)
                        }
                    })
                }

                override fun onRemembered() {}
            }
        }
        // The first read returns the cached state value, or else calls getOrCreate with the
        // factory and caches the result. Later reads skip the store, and the factory only runs
        // when the store holds no instance.
        val exploreViewModel by object : Lazy<ExploreViewModel> {
            override val value: ExploreViewModel
                get() = exploreState.value
                    ?: exploreStore.getOrCreate(ExploreViewModel::class.java, exploreFactory)
                        .also { exploreState.value = it }

            override fun isInitialized(): Boolean = exploreState.value != null
        }

        // ParkHomeViewModel is built with no injection parameters.
        val parkHomeParams = arrayOf<Any?>()
        val parkHomeFactory = remember(koinInstance, parkHomeParams) {
            { koinInstance.get<ParkHomeViewModel>(parameters = { parametersOf(*parkHomeParams) }) }
        }
        val parkHomeStore = remember(ParkHomeViewModel::class.java) { ViewModelStore.get(parentEntry) }
        val parkHomeState = remember(ParkHomeViewModel::class.java) { mutableStateOf<ParkHomeViewModel?>(null) }
        // Same cleanup as for the explore view model, but against the park home store and class
        // key.
        remember(ParkHomeViewModel::class.java) {
            object : RememberObserver {
                override fun onAbandoned() {
                    parkHomeStore.clear(ParkHomeViewModel::class.java)
                }

                override fun onForgotten() {
                    val viewModel = parkHomeState.value ?: return
                    val owner: ViewModelStoreOwner = parentEntry
                    val lifecycle = when (owner) {
                        is FragmentActivity -> owner.lifecycle
                        is Fragment -> owner.viewLifecycleOwner.lifecycle
                        is NavBackStackEntry -> owner.lifecycle
                        else -> throw IllegalStateException(
                            "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [" +
                                "${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                                "${NavBackStackEntry::class.qualifiedName}]",
                        )
                    }
                    val name = viewModel.javaClass.simpleName
                    Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
                    // Clear the view model once the owner is destroyed, unless only the configuration changes
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
                            if (!activity.isChangingConfigurations) {
                                parkHomeStore.clear(ParkHomeViewModel::class.java)
                            }
                            lifecycle.removeObserver(this)
                        }
                    })
                }

                override fun onRemembered() {}
            }
        }
        // Resolved lazily the same way; first read here is when ExploreScreen receives it.
        val parkHomeViewModel by object : Lazy<ParkHomeViewModel> {
            override val value: ParkHomeViewModel
                get() = parkHomeState.value
                    ?: parkHomeStore.getOrCreate(ParkHomeViewModel::class.java, parkHomeFactory)
                        .also { parkHomeState.value = it }

            override fun isInitialized(): Boolean = parkHomeState.value != null
        }

        // Restarts whenever either route argument changes. refreshPois runs on every launch, even
        // when no reapply follows.
        LaunchedEffect(args.selectedTab, args.fimsId) {
            exploreViewModel.refreshPois()

            val newCategory = args.selectedTab
            val newFimsId = args.fimsId

            // The view model's own args object, changed in place below so it keeps the resolved
            // values.
            val oldArgs = exploreViewModel.args
            if (!exploreViewModel.needsRefresh) return@LaunchedEffect

            // For example, a route with selectedTab [] while the state category is [2] stores [2];
            // a route with [5] stores [5].
            oldArgs.selectedTab = newCategory.ifEmpty { exploreViewModel.currentState.selectedCategory }
            // null clears the id, "" keeps the state's current id, and any other value replaces
            // it.
            oldArgs.fimsId = when (newFimsId) {
                null -> ""
                "" -> exploreViewModel.currentState.fimsId
                else -> newFimsId
            }

            // This takes the resolved id, so an empty route value keeps the current selection.
            exploreViewModel.updateState { copy(fimsId = oldArgs.fimsId) }

            // Re-apply selectedPoi if the list has been loaded
            val currentFimsId = oldArgs.fimsId
            // Selection is only restored for a non-empty id.
            if (!currentFimsId.isNullOrEmpty()) {
                val pois = exploreViewModel.currentState.pois
                // When the list is not loaded yet, the id stays in args and no POI is selected
                // now.
                if (!pois.isNullOrEmpty()) {
                    val matchedPoi = pois.firstOrNull { it.poi?.fimsId == oldArgs.fimsId }
                    if (matchedPoi != null) {
                        exploreViewModel.selectPoi(matchedPoi)
                    } else {
                        // With no matching POI, the id is dropped from args, but the state still
                        // holds the id set just above.
                        oldArgs.fimsId = ""
                    }
                }
            }

            // Re-apply the search query if there is one, otherwise the filters
            val currentQuery = exploreViewModel.currentState.searchQuery
            // A non-empty query reruns the search; otherwise the current filters are applied.
            if (currentQuery.isNotEmpty()) {
                exploreViewModel.searchPois(currentQuery)
            } else {
                exploreViewModel.applyFilters()
            }
        }

        val configuration = LocalConfiguration.current
        // Remembered without a key, so it keeps the height from the first composition of this
        // entry.
        val screenHeight = remember { configuration.screenHeightDp.dp }

        // Maze purchases use the resolved Screamium pass type. Every other category uses "Single
        // Use Fast Lane".
        ExploreScreen(
            exploreViewModel,
            parkHomeViewModel,
            screenHeight,
            navigateToSUFLClick = { category, fimsId ->
                val passType = when (category) {
                    "maze" -> stringResolver.resolve(StringAssetIdentifiers.SUFL_SCREAMIUM_EXPERIENCE)
                    else -> "Single Use Fast Lane"
                }
                navController.navigate(
                    PurchaseDestination.PurchaseDetail(
                        type = category,
                        header = passType,
                        fimsId = fimsId,
                    ),
                )
            },
            navigateToSelectParkClick = {
                navController.navigate(HomeDestination.SelectParkList(false)) {
                    // Avoids stacking a second copy when park selection is already on top.
                    launchSingleTop = true
                }
            },
            onParkingClick = onParkingClick,
            onLaunchGame = onLaunchGame,
            loginClick = loginClick,
            onClickOfMFO = { url -> navController.navigate(HomeDestination.WebViewScreen(url)) },
            onVideoClick = { url -> navController.navigate(HomeDestination.WebViewScreen(url)) },
            onLaunchUrl = { url -> navController.navigate(HomeDestination.WebViewScreen(url)) },
        )
    }
}
