package com.alretra.kmp.favourite

import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.events.awaitState
import com.alretra.kmp.events.setHomePark
import com.alretra.kmp.events.signIn
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListAction
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesAction
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * A park's favourites (12.2) and managing favourite parks (12.3) from the app's own start-up against the stub back
 * end, signed in as the stub's customer jo@example.com, Harbor Point the home park.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest : AppBackEndTest() {
    private val koin get() = KoinPlatform.getKoin()
    private var viewModel: SalientViewModel<*, *, *>? = null

    @Before
    fun start() {
        setHomePark("1")
        signIn("jo@example.com")
    }

    /** The view model's collectors stop with the test, as when its screen goes. */
    @After
    fun stop() {
        viewModel?.destroy()
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    @Test
    fun aParksFavouritesAreListedAndOneIsTakenOut() {
        runBlocking { koin.get<FavouriteRepository>().addFavourite("HP-S1", "1") }
        val favourites = koin.get<MyParkFavoritesViewModel> { parametersOf(MyParkFavoritesViewModel.Args("1", FavouriteFilterType.NONE)) }
            .also { viewModel = it }
        val listed = favourites.awaitState { !it.isLoading && it.allParkFavourites.isNotEmpty() }
        assertEquals(listOf("Pirates of the Pier" to FavouriteFilterType.SHOW), listed.allParkFavourites.map { it.name to it.type })

        favourites.onAction(MyParkFavouritesAction.OnFavouriteClick("HP-S1"))
        favourites.awaitState { it.allParkFavourites.isEmpty() && it.filteredParkFavourites.isEmpty() }
        assertFalse(favourites().contains("\"HP-S1\""))
    }

    @Test
    fun aParkMovesToTheFavouritesAndBack() {
        val list = koin.get<MyFavouriteParkListViewModel>().also { viewModel = it }
        list.awaitState { it.parks.size == 2 }
        list.handleAction(MyFavouriteParkListAction.AddParkToFavorite("1"))
        val added = list.awaitState { it.favoriteParks.isNotEmpty() }
        assertEquals(listOf("1") to listOf("2"), added.favoriteParks.map { it.id } to added.parks.map { it.id })
        assertEquals(true, favourites().contains("\"PARK-1\""))

        list.handleAction(MyFavouriteParkListAction.RemoveParkFromFavorite("1"))
        list.awaitState { it.favoriteParks.isEmpty() && it.parks.size == 2 }
        assertFalse(favourites().contains("\"PARK-1\""))
    }

    /** The signed-in customer's favourites as the back end holds them. */
    private fun favourites(): String =
        URL("${server.baseUrl}/v2/customer/favorites").openConnection().run {
            setRequestProperty("Authorization", "Bearer token-jo")
            getInputStream().bufferedReader().readText()
        }
}
