/*
 * Drives the wallet's remote data source against the stub back end over real HTTP. An unknown
 * barcode is refused, and a known one is added and then shows in the fetched wallet. Removing it
 * takes it out again, and a second removal is refused.
 */
package com.alretra.kmp.wallet.data.remote

import com.alretra.stubserver.StubBackEnd
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adding and removing a pass (jobs 8.2, 8.3) through the wallet's data source and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletRemoteDateSourceTest {
    @get:Rule
    val backEnd = StubBackEnd("token-jo")

    @Test
    fun aPassJoinsTheWalletOnlyWhenTheBackEndKnowsItAndLeavesWhenRemoved() = runBlocking {
        val source = WalletRemoteDateSource(backEnd.client, backEnd.json)
        // Casts to Success, so a failed fetch ends the test with a ClassCastException rather than
        // an empty list.
        suspend fun walletBarcodes() = (source.fetchTickets("hp") as ApiResponse.Success).data.map { it.barcode }

        assertTrue(source.addBarCode("HP", listOf("999")) is ApiResponse.Failure.Error)
        val added = source.addBarCode("HP", listOf("300000000001"))
        assertEquals(listOf("300000000001"), (added as ApiResponse.Success).data.barcodes)
        assertTrue("300000000001" in walletBarcodes())

        assertTrue((source.deleteTicket("300000000001", "HP") as ApiResponse.Success).data.statusCode)
        assertTrue("300000000001" !in walletBarcodes())
        // Removing is not repeatable: the pass is already gone, so the back end answers with an
        // error.
        assertTrue(source.deleteTicket("300000000001", "HP") is ApiResponse.Failure.Error)
    }
}
