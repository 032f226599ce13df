/*
 * Declares the suspend calls the wallet data layer makes to its back end, covering loyalty
 * entitlements, season passes and tickets, barcodes, pass holder edits, stored cards, payment
 * set-up and verification codes. Each method takes plain values (mostly strings, plus a few
 * booleans, lists and network models). Each one returns a Sandwich ApiResponse typed with either a
 * network model or a raw String, so callers branch on the response instead of receiving a bare
 * model. The interface holds no state and fixes no call order, and an implementing class decides
 * how each call is encoded and sent.
 */
package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.wallet.data.remote.model.CustomerUpgradeResponse
import com.alretra.kmp.wallet.data.remote.model.HpcResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkActivatePassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkConfirmVerificationResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkLoyaltyEntitlements
import com.alretra.kmp.wallet.data.remote.model.NetworkPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentMethodResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketInfoResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassResponse
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkAirshipPassResponse
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate
import com.skydoves.sandwich.ApiResponse

/**
 * The wallet back end: each call comes back as an ApiResponse, a success or a failure for the caller to inspect.
 */
interface WalletApi {

    /**
     * Entitlements for one park id come back as a single ApiResponse wrapping a list, so a failure
     * covers the whole list.
     */
    suspend fun fetchLoyaltyEntitlements(
        parkId: String,
    ): ApiResponse<List<NetworkLoyaltyEntitlements>>

    suspend fun getAirshipHeadersMetaData(): ApiResponse<NetworkHeaderTemplate>

    suspend fun fetchPaymentMethods(parkCode: String): ApiResponse<NetworkPaymentMethodResponse>

    suspend fun fetchTickets(siteCode: String): ApiResponse<List<NetworkSeasonPass>>

    /**
     * Every holder field is a non-null String and both contact flags are required, so callers must
     * pass a value, even an empty one, for fields such as address2; the image travels as a String
     * next to its file name.
     */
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
    ): ApiResponse<NetworkActivatePassResponse>

    /**
     * Several barcodes go in one call, and the single response covers the whole list.
     */
    suspend fun addBarCode(
        siteCode: String,
        barcodes: List<String>,
    ): ApiResponse<NetworkAddBarCodeResponse>

    /**
     * This call takes an auth token explicitly, together with the payment id and park.
     */
    suspend fun deleteStoredCard(
        authToken: String,
        paymentId: String,
        park: String,
    ): ApiResponse<NetworkStoredCardResponse>

    suspend fun deleteTicket(
        barcode: String,
        siteCode: String,
    ): ApiResponse<NetworkTicketDeleteResponse>

    /**
     * The result is a raw String body rather than a network model, so any parsing of it falls to
     * the caller.
     */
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
        country: String,
    ): ApiResponse<String>

    /**
     * All pass fields, including the expiration date and the thumbnail image, are Strings, so the
     * caller sets their formatting.
     */
    suspend fun getAirshipPassData(
        passId: String,
        homePark: String,
        passType: String,
        passHolder: String,
        expirationDate: String,
        barcodeValue: String,
        barcodeAltText: String,
        thumbnailImage: String,
    ): ApiResponse<NetworkAirshipPassResponse>

    suspend fun getCustomerUpgrade(siteCode: String): ApiResponse<CustomerUpgradeResponse>

    suspend fun getTicketByBarCode(
        barcode: String,
        siteCode: String,
    ): ApiResponse<NetworkEditPassHolderResponse>

    /**
     * siteCode comes before barcode here, the reverse of getTicketByBarCode and deleteTicket, so
     * positional arguments must follow each signature.
     */
    suspend fun getTicketInfo(
        siteCode: String,
        barcode: String,
    ): ApiResponse<NetworkTicketInfoResponse>

    /**
     * The total price is a String rather than a number, and the result is a raw String, so
     * formatting and parsing both stay outside this interface.
     */
    suspend fun initFreedomPay(
        paymentChannel: String,
        totalPrice: String,
        cardOnFileToken: String,
        parkCode: String,
    ): ApiResponse<String>

    /**
     * Needs only the channel and park code, with no price or card token, and it also yields a raw
     * String.
     */
    suspend fun initFreedomPayToStoreCard(
        paymentChannel: String,
        parkCode: String,
    ): ApiResponse<String>

    /**
     * cart is the only nullable parameter in this call, while payment keys and attributes are
     * passed as lists.
     */
    suspend fun makePayments(
        email: String,
        nameOnCard: String,
        sessionKey: String,
        token: String,
        paymentMethod: String,
        paymentKeys: List<String>,
        attributes: List<NetworkWebViewResponse.Attribute>,
        cart: ShoppingCart?,
        isCreditCardSaveable: Boolean,
        fpToken: String,
        parkCode: String,
    ): ApiResponse<NetworkPaymentResponse>

    /**
     * sendTo is passed alongside both email and phone, each as a non-null String.
     */
    suspend fun requestCode(
        sendTo: String,
        email: String,
        phone: String,
        barcode: String,
        siteCode: String,
        birthDate: String,
    ): ApiResponse<NetworkVerificationPassResponse>

    suspend fun verifyPin(
        passNumber: String,
        pin: String,
    ): ApiResponse<NetworkConfirmVerificationResponse>

    /**
     * The auth header and push token are supplied on each call rather than held by the interface.
     */
    suspend fun getVerifiedPasses(
        authHeader: String,
        pushToken: String,
    ): ApiResponse<List<NetworkPassResponse>>

    suspend fun searchPassLookup(
        email: String,
        birthDate: String,
        siteCode: String,
    ): ApiResponse<List<NetworkLookupPassResponse>>

    /**
     * Looks up passes by birth date and first and last name instead of email, returning the same
     * list type as searchPassLookup.
     */
    suspend fun searchPassLookupFailCase(
        birthDate: String,
        firstName: String,
        lastName: String,
        siteCode: String,
    ): ApiResponse<List<NetworkLookupPassResponse>>

    /**
     * authToken is nullable here, and paymentType is an Int rather than a String.
     */
    suspend fun sendDataToHPC(
        cardData: String,
        paymentType: Int,
        authToken: String?,
    ): ApiResponse<HpcResponse>

    /**
     * Takes a whole NetworkWebViewResponse plus address parts, holder name, user token and park
     * code, and returns the same response type as deleteStoredCard.
     */
    suspend fun storedCardPayments(
        payrixPaymentRequest: NetworkWebViewResponse,
        storeCode: String,
        sessionKey: String,
        apartment: String,
        streetName: String,
        state: String,
        city: String,
        country: String,
        postalCode: String,
        cardHolderName: String,
        fpUserToken: String,
        parkCode: String,
    ): ApiResponse<NetworkStoredCardResponse>

    /**
     * Takes only the code, with no barcode or site, and returns the same response type as
     * requestCode.
     */
    suspend fun validateCode(code: String): ApiResponse<NetworkVerificationPassResponse>
}
