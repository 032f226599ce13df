package com.alretra.android.purchases

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.stubserver.AppBackEndTest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's link to buy passes and tickets (9.1) opens the purchase listing through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDeepLinkTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun theBuyPassesLinkOpensTheListingOfTheHomePark() {
        // Harbor Point becomes the home park through the park list's own view model.
        val koin = KoinPlatform.getKoin()
        val selectPark = koin.get<SelectParkViewModel>()
        repeat(300) {
            if (selectPark.currentState.parkList.isEmpty()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) }
        }
        selectPark.onViewAction(SelectParkHomeAction.OnParkSelected("1", "HP"))
        repeat(300) {
            if (runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) }
        }
        selectPark.scope.cancel()

        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/buypassestickets")
        // The park home under the listing shimmers without end, so the activity is not waited on to go idle.
        ActivityScenario.launch<MainActivity>(link)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Day tickets").fetchSemanticsNodes().isNotEmpty() }
    }
}
