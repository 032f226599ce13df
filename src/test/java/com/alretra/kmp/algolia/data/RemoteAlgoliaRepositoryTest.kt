/*
 * The AlgoliaRepository is resolved from Koin, which the AppBackEndTest base sets up along with
 * the stub back end. Each test first fetches a search key and then runs searches with it. Koin is
 * stopped after each test so the next test can start it again.
 */
package com.alretra.kmp.algolia.data

import com.alretra.kmp.algolia.domain.AlgoliaRepository
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductCategory
import com.alretra.stubserver.AppBackEndTest
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/** Searching the park (job 6.1) through the app's Algolia repository (its Koin modules) and the stub back end. */
@RunWith(RobolectricTestRunner::class)
class RemoteAlgoliaRepositoryTest : AppBackEndTest() {
    /**
     * This is a getter, so each use asks Koin for the repository rather than caching one instance
     * in a field.
     */
    private val repository: AlgoliaRepository get() = KoinPlatform.getKoin().get()

    /**
     * A Koin context that is still running would make the next startKoin fail, so it is stopped
     * after every test.
     */
    @After
    fun stop() = stopKoin()

    /**
     * The product only needs its fimsId; it fills the first three fields and the rest are left
     * empty or null.
     */
    private fun product(fimsId: String) =
        Product(fimsId, fimsId, fimsId, "", emptyList(), "", "", null, ProductCategory("", ""), null, emptyList())

    @Test
    fun searchKeepsRidesShowsSeasonPassesAndOfferedProductsOnly() = runBlocking {
        // Any non-Success response makes the cast throw, which fails the test before a search is
        // tried.
        val key = (repository.getApikey() as ApiResponse.Success).data.key!!

        val harbor = (repository.search("harbor", "1", key, emptyList()) as ApiResponse.Success).data
        // The rides, the parade show and both season passes; the day ticket is not offered, dining is no media type.
        assertEquals(
            listOf("Thunder Loop", "Harbor Wheel", "Harbor Lights Parade", "Harbor Point Season Pass", "Harbor Point Gold Season Pass"),
            harbor.map { it.name }
        )
        assertEquals(listOf("ride", "ride", "show", "product", "product"), harbor.map { it.poiType })

        // Passing a product with FIMS id HP-T1 as offered lets the day ticket appear in the
        // results, with productCategory -1.
        val offered = (repository.search("harbor", "1", key, listOf(product("HP-T1"))) as ApiResponse.Success).data
        assertTrue(offered.any { it.name == "Harbor Point Day Ticket" && it.productCategory == -1 })

        val show = (repository.search("pirates", "1", key, emptyList()) as ApiResponse.Success).data
        // The results are turned into a set, so any number of hits passes as long as every one is
        // a show.
        assertEquals(setOf("show"), show.map { it.poiType }.toSet())
    }

    @Test
    fun aQueryThatMatchesNothingGivesAnEmptyListAndABadKeyFails() = runBlocking {
        val key = (repository.getApikey() as ApiResponse.Success).data.key!!
        assertEquals(emptyList<Any>(), (repository.search("zzzqx", "1", key, emptyList()) as ApiResponse.Success).data)
        // A wrong key must come back as ApiResponse.Failure.Error rather than as an empty Success.
        assertTrue(repository.search("harbor", "1", "not-a-key", emptyList()) is ApiResponse.Failure.Error)
    }
}
