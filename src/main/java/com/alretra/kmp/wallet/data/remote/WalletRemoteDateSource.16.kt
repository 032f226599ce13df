package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.configureRequest
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.utils.PlatformUtils
import com.alretra.kmp.wallet.data.remote.model.Attributes
import com.alretra.kmp.wallet.data.remote.model.BillingAddress
import com.alretra.kmp.wallet.data.remote.model.Channel
import com.alretra.kmp.wallet.data.remote.model.Custom
import com.alretra.kmp.wallet.data.remote.model.Fields
import com.alretra.kmp.wallet.data.remote.model.LineItems
import com.alretra.kmp.wallet.data.remote.model.MetaData
import com.alretra.kmp.wallet.data.remote.model.MetaDataBillingAddress
import com.alretra.kmp.wallet.data.remote.model.Name
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentResponse
import com.alretra.kmp.wallet.data.remote.model.PaymentData
import com.alretra.kmp.wallet.data.remote.model.PaymentsAttributes
import com.alretra.kmp.wallet.data.remote.model.Prices
import com.alretra.kmp.wallet.data.remote.model.ProductSlug
import com.alretra.kmp.wallet.data.remote.model.SFCart
import com.alretra.kmp.wallet.data.remote.model.SFCartState
import com.alretra.kmp.wallet.data.remote.model.SFCreatedBy
import com.alretra.kmp.wallet.data.remote.model.SFLastModifiedBy
import com.alretra.kmp.wallet.data.remote.model.SFPrice
import com.alretra.kmp.wallet.data.remote.model.SFProductType
import com.alretra.kmp.wallet.data.remote.model.SFTaxRate
import com.alretra.kmp.wallet.data.remote.model.ShippingAddress
import com.alretra.kmp.wallet.data.remote.model.Store
import com.alretra.kmp.wallet.data.remote.model.TaxedPrice
import com.alretra.kmp.wallet.data.remote.model.TokenData
import com.alretra.kmp.wallet.data.remote.model.TotalGross
import com.alretra.kmp.wallet.data.remote.model.TotalNet
import com.alretra.kmp.wallet.data.remote.model.TotalPrice
import com.alretra.kmp.wallet.data.remote.model.TotalTax
import com.alretra.kmp.wallet.data.remote.model.Type
import com.alretra.kmp.wallet.data.remote.model.Value
import com.alretra.kmp.wallet.data.remote.model.Variant
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Builds the payment request from the shopping cart and posts it as JSON. The injected Json only
 * encodes the request body. Responses are decoded by the HttpClient.
 */
class WalletRemoteDateSource(
    private val client: HttpClient, private val json: Json
) : WalletApi {
    /**
     * Every cart field is read through safe calls, so a null cart still produces a request.
     * Cart-derived fields are left null, line items become an empty list, and only customerId,
     * email, isCreditCardSaveable and the payment inputs carry values.
     */
    override suspend fun makePayments(
        customerId: String,
        email: String,
        token: String,
        requestId: String,
        paymentMethod: String,
        paymentKeys: List<String>,
        attributes: List<NetworkWebViewResponse.Attribute>,
        cart: ShoppingCart?,
        isCreditCardSaveable: Boolean,
        fpToken: String,
        parkCode: String
    ): ApiResponse<NetworkPaymentResponse> {
        val request = NetworkPaymentRequest(
            requestId = requestId,
            tokenData = TokenData(token = token),
            paymentData = PaymentData(
                paymentMethod = paymentMethod, paymentKeys = paymentKeys, attributes = attributes.map {
                    // Maps one to one, so web-view attributes keep their order and duplicates,
                    // with each key sent as the attribute name.
                    PaymentsAttributes(name = it.key, value = it.value)
                }
            ),
            metadata = MetaData(
                billingAddress = MetaDataBillingAddress(
                    city = cart?.billingAddress?.city,
                    country = cart?.billingAddress?.country,
                    count = "",
                    street = cart?.billingAddress?.streetName,
                    zipCode = cart?.billingAddress?.postalCode,
                    apartment = cart?.billingAddress?.apartment,
                    state = cart?.billingAddress?.state
                ),
                storeKey = cart?.store?.key,
                browserId = PlatformUtils.getPlatform().name,
                email = email,
                shoppingCart = SFCart(
                    type = "Cart",
                    id = cart?.id,
                    version = cart?.version,
                    lastModifiedAt = cart?.versionModifiedAt,
                    createdAt = cart?.createdAt,
                    cartState = null,
                    lastModifiedBy = SFLastModifiedBy(
                        clientId = cart?.lastModifiedBy?.clientId, isPlatformClient = true
                    ),
                    createdBy = SFCreatedBy(
                        clientId = cart?.createdBy?.clientId,
                        isPlatformClient = true,
                        anonymousId = cart?.createdBy?.anonymousId
                    ),
                    customerId = customerId,
                    anonymousId = cart?.anonymousId,
                    lineItems = cart?.lineItems?.map {
                        // productType, variant, price and totalPrice are read without safe calls,
                        // so they are non-null on every source line item. taxRate, taxedPrice,
                        // custom and price channels are optional. When they are missing, the
                        // wrapper objects are still built with null fields rather than left out,
                        // and subRates falls back to an empty list.
                        LineItems(
                            id = it.id,
                            productType = SFProductType(
                                id = it.productType.id,
                                typeId = it.productType.typeId, version = it.productType.version
                            ),
                            variant = Variant(
                                id = it.variant.id,
                                sku = it.variant.sku,
                                key = it.variant.key,
                                prices = it.variant.prices.map { price ->
                                    Prices(
                                        id = price.id,
                                        value = Value(
                                            type = price.value.type,
                                            currencyCode = price.value.currencyCode,
                                            centAmount = price.value.centAmount,
                                            fractionDigits = price.value.fractionDigits
                                        ),
                                        channel = Channel(
                                            id = price.channel?.id, typeId = price.channel?.typeId
                                        )
                                    )
                                },
                                images = emptyList(),
                                attributes = it.variant.attributes.map { attributes ->
                                    Attributes(
                                        name = attributes.name, value = attributes.value
                                    )
                                },
                                assets = emptyList()
                            ),
                            price = SFPrice(
                                id = it.price.id,
                                value = Value(
                                    type = it.price.value.type,
                                    currencyCode = it.price.value.currencyCode,
                                    centAmount = it.price.value.centAmount,
                                    fractionDigits = it.price.value.fractionDigits
                                ),
                                channel = Channel(
                                    id = it.price.channel?.id, typeId = it.price.channel?.typeId
                                )
                            ),
                            productId = it.productId,
                            productSlug = ProductSlug(it.productSlug),
                            productKey = it.productKey,
                            name = Name(it.name),
                            quantity = it.quantity,
                            discountedPricePerQuantity = emptyList(),
                            taxRate = SFTaxRate(
                                amount = it.taxRate?.amount,
                                country = it.taxRate?.country,
                                includedInPrice = it.taxRate?.includedInPrice,
                                name = it.taxRate?.name,
                                id = it.taxRate?.id,
                                key = it.taxRate?.key,
                                state = it.taxRate?.state,
                                subRates = it.taxRate?.subRates ?: emptyList()
                            ),
                            perMethodTaxRate = emptyList(),
                            addedAt = "",
                            lastModifiedAt = it.lastModifiedAt,
                            state = it.state.map { lineState ->
                                SFCartState(
                                    typeId = lineState?.state?.typeId,
                                    id = lineState?.state?.id
                                )
                            },
                            priceMode = it.priceMode,
                            linItemMode = it.linItemMode,
                            totalPrice = TotalPrice(
                                type = it.totalPrice.type,
                                currencyCode = it.totalPrice.currencyCode,
                                centAmount = it.totalPrice.centAmount,
                                fractionDigits = it.totalPrice.fractionDigits
                            ),
                            taxedPrice = TaxedPrice(
                                totalNet = TotalNet(
                                    currencyCode = it.taxedPrice?.totalNet?.currencyCode,
                                    type = it.taxedPrice?.totalNet?.type,
                                    centAmount = it.taxedPrice?.totalNet?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalNet?.fractionDigits
                                ), totalGross = TotalGross(
                                    currencyCode = it.taxedPrice?.totalGross?.currencyCode,
                                    type = it.taxedPrice?.totalGross?.type,
                                    centAmount = it.taxedPrice?.totalGross?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalGross?.fractionDigits
                                ), totalTax = TotalTax(
                                    currencyCode = it.taxedPrice?.totalTax?.currencyCode,
                                    type = it.taxedPrice?.totalTax?.type,
                                    centAmount = it.taxedPrice?.totalTax?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalTax?.fractionDigits
                                )
                            ),
                            taxedPricePortions = emptyList(),
                            custom = Custom(
                                type = Type(
                                    id = it.custom?.type?.id, typeId = it.custom?.type?.typeId
                                ), fields = Fields(
                                    categoryName = it.custom?.fields?.categoryName
                                )
                            )
                        )
                    } ?: emptyList(),
                    giftCard = null,
                    totalPrice = TotalPrice(
                        type = cart?.totalPrice?.type,
                        currencyCode = cart?.totalPrice?.currencyCode,
                        centAmount = cart?.totalPrice?.centAmount,
                        fractionDigits = cart?.totalPrice?.fractionDigits
                    ),
                    taxedPrice = TaxedPrice(
                        totalNet = TotalNet(
                            currencyCode = cart?.totalNet?.currencyCode,
                            type = cart?.totalNet?.type,
                            centAmount = cart?.totalNet?.centAmount,
                            fractionDigits = cart?.totalNet?.fractionDigits
                        ), totalGross = TotalGross(
                            currencyCode = cart?.totalGross?.currencyCode,
                            type = cart?.totalGross?.type,
                            centAmount = cart?.totalGross?.centAmount,
                            fractionDigits = cart?.totalGross?.fractionDigits
                        ), totalTax = TotalTax(
                            currencyCode = cart?.taxTotal?.currencyCode,
                            type = cart?.taxTotal?.type,
                            centAmount = cart?.taxTotal?.centAmount,
                            fractionDigits = cart?.taxTotal?.fractionDigits
                        )
                    ),
                    country = cart?.country,
                    shippingMode = cart?.shippingMode,
                    shippingAddress = ShippingAddress(
                        postalCode = cart?.shippingAddress?.postalCode,
                        city = cart?.shippingAddress?.city,
                        region = cart?.shippingAddress?.state,
                        country = cart?.shippingAddress?.country
                    ),
                    discountCodes = ArrayList(),
                    directDiscounts = ArrayList(),
                    customLineItemTotalPrice = ArrayList(),
                    itemShippingAddresses = ArrayList(),
                    inventoryMode = cart?.inventoryMode,
                    taxMode = cart?.taxMode,
                    taxRoundingMode = cart?.taxRoundingMode,
                    taxCalculationMode = cart?.taxCalculationMode,
                    taxedShippingPricesToken = ArrayList(),
                    taxedPricesToken = null,
                    billingAddress = BillingAddress(
                        streetName = cart?.billingAddress?.streetName,
                        zipCode = cart?.billingAddress?.postalCode,
                        city = cart?.billingAddress?.city,
                        region = cart?.billingAddress?.state,
                        country = cart?.billingAddress?.country,
                        apartment = cart?.billingAddress?.apartment,
                        count = ""
                    ),
                    customerGroupAssignments = ArrayList(),
                    store = Store(
                        typeId = cart?.store?.typeId,
                        key = cart?.store?.key
                    ),
                    totalLineItemQuantity = cart?.totalLineItemQuantity?.toInt()
                ),
                isCreditCardSaveable = isCreditCardSaveable
            )
        )
        // Lowercased before sending, so a park code of "ABC" goes out as "abc".
        val parameters = mapOf("parkCode" to parkCode.lowercase())
        // The fingerprint token travels as the fpUserToken header, not in the JSON body.
        val headers = mapOf("fpUserToken" to fpToken)
        val baseUrl = EnvironmentUtils.getBaseUrl()
        // Encoding runs before the try below, so a serialization failure is thrown to the caller
        // instead of coming back as Failure.Exception.
        val requestBody = json.encodeToString(NetworkPaymentRequest.serializer(), request)
        val path = "payments/freedom/payments"
        val pathSegments = emptyList<String>()
        // The base URL and path are joined with exactly one slash, so a base URL that already ends
        // in a slash yields a double slash in the path.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // With no extra segments this leaves the path unchanged. Any segment added later is
        // percent-encoded first, so "a b" becomes "a%20b".
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val urlString = urlBuilder.buildString()
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // Headers and query parameters are applied after the URL is set, so they are attached to
        // the final address.
        builder.configureRequest(headers, parameters, null)
        // The body is already encoded JSON text with its own content type, so bodyType is cleared
        // and no further type information is used for it.
        builder.body = TextContent(requestBody, ContentType.parse("application/json"))
        builder.bodyType = null
        builder.method = HttpMethod.c

        // The success range comes from Sandwich's global SandwichInitializer, so changing it there
        // changes which status codes count as success here.
        val successCodeRange = SandwichInitializer.successCodeRange
        // Status codes outside the success range become Failure.Error; other exceptions become
        // Failure.Exception, while cancellation is rethrown.
        val result: ApiResponse<NetworkPaymentResponse> = try {
            // The body is read inside the try, so a decoding failure becomes Failure.Exception
            // rather than escaping this method.
            val response = HttpStatement(builder, client).execute()
            if (response.status.value in successCodeRange) {
                val data = response.body<NetworkPaymentResponse?>() ?: Unit as NetworkPaymentResponse
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // This catch has to come before the general Exception catch, which would otherwise
            // swallow cancellation and keep a cancelled caller running.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { result.c().b() }
    }
}
