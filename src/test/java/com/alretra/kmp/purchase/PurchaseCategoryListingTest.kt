package com.alretra.kmp.purchase

import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.data.DefaultPurchaseRepository
import com.alretra.kmp.purchase.data.PurchaseCategoryStore
import com.alretra.kmp.purchase.data.PurchaseDateSource
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryUiMapper
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The purchase listing's tabs, from the park's product taxonomy on the stub back end through the
 * purchase repository, its store and the listing mapper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseCategoryListingTest {
    private val server = StubServer(port = 0).start()

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        startKoin {
            modules(coreApiModule, module {
                single<HttpClientEngine> { OkHttp.create() }
                single { MapSettings().let { SessionManagerDao(it, SettingsDao(it)) } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    @Test
    fun tabsInTheirOrderWithTheFastLaneTabOnlyInsideTheParkWithPassesOnSale() = runBlocking {
        val dataSource = PurchaseDateSource(KoinPlatform.getKoin().get())
        val repository = DefaultPurchaseRepository(dataSource, AndroidDispatcherProvider(), PurchaseCategoryStore(dataSource))
        val taxonomy = withTimeout(10_000) {
            repository.observePurchases("1").filterIsInstance<StoreReadResponse.Data<*>>().first()
        }.value as PurchaseTaxonomy
        val mapper = PurchaseCategoryUiMapper(object : StringResolver {
            override fun resolve(key: String) = key
            override fun format(key: String, vararg args: Any) = key
        })
        val listed = PurchaseCategoryState.empty().updateProducts(mapper.mapToUiModel(taxonomy))
        assertEquals(listOf("Tickets", "Season Passes", "Add-Ons"), listed.categories)
        assertEquals("Tickets", listed.selectedCategory)
        assertEquals("Day tickets", listed.groups.single().groupLabel)

        val inPark = listed.updateTabContent(isInsidePark = true, isSuFlAvailable = true)
        assertEquals("Single Use Fast Lane", inPark.categories.last())
        assertEquals(listed.categories, listed.updateTabContent(isInsidePark = true, isSuFlAvailable = false).categories)
    }
}
