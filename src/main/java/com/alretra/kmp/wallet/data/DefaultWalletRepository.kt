/*
 * Implements the wallet repository on top of the local and remote wallet sources and four Store5
 * stores. Tickets, payment cards and pass-template headers are read as StoreReadResponse streams,
 * and each call picks a fresh or cached request. Most other operations switch to the default
 * dispatcher and forward to the remote or local source. Remote ApiResponse successes are mapped
 * into domain models, and Error and Exception failures are returned as they are. Deletion,
 * pass-holder edits, stored-card removal and header reads are built as separate flow or request
 * objects that receive the repository itself.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
import com.alretra.kmp.core.domain.wallet.model.CustomerUpgradeModel
import com.alretra.kmp.core.domain.wallet.model.HpcModel
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.TicketInfo
import com.alretra.kmp.core.domain.wallet.model.UpgradesModel
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.alretra.kmp.wallet.domain.toTicket
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import com.skydoves.sandwich.ktor.statusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.impl.extensions.get

/**
 * Keeps no state of its own besides its dependencies. Helper flows and request objects are
 * constructed with this instance, so they work with the same stores and data sources.
 */
class DefaultWalletRepository internal constructor(
    val walletStore: WalletStore,
    private val loyaltyEntitlementsStore: LoyaltyEntitlementsStore,
    private val paymentCardsStore: PaymentCardsStore,
    private val airshipHeadersStore: AirshipHeadersStore,
    private val dispatcherProvider: DispatcherProvider,
    val parkRepository: ParkRepository,
    val walletLocalDataSource: WalletLocalDataSource,
    internal val walletRemoteDataSource: WalletRemoteDateSource,
    val settingsDao: SettingsDao,
    private val dateTimeProvider: DateTimeProvider,
    val analyticsHandler: AnalyticsHandler,
) : WalletRepository {

    /**
     * Resolves the categories, builds one store key, and returns the store's stream for it. The
     * StoreReadResponse values (loading, data or error) reach the caller without any mapping.
     */
    suspend fun fetchItems(
        fimsCode: String,
        parkDomainId: String,
        isRefresh: Boolean,
        categories: List<WalletCategory>,
    ): Flow<StoreReadResponse<List<Ticket>>> {
        // Fall back to the park's categories when none were given
        val unwrappedCategories =
            categories.ifEmpty { parkRepository.getWalletConfig(parkDomainId) }

        // The key holds the resolved categories rather than the argument. An empty list therefore
        // gives the same key contents as passing the park's configured list.
        val key = TicketStoreKey(
            fimsCode,
            parkDomainId,
            unwrappedCategories,
        )

        // Both branches use the same key. A refresh goes to the network (falling back to the
        // stored tickets), otherwise the stored tickets are read without a refresh.
        val request = if (isRefresh) {
            StoreReadRequest.fresh(
                key,
                true,
            )
        } else {
            StoreReadRequest.cached(
                key,
                false,
            )
        }

        // Nothing is read until the returned flow is collected, even though this function is
        // suspend.
        return walletStore.stream(request)
    }

    // The park's tickets with the park's own categories, read from the store without a refresh.
    override suspend fun fetchWithDefaults(parkCode: String, parkId: String) =
        fetchItems(parkCode, parkId, false, emptyList())

    /**
     * Only a Success is rebuilt. Its upgrades are copied field by field into UpgradesModel items
     * in a new mutable list, and the profile and side codes are carried over.
     */
    override suspend fun getCustomerUpgrade(parkCode: String): ApiResponse<CustomerUpgradeModel> {
        return when (val response = walletRemoteDataSource.getCustomerUpgrade(parkCode)) {
            is ApiResponse.Success -> {
                val upgradeResponse = response.data
                ApiResponse.Success(
                    CustomerUpgradeModel(
                        profileCode = upgradeResponse.profileCode,
                        sideCode = upgradeResponse.sideCode,
                        upgrades = upgradeResponse.upgrades.mapTo(mutableListOf()) { upgrade ->
                            UpgradesModel(
                                isUpgradeable = upgrade.isUpgradeable,
                                barcode = upgrade.barcode,
                                upgradeIdCollection = upgrade.upgradeIdCollection,
                            )
                        },
                    )
                )
            }
            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }

    /**
     * Hands every argument, in the same order, to makePayment on the default dispatcher and
     * returns whatever it produces.
     */
    override suspend fun checkout(
        email: String,
        nameOnCard: String,
        sessionKey: String,
        cardToken: String,
        paymentMethod: String,
        paymentKeys: List<String>,
        attributes: List<NetworkWebViewResponse.Attribute>,
        shoppingCart: ShoppingCart?,
        isCreditCardSaveable: Boolean,
        fpToken: String,
    ) =
        withContext(dispatcherProvider.default) {
            makePayment(
                email,
                nameOnCard,
                sessionKey,
                cardToken,
                paymentMethod,
                paymentKeys,
                attributes,
                shoppingCart,
                isCreditCardSaveable,
                fpToken,
            )
        }

    /**
     * Uses the default Json instance, so keys missing from NetworkWebViewResponse or malformed
     * text make decodeFromString throw. The exception reaches the caller.
     */
    override suspend fun parseWebViewResponse(response: String) =
        withContext(dispatcherProvider.default) {
            Json.decodeFromString<NetworkWebViewResponse>(response)
        }

    /**
     * The flag is passed through. A refresh becomes fresh with fall-back to stored cards set to
     * true. Otherwise the request is cached with refresh set to false.
     */
    override fun observeWallet(forceRefresh: Boolean) = paymentCardsStore.stream(
        if (forceRefresh) {
            StoreReadRequest.fresh(
                Any(),
                forceRefresh,
            )
        } else {
            StoreReadRequest.cached(
                Any(),
                forceRefresh,
            )
        }
    )

    /**
     * This flow is cold, so nothing is deleted until it is collected. It emits once: whether the
     * server removed the ticket's barcode for the park, and the failure message if not.
     */
    fun deleteTicket(ticketId: String, parkCode: String): Flow<Pair<Boolean, String>> =
        DeleteTicketMapFlow(TicketLookupFlow(this, ticketId), this, parkCode)

    /**
     * This follows the getCustomerUpgrade pattern. A null authToken is passed through to the remote call
     * as is.
     */
    override suspend fun getPaymentsKeysFromHPC(cardData: String, paymentType: Int, authToken: String?): ApiResponse<HpcModel> {
        return when (val response = walletRemoteDataSource.sendDataToHPC(cardData, paymentType, authToken)) {
            is ApiResponse.Success -> {
                val hpcResponse = response.data
                ApiResponse.Success(
                    HpcModel(
                        paymentType = hpcResponse.paymentType,
                        paymentKeys = hpcResponse.paymentKeys,
                        attributes = hpcResponse.attributes,
                    )
                )
            }
            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }

    // The park's stored tickets of one wallet type ("All" keeps every type).
    fun getTicketsFromWallet(type: String, parkId: String): Flow<List<Ticket>> =
        TicketsMappingFlow(walletLocalDataSource.getTicketsByParkId(parkId))
            .map { tickets -> tickets.filter { type == WalletFilterType.ALL.value || it.type == type } }

    /**
     * Matches perks to tickets by comparing passId with ticket.id, and the ticket order is kept.
     * For tickets A and B with two perks for A, A is copied with those two perks and B is returned
     * unchanged. B keeps whatever perks it already had.
     */
    fun attachPerksToTickets(
        tickets: List<Ticket>,
        perks: List<Perks>,
    ): ArrayList<Ticket> {
        return tickets.map { ticket ->
            val ticketPerks = perks.filter { it.passId == ticket.id }
            if (ticketPerks.isNotEmpty()) {
                ticket.copy(perks = ticketPerks)
            } else {
                ticket
            }
        } as ArrayList<Ticket>
    }


    //region airship

    suspend fun getLocalTicketByBarCode(barCode: String): Ticket? =
        withContext(dispatcherProvider.default) {
            // Returns null when no stored ticket has this barcode. The ?. call skips the
            // conversion in that case.
            walletLocalDataSource.getTicketByBarcode(barCode)?.toTicket()
        }

    suspend fun storedCardPayments(
        balanceResponse: NetworkWebViewResponse,
        parkCode: String,
        sessionKey: String,
        apartment: String,
        streetNumber: String,
        state: String,
        city: String,
        country: String,
        postalCode: String,
        cardHolderName: String,
        fpToken: String,
    ): ApiResponse<*> = withContext(dispatcherProvider.default) {
        // Forwards all eleven arguments in order to storedCardPaymentsBody and returns its
        // response unchanged.
        storedCardPaymentsBody(
            balanceResponse,
            parkCode,
            sessionKey,
            apartment,
            streetNumber,
            state,
            city,
            country,
            postalCode,
            cardHolderName,
            fpToken,
        )
    }

    suspend fun initFreedomPayToStoreCard(paymentChannel: String): ApiResponse<String> =
        withContext(dispatcherProvider.default) {
            // Reads the home park once, not as a flow. When there is no home park, orEmpty sends
            // an empty park code instead of null.
            val selectedPark = parkRepository.getHomeParkNonFlow()
            walletRemoteDataSource.initFreedomPayToStoreCard(paymentChannel, selectedPark?.parkCode.orEmpty())
        }

    override suspend fun initFreedomPayBlock(cardOnFileToken: String, totalPrice: String) =
        withContext(dispatcherProvider.default) {
            // Delegates to initFreedomPay on the default dispatcher with the same two arguments.
            initFreedomPay(cardOnFileToken, totalPrice)
        }

    //endregion

    suspend fun validateCode(code: String): ApiResponse<String> =
        withContext(dispatcherProvider.default) {
            // A success keeps only the message field of the response data, and failures are
            // returned unchanged.
            when (val response = walletRemoteDataSource.validateCode(code)) {
                is ApiResponse.Success -> ApiResponse.Success(response.data.message)
                is ApiResponse.Failure.Error -> response
                is ApiResponse.Failure.Exception -> response
            }
        }

    // Any failure while loading yields an empty list
    suspend fun getLoyaltyEntitlements(parkId: String) =
        runCatching { loyaltyEntitlementsStore.get(parkId) }
            .getOrElse { emptyList() }


    // Whether the server's passes for the park differ from the stored ones (by barcode).
    suspend fun checkForWalletUpdates(
        parkCode: String,
        parkId: String
    ) =
        withContext(dispatcherProvider.default) {
            // getOrThrow throws when the remote call fails, so the caller sees the exception and
            // not a boolean.
            val remoteBarcodes = walletRemoteDataSource.fetchTickets(parkCode).getOrThrow()
                .map { it.barcode }.toSet()
            // first() takes the stored tickets once and does not keep observing them.
            val storedBarcodes = walletLocalDataSource.getTicketsByParkId(parkId).first()
                .map { it.barcode }.toSet()
            // The comparison is between sets, so order and duplicates do not count. Remote {A, B}
            // and stored {B, A, A} give false. Remote {A} and stored {A, C} give true.
            remoteBarcodes != storedBarcodes
        }

    /**
     * Runs buildPerksInfo for the park on the default dispatcher.
     */
    suspend fun getPerks(parkId: String) =
        withContext(dispatcherProvider.default) {
            buildPerksInfo(parkId)
        }

    /**
     * Reads every stored barcode, not only one park's, on the default dispatcher.
     */
    suspend fun getAllBarcodes() = withContext(dispatcherProvider.default) {
        walletLocalDataSource.getAllBarcodes()
    }

    // Adds the barcodes to the signed-in customer's account for the park.
    override suspend fun transferItems(
        itemIds: List<String>,
        parkCode: String,
        parkId: String
    ) =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.addBarCode(parkCode, itemIds)
        }

    suspend fun getTicketByBarCode(
        ticketNumber: String,
        parkCode: String
    ): ApiResponse<EditPassHolderInfo> =
        withContext(dispatcherProvider.default) {
            // Delegates to getTicketByBarCodeInfo with the same ticket number and park code.
            getTicketByBarCodeInfo(ticketNumber, parkCode)
        }

    suspend fun editPassHolderInfo(
        email: String,
        birthDate: String,
        phoneNumber: String,
        address: String,
        city: String,
        state: String,
        zip: String,
        siteCode: String,
        barcode: String,
        country: String
    ): ApiResponse<*> =
        withContext(dispatcherProvider.default) {
            // Builds the request object with this repository and all ten fields, and invokes it at
            // once through ().
            EditPassHolderInfoRequest(
                this@DefaultWalletRepository,
                email,
                birthDate,
                phoneNumber,
                address,
                city,
                state,
                zip,
                siteCode,
                barcode,
                country,
            )()
        }

    suspend fun getTicketInfo(parkCode: String, barcode: String): ApiResponse<TicketInfo> =
        withContext(dispatcherProvider.default) {
            getTicketInfoResult(parkCode, barcode)
        }

    suspend fun searchPassLookup(
        email: String,
        birthDate: String,
        parkCode: String
    ): ApiResponse<List<PassLookupData>> = withContext(dispatcherProvider.default) {
        // Both lookup variants share the same mapping, so their results have the same shape.
        searchPassLookupBody(email, birthDate, parkCode)
    }

    suspend fun searchPassLookupFailCase(
        dob: String,
        lastName: String,
        firstName: String,
        parkCode: String,
    ): ApiResponse<List<PassLookupData>> = withContext(dispatcherProvider.default) {
        // The callee receives firstName before lastName, which is the reverse of this function's
        // parameter order.
        searchPassLookupFailCaseBody(dob, firstName, lastName, parkCode)
    }

    suspend fun updateSeasonPass(
        ticketId: String,
        value: String,
    ) {
        // Only the stored ticket changes; this function returns Unit.
        withContext(dispatcherProvider.default) {
            // Any value returned by updatedSeasonPassActivatedBody is dropped.
            updatedSeasonPassActivatedBody(ticketId, value)
        }
    }

    suspend fun activateSeasonPass(
        siteCode: String,
        barcode: String,
        firstName: String,
        lastName: String,
        birthDate: String,
        address1: String,
        address2: String,
        city: String,
        state: String,
        zip: String,
        country: String,
        profileCode: String,
        phone: String,
        email: String,
        allowPhoneContact: Boolean,
        allowEmailContact: Boolean,
        ticketBarcodeGlobalId: String,
        filename: String,
        image: String,
    ) = withContext(dispatcherProvider.default) {
        // Named arguments map each of the nineteen fields by name. The remote response is returned
        // without mapping.
        walletRemoteDataSource.activateSeasonPass(
            siteCode = siteCode,
            barcode = barcode,
            firstName = firstName,
            lastName = lastName,
            birthDate = birthDate,
            address1 = address1,
            address2 = address2,
            city = city,
            state = state,
            zip = zip,
            country = country,
            profileCode = profileCode,
            phone = phone,
            email = email,
            allowPhoneContact = allowPhoneContact,
            allowEmailContact = allowEmailContact,
            ticketBarcodeGlobalId = ticketBarcodeGlobalId,
            filename = filename,
            image = image,
        )
    }

    // Headers of the pass templates, with failed reads logged to analytics.
    fun getAirshipHeadersMetaData(): Flow<StoreReadResponse<List<AirshipHeaderData>>> =
        AirshipHeadersMetaDataFlow(
            airshipHeadersStore.stream(StoreReadRequest.cached(Any(), false)),
            this,
        )

    /**
     * Unlike most calls here, this one does not switch dispatchers. Logging and the remote call
     * run in the caller's context.
     */
    suspend fun getAirshipPassUrl(
        passId: String,
        parkName: String,
        passType: String,
        firstName: String,
        expirationDate: String,
        barcode: String,
        barcodeText: String,
        backgroundImage: String,
    ): ApiResponse<String> {
        // Analytics values are capped at 100 characters
        analyticsHandler.logEvent(
            AnalyticsEventType.AirshipPassUrlRequested(
                passId,
                parkName.take(100),
                passType.take(100),
                barcode.take(100),
            )
        )
        // Every argument is sent to the remote source in full. Only the analytics copies are
        // truncated, and firstName, expirationDate, barcodeText and backgroundImage are never
        // logged.
        val response = walletRemoteDataSource.getAirshipPassData(
            passId,
            parkName,
            passType,
            firstName,
            expirationDate,
            barcode,
            barcodeText,
            backgroundImage,
        )
        // Failures are logged first, and the second when returns the response. For example, a
        // 150-character park name is sent whole but logged as its first 100 characters.
        when (response) {
            is ApiResponse.Failure.Error -> {
                // passId is sent untruncated. Only the park, pass type, barcode and message are
                // capped at 100 characters.
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlFailed(
                        response.statusCode.code,
                        passId,
                        parkName.take(100),
                        passType.take(100),
                        barcode.take(100),
                        response.message().take(100),
                    )
                )
            }
            is ApiResponse.Failure.Exception -> {
                // An Exception has no HTTP status, so the failure event records 0 as the code.
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlFailed(
                        0,
                        passId,
                        parkName.take(100),
                        passType.take(100),
                        barcode.take(100),
                        response.message().take(100),
                    )
                )
            }
            else -> Unit
        }
        // Each path logs exactly one result event after the request event. Success is logged here,
        // and failures were logged above.
        return when (response) {
            is ApiResponse.Success -> {
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlSuccess(
                        passId,
                        parkName.take(100),
                        passType.take(100),
                        barcode.take(100),
                    )
                )
                // Only the url field of the remote data is returned.
                ApiResponse.Success(response.data.url)
            }
            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }

    /**
     * @param storedCardSessionKey the stored card's token
     * @return delete stored card
     */
    suspend fun deleteStoredCard(
        sessionKey: String,
        storedCardSessionKey: String,
    ): ApiResponse<*> = withContext(dispatcherProvider.default) {
        // Builds the request object with this repository and both keys, and invokes it at once.
        // Its response is returned as it is.
        DeleteStoredCardRequest(this@DefaultWalletRepository, sessionKey, storedCardSessionKey)()
    }
}
