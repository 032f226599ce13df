/*
 * Decodes one back-end season pass from hand-written JSON and maps it with toSeasonPass. It checks
 * which tickets survive and how null or placeholder fields come out.
 */
package com.alretra.kmp.wallet.domain

import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a pass from the back end becomes the wallet's tickets (job 8.1). */
class WalletRepositoryMapperTest {

    /**
     * Builds one ticket's JSON where only the category and chosen date vary. Locations are always
     * A and B, so every mapped ticket shares one location.
     */
    private fun ticket(category: String, chosenDate: String) = """
        {"barcodeNo":1,"eCommStatus":"Valid","eCommCategory":"$category","globalTicketId":"$category-1",
         "expiresOn":"2026-12-31T00:00:00","lastUsedOn":"","attributes":[],"chosenDate":"$chosenDate",
         "locations":["A","B"],"ticketName":"$category","extProductId":"P","ticketType":"T","venueTypeNo":1}
    """

    @Test
    fun seasonPassDropsDnsTicketsDefaultsItsTypeAndBlanksPlaceholderDates() {
        // A default Json throws on any key the model lacks, so this literal also checks the
        // network model's field names.
        val pass = Json.decodeFromString(
            NetworkSeasonPass.serializer(),
            """{"cuid":"c","parkId":"1","barcode":"200","isSeasonPass":true,"isStoredValueCard":false,
               "isActivated":null,"seasonPassStatus":null,"seasonPassType":null,"storedValue":null,
               "currentMonthTotalUsage":1,"currentSeasonTotalUsage":2,"globalBarcodeId":"G","customerPicture":null,
               "expiresOn":"2026-12-31T00:00:00","lastUsedOn":"","customerName":"Jo Doe","cdbCustomer":null,
               "tickets":[${ticket("DNS", "")},${ticket("season", "0001-01-01T00:00:00")},${ticket("daily", "2026-12-20T00:00:00")}]}""",
        ).toSeasonPass()

        assertEquals(listOf("season", "daily"), pass.tickets.map { it.category })
        // The year-one placeholder date becomes an empty string, while a real date passes through
        // unchanged.
        assertEquals(listOf("", "2026-12-20T00:00:00"), pass.tickets.map { it.chosenDate })
        assertEquals(listOf("A-B", "A-B"), pass.tickets.map { it.location })
        // A null type from the back end maps to REGULAR, and a null activation flag maps to false.
        assertEquals(SeasonPassType.REGULAR, pass.seasonPassType)
        assertEquals(false, pass.isActivated)
        assertEquals("Jo Doe", pass.customer.name)
    }
}
