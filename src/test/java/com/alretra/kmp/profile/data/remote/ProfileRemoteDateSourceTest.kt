/*
 * Checks that the profile data source's update is refused with Forbidden for a profile code other
 * than the signed-in customer's and accepted for the customer's own, then reads the profile back
 * to see the saved fields. The stub back end rule supplies the client, the JSON and the customer's
 * token used by every call.
 */
package com.alretra.kmp.profile.data.remote

import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.stubserver.StubBackEnd
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.ktor.statusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Editing my account (job 10.2) through the profile's data source and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRemoteDateSourceTest {
    @get:Rule
    val backEnd = StubBackEnd("token-alex")

    @Test
    fun anUpdateNeedsTheCustomersOwnProfileCode() = runBlocking {
        val source = ProfileRemoteDateSource(backEnd.client, backEnd.json, PlatformInfo())

        val refused = source.updateCustomerProfile("P-1002", "Alex", "Stone", "5550199", "hp", "1990-04-12")
        // The cast throws if the response is any other kind of failure or a success, so the test
        // fails before the status check.
        assertEquals(StatusCode.Forbidden, (refused as ApiResponse.Failure.Error).statusCode)
        assertTrue(source.updateCustomerProfile("P-1001", "Alex", "Stone", "5550199", "hp", "1990-04-12") is ApiResponse.Success)

        val profile = (source.getCustomerProfile() as ApiResponse.Success).data
        // Comparing pairs checks both saved fields in one assertion.
        assertEquals("Stone" to "5550199", profile.lastName to profile.phone)
    }
}
