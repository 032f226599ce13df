/*
 * Loads the user's saved payment cards from the wallet API through a Store5 store and maps each
 * card into the domain PaymentCard model. The fetcher ignores its key, so every key triggers the
 * same request for the current home park. On success it saves the returned user token in
 * settingsDao, derives a card brand from each masked number and wraps the list for getOrThrow.
 * Error and exception responses pass through, and getOrThrow then throws.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.model.CardNameType
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

/**
 * The class implements Store by delegating to the built instance, and the fetcher lambda captures
 * the constructor parameters, so each fetch reads the home park at call time.
 */
class PaymentCardsStore(
    val remoteDateSource: WalletApi,
    settingsDao: SettingsDao,
    val parkRepository: ParkRepository
) : Store<Any, List<PaymentCard>> by StoreBuilder.from(
    fetcher = Fetcher.of { _: Any ->
        when (val response = remoteDateSource.fetchPaymentMethods(
            parkRepository.getHomeParkNonFlow()?.parkCode ?: ""
        )) {
            is ApiResponse.Success -> {
                // The token is written on every successful fetch, before any card is mapped.
                settingsDao.fpUserToken = response.data.fpUserToken
                // The list is wrapped again in Success so that getOrThrow returns the mapped cards
                // rather than the raw response.
                ApiResponse.Success(
                    response.data.fpWallet.data.map { item ->
                        // Card brand from the leading digits of the masked number
                        val cardNumberDigits = item.maskedCardNumber.takeWhile { it.isDigit() }
                        // Only digits before the first mask character are kept, so xxxxxxxxxxxx4242
                        // leaves nothing, which is read as Unknown.
                        val cardBrand = when {
                            cardNumberDigits.startsWith("4") -> "Visa"
                            cardNumberDigits.startsWith("5") -> "MasterCard"
                            // Checks run in order, so 378282 fails the 4 and 5 tests and matches
                            // 37 as AMEX, 6011 gives Discover, and 3530 gives Unknown.
                            cardNumberDigits.startsWith("34") || cardNumberDigits.startsWith("37") -> "AMEX"
                            cardNumberDigits.startsWith("6") -> "Discover"
                            else -> "Unknown"
                        }
                        // cardNameType is the first enum entry whose cardType equals the brand
                        // string, and first throws if no entry matches.
                        PaymentCard(
                            billingAddress = PaymentCard.BillingAddress(
                                city = item.billingAddress.city,
                                country = item.billingAddress.country,
                                postalCode = item.billingAddress.postalCode,
                                state = item.billingAddress.state,
                                street1 = item.billingAddress.street1,
                                street2 = item.billingAddress.street2,
                            ),
                            cardType = item.cardType,
                            expiryMonth = item.expiryMonth,
                            expiryYear = item.expiryYear,
                            isPreferred = item.isPreferred,
                            maskedCardNumber = item.maskedCardNumber,
                            nameOnCard = item.nameOnCard,
                            nickname = item.nickname,
                            token = item.token,
                            tokenExpirationDate = item.tokenExpirationDate,
                            cardNameType = CardNameType.entries.first { cardType ->
                                cardBrand == cardType.cardType
                            }
                        )
                    },
                    null
                )
            }

            is ApiResponse.Failure.Error -> response

            is ApiResponse.Failure.Exception -> response
        }.getOrThrow()
    }
).build()
