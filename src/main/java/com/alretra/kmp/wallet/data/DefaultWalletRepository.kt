package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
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
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.statusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.impl.extensions.b

class DefaultWalletRepository(
    private val walletStore: WalletStore,
    private val loyaltyEntitlementsStore: LoyaltyEntitlementsStore,
    private val paymentCardsStore: PaymentCardsStore,
    private val airshipHeadersStore: AirshipHeadersStore,
    private val dispatcherProvider: DispatcherProvider,
    private val parkRepository: ParkRepository,
    private val walletLocalDataSource: WalletLocalDataSource,
    private val walletRemoteDataSource: WalletRemoteDateSource,
    private val settingsDao: SettingsDao,
    private val dateTimeProvider: DateTimeProvider,
    private val analyticsHandler: AnalyticsHandler,
) : WalletRepository {

    override suspend fun fetchItems(
        ctId: String,
        parkCode: String,
        forceRefresh: Boolean,
        categories: List<String>,
    ): Flow<StoreReadResponse<List<Ticket>>> {
        // Fall back to the park's categories when none were given
        val unwrappedCategories =
            categories.ifEmpty { parkRepository.getWalletCategories(parkCode) }

        // The key holds the resolved category list, so an empty argument and an explicit list
        // equal to the park's categories address the same entry.
        val key = TicketStoreKey(
            ctId,
            parkCode,
            unwrappedCategories,
        )

        // Both branches use the same key. Only the factory (b or a) and the boolean differ, and
        // the boolean is the forceRefresh value itself.
        val request = if (forceRefresh) {
            StoreReadRequest.b(
                key,
                true,
            )
        } else {
            StoreReadRequest.a(
                key,
                false,
            )
        }

        return walletStore.stream(request)
    }

    /**
     * Only Success is remapped into the domain model. Error and Exception are returned as they
     * are, so status code and message reach the caller unchanged.
     */
    override suspend fun getCustomerUpgrade(barCode: String): ApiResponse<CustomerUpgradeModel> {
        // The when has no else branch, so a new ApiResponse subtype will fail to compile here
        // rather than be silently dropped.
        return when (val response = walletRemoteDataSource.getCustomerUpgrade(barCode)) {
            is ApiResponse.Success -> {
                val upgradeResponse = response.data
                ApiResponse.Success(
                    CustomerUpgradeModel(
                        profileCode = upgradeResponse.profileCode,
                        sideCode = upgradeResponse.sideCode,
                        upgrades = upgradeResponse.upgrades.map { upgrade ->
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

    override suspend fun checkout(
        amount: String,
        id: String,
        idType: String,
        ctId: String,
        accessToken: String,
        barcodes: List<String>,
        selectedSeasonPass: List<String>,
        shoppingCart: ShoppingCart?,
        shouldSaveCard: Boolean,
        cardId: String,
    ) =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.makePayment(
                amount,
                id,
                ctId,
                idType,
                accessToken,
                barcodes,
                selectedSeasonPass,
                shoppingCart,
                shouldSaveCard,
                cardId,
            )
        }

    override suspend fun parseWebViewResponse(response: String) =
        withContext(dispatcherProvider.default) {
            // This is the default Json instance, so malformed input or keys not in
            // NetworkWebViewResponse throw a SerializationException to the caller instead of
            // returning a value.
            Json.decodeFromString<NetworkWebViewResponse>(response)
        }

    /**
     * The key is a fresh Any() on every call and is equal only to itself. forceRefresh is
     * forwarded as the request's boolean in both branches.
     */
    override fun observeWallet(forceRefresh: Boolean) = paymentCardsStore.stream(
        if (forceRefresh) {
            StoreReadRequest.b(
                Any(),
                forceRefresh,
            )
        } else {
            StoreReadRequest.a(
                Any(),
                forceRefresh,
            )
        }
    )

    /**
     * This flow is cold, so nothing is deleted until it is collected. It emits once, and the
     * delete result is discarded in favour of the remaining tickets for ctId.
     */
    fun deleteTicket(id: String, ctId: String) = flow {
        emit(walletLocalDataSource.deleteTicket(id))
    }.map {
        walletLocalDataSource.getTicketsByCtId(ctId)
    }

    /**
     * This follows the getCustomerUpgrade pattern. A null otp is passed through to the remote call
     * as is.
     */
    override suspend fun getPaymentsKeysFromHPC(cardID: String, amount: Int, otp: String?): ApiResponse<HpcModel> {
        return when (val response = walletRemoteDataSource.sendDataToHPC(cardID, amount, otp)) {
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

    companion object {
        fun attachPerksToTickets(
            tickets: List<Ticket>,
            perks: List<Perks>,
        ): ArrayList<Ticket> {
            // Perks are matched on passId == ticket.id. Ticket order is kept, and tickets without
            // a match keep their existing perks instead of being cleared.
            return tickets.map { ticket ->
                val ticketPerks = perks.filter { it.passId == ticket.id }
                if (ticketPerks.isNotEmpty()) {
                    // Every matching perk is attached. If two tickets share an id, both get the
                    // same perks.
                    ticket.copy(perks = ticketPerks)
                } else {
                    ticket
                }
            } as ArrayList<Ticket>
        }
    }


    //region airship

    suspend fun getLocalTicketByBarCode(barCode: String): Ticket? =
        withContext(dispatcherProvider.default) {
            // Returns null when no stored ticket has this barcode.
            walletLocalDataSource.getTicketByBarCode(barCode)?.toTicket()
        }

    suspend fun storedCardPayments(
        webViewResponse: NetworkWebViewResponse,
        amount: String,
        id: String,
        idType: String,
        ctId: String,
        accessToken: String,
        barcodes: String,
        cartId: String,
        cardId: String,
        appleWalletData: String,
        timeStamp: String,
    ): ApiResponse<Boolean> = withContext(dispatcherProvider.default) {
        storedCardPaymentsUseCase(
            webViewResponse = webViewResponse,
            amount = amount,
            id = id,
            idType = idType,
            ctId = ctId,
            accessToken = accessToken,
            barcodes = barcodes,
            cartId = cartId,
            cardId = cardId,
            appleWalletData = appleWalletData,
            timeStamp = timeStamp,
            walletRemote = walletRemoteDataSource,
            analyticsHandler = analyticsHandler,
        )
    }

    suspend fun initFreedomPayToStoreCard(cardNumber: String): ApiResponse<String> =
        withContext(dispatcherProvider.default) {
            val selectedPark = parkRepository.loadSelectedPark()
            // With no selected park, an empty park code is sent rather than failing locally.
            walletRemoteDataSource.initFreedomPayToStoreCard(cardNumber, selectedPark?.parkCode.orEmpty())
        }

    override suspend fun initFreedomPayBlock(ctId: String, barcode: String) =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.initFreedomPay(ctId, barcode)
        }

    //endregion

    suspend fun validateCode(code: String): ApiResponse<String> =
        withContext(dispatcherProvider.default) {
            // A successful response is reduced to its message field.
            when (val response = walletRemoteDataSource.validateCode(code)) {
                is ApiResponse.Success -> ApiResponse.Success(response.data.message)
                is ApiResponse.Failure.Error -> response
                is ApiResponse.Failure.Exception -> response
            }
        }

    // Any failure while loading yields an empty list
    suspend fun getLoyaltyEntitlements(id: String) =
        runCatching { loyaltyEntitlementsStore.b(id) }
            .getOrElse { emptyList() }


    suspend fun checkForWalletUpdates(
        timeStamp: String,
        lastUpgradeEventId: String
    ) =
        withContext(dispatcherProvider.default) {
            redisCheckiForUpdatesToWalletUseCase(
                timeStamp = timeStamp,
                lastUpgradeEventId = lastUpgradeEventId,
                walletRemote = walletRemoteDataSource,
                settingsDao = settingsDao,
            )
        }

    suspend fun getPerks(idFromTarget: String) =
        withContext(dispatcherProvider.default) {
            perkUseCase(
                idFromTarget,
                walletRemoteDataSource,
            )
        }

    suspend fun getAllBarcodes() = withContext(dispatcherProvider.default) {
        walletLocalDataSource.getAllBarcodes()
    }

    override suspend fun addBarCodeBlock(
        barcode: List<String>,
        timeStamp: String,
        ctId: String
    ) =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.addBarCode(barcode, timeStamp, ctId)
        }

    suspend fun getTicketByBarCodeBlock(
        barcodeDestination: String,
        barcodeSource: String
    ) =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.getTicketByBarCode(barcodeDestination, barcodeSource)
        }

    suspend fun editPassHolderInfo(
        country: String,
        state: String,
        zip: String,
        email: String,
        address1: String,
        address2: String,
        locality: String,
        profileCode: String,
        phoneNumber: String,
        ticketId: String
    ): ApiResponse<Boolean> =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.editPassHolderInfo(
                country = country,
                state = state,
                zip = zip,
                email = email,
                address1 = address1,
                address2 = address2,
                locality = locality,
                profileCode = profileCode,
                phoneNumber = phoneNumber,
                ticketId = ticketId,
            )
        }

    suspend fun getTicketInfo(latitude: String, longitude: String): ApiResponse<TicketInfo> =
        withContext(dispatcherProvider.default) {
            walletRemoteDataSource.getTicketInfo(latitude, longitude).unwrapTicketInfo()
        }

    suspend fun searchPassLookupBlock(
        email: String,
        customerType: String,
        timeStamp: String
    ): ApiResponse<List<PassLookupData>> = withContext(dispatcherProvider.default) {
        val result = walletRemoteDataSource.searchPassLookup(
            email = email,
            type = customerType,
            timeStamp = timeStamp,
        )
        // Both lookup variants share this parser, so their results have the same shape.
        parsePassLookupListUseCase(result)
    }

    suspend fun searchPassLookupFailCaseBlock(
        email: String,
        customerType: String,
        membershipId: String,
        timeStamp: String,
    ): ApiResponse<List<PassLookupData>> = withContext(dispatcherProvider.default) {
        val result = walletRemoteDataSource.searchPassLookupFailCase(
            email = email,
            type = customerType,
            membershipId = membershipId,
            timeStamp = timeStamp,
        )
        parsePassLookupListUseCase(result)
    }

    suspend fun requestCodeUseCase(
        passID: String,
        email: String,
        customerType: String,
        oneAlreTraID: String,
        timeStamp: String,
        ctId: String
    ): ApiResponse<String> = withContext(dispatcherProvider.default) {
        walletRemoteDataSource.requestCode(
            passID = passID,
            email = email,
            customerType = customerType,
            oneAlreTraID = oneAlreTraID,
            timeStamp = timeStamp,
            ctId = ctId,
        )
    }

    suspend fun updateSeasonPass(
        cardId: String,
        ctId: String,
    ) {
        // The use case's result is discarded, and this function returns Unit.
        withContext(dispatcherProvider.default) {
            updatedSeasonPassActivatedUseCase(
                cardId = cardId,
                ctId = ctId,
                walletLocal = walletLocalDataSource,
                walletRemote = walletRemoteDataSource,
                analyticsHandler = analyticsHandler,
            )
        }
    }

    suspend fun activateSeasonPass(
        cardId: String,
        profileCode: String,
        offerId: String,
        accessToken: String,
        firstName: String,
        lastName: String,
        gender: String,
        email: String,
        phoneNumber: String,
        dob: String,
        defaultCreditCard: String,
        streetAddress: String,
        city: String,
        saveCard: Boolean,
        autoRenew: Boolean,
        postalCode: String,
        timeStamp: String,
        ctId: String,
    ) = run {
        // Read locally before switching dispatcher
        val token = walletLocalDataSource.getSeasonPassHolderInfo()
        withContext(dispatcherProvider.default) {
            // The accessToken field gets the locally stored season pass holder info, while the
            // caller's accessToken argument goes to webServiceInteraction.
            activateSeasonPassUseCase(
                cardId = cardId,
                profileCode = profileCode,
                offerId = offerId,
                accessToken = token,
                firstName = firstName,
                lastName = lastName,
                gender = gender,
                email = email,
                phoneNumber = phoneNumber,
                dob = dob,
                defaultCreditCard = defaultCreditCard,
                streetAddress = streetAddress,
                city = city,
                autoRenew = autoRenew,
                saveCard = saveCard,
                postalCode = postalCode,
                webServiceInteraction = accessToken,
                walletLocal = walletLocalDataSource,
                walletRemote = walletRemoteDataSource,
                timeStamp = timeStamp,
                ctId = ctId,
                analyticsHandler = analyticsHandler,
            )
        }
    }

    /**
     * Unlike the other remote calls, this one is not moved to the default dispatcher and runs on
     * the caller's context.
     */
    suspend fun fetchAirshipPassUrl(
        airshipCode: String,
        firstName: String,
        lastName: String,
        id: String,
        idType: String,
        cardType: String,
        ctId: String,
        redirectUrl: String,
    ): ApiResponse<String> {
        // Analytics values are capped at 100 characters
        analyticsHandler.logEvent(
            AnalyticsEventType.AirshipPassUrlRequested(
                airshipCode,
                firstName.take(100),
                lastName.take(100),
                cardType.take(100),
            )
        )
        // The request event is tracked before the call, so every attempt is counted even if the
        // call throws.
        val response = walletRemoteDataSource.getAirshipPassUrl(
            airshipCode,
            firstName,
            lastName,
            id,
            idType,
            cardType,
            ctId,
            redirectUrl,
        )
        // Failure analytics are sent here, before the result is built. Error reports the HTTP
        // status code, and Exception reports 0 because there is no response.
        when (response) {
            is ApiResponse.Failure.Error -> {
                // airshipCode is sent untruncated. Only the name, card type and message are capped
                // at 100 characters.
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlFailed(
                        response.statusCode.code,
                        airshipCode,
                        firstName.take(100),
                        lastName.take(100),
                        cardType.take(100),
                        response.message().take(100),
                    )
                )
            }
            is ApiResponse.Failure.Exception -> {
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlFailed(
                        0,
                        airshipCode,
                        firstName.take(100),
                        lastName.take(100),
                        cardType.take(100),
                        response.message().take(100),
                    )
                )
            }
            else -> Unit
        }
        // The success event is sent only on the success branch, so each call sends one outcome
        // event besides the request event.
        return when (response) {
            is ApiResponse.Success -> {
                analyticsHandler.logEvent(
                    AnalyticsEventType.AirshipPassUrlSuccess(
                        airshipCode,
                        firstName.take(100),
                        lastName.take(100),
                        cardType.take(100),
                    )
                )
                // Only the url field is returned, and the rest of the response body is dropped.
                ApiResponse.Success(response.data.url)
            }
            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }

    /**
     * @param cardId
     * @return delete stored card
     */
    suspend fun deleteStoredCard(
        profileCode: String,
        cardId: String,
    ): ApiResponse<String> = withContext(dispatcherProvider.default) {
        walletRemoteDataSource.deleteStoredCard(profileCode, cardId)
    }
}
