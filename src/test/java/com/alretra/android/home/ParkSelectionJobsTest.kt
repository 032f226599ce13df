package com.alretra.android.home

import android.os.Looper
import com.alretra.android.deviceAccount
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing the park (3.1) and the forced home-park reselection (3.2) from the app's own start-up against the stub back end. */
@RunWith(RobolectricTestRunner::class)
class ParkSelectionJobsTest : AppBackEndTest() {
    @After
    fun stop() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    @Test
    fun aParkChosenFromTheListBecomesTheHomePark() {
        val koin = KoinPlatform.getKoin()
        val viewModel = koin.get<SelectParkViewModel>()
        // No home park yet: both served parks that have a map are listed (Sunset Bay has none).
        val listed = await { viewModel.currentState.parkList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("HP", "PR"), listed.map { it.parkCode }.sorted())

        // A search that matches no park lists none; clearing the filter lists them again.
        viewModel.onViewAction(SelectParkHomeAction.OnSearchQueryChange("Atlantis"))
        await { viewModel.currentState.takeIf { it.searchQuery == "Atlantis" && it.parkList.isEmpty() } }
        viewModel.onViewAction(SelectParkHomeAction.OnClearFilter)
        await { viewModel.currentState.parkList.takeIf { it.isNotEmpty() } }

        viewModel.onViewAction(SelectParkHomeAction.OnParkSelected("2", "PR"))
        val home = await { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } }
        assertEquals("Pine Ridge", home.parkName)
    }

    @Test
    fun aReselectedHomeParkIsSavedToTheProfileAndStored() {
        signIn("alex@example.com", "Secret#123")
        val koin = KoinPlatform.getKoin()
        val viewModel = koin.get<ForceParkSelectionViewModel>()
        // The signed-in customer's home park is Harbor Point ("hp"); Pine Ridge is chosen instead.
        val loaded = await { (viewModel.currentState as ForceParkSelectionState).takeIf { it.customer != null && it.parks.isNotEmpty() } }
        viewModel.handleAction(ForceParkSelectionAction.HomeParkChange(loaded.parks.first { it.parkCode == "PR" }))
        viewModel.handleAction(ForceParkSelectionAction.UpdateHomePark)

        val home = await { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } }
        assertEquals("Pine Ridge", home.parkName)
        val profile = runBlocking { koin.get<ProfileApi>().getCustomerProfile() } as ApiResponse.Success
        assertEquals("PR", profile.data.siteCode)
    }

    /** The sign-in stand-in mails its code as a notification, as the device sign-in would. */
    private fun signIn(email: String, password: String) {
        deviceAccount(email, password)
        runBlocking { Amplify.Auth.signIn(email, password) }
    }

    /** The view models update their state on the main looper, which the test thread runs. */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }
}
