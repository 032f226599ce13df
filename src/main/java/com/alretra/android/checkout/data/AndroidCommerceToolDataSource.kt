/*
 * Adapts the shared CommerceToolDataSource contract to the fenravik SDK, turning SDK cart and
 * product-projection models into domain results through the mapper functions. There are two
 * calling styles. getCart and updateItemQuantity block and return a ShoppingCartResult, while the
 * other calls launch on the injected scope, return Unit at once and report later through their
 * callback. Failures are turned into result objects: a BadRequestException gives the server
 * response message, and any other exception gives its toString. Cart updates carry the caller's
 * cart version, so callers must pass the version of the latest cart they received.
 */
package com.alretra.android.checkout.data

import com.fenravik.api.client.ProjectApiRoot
import com.fenravik.api.models.category.CategoryImpl
import com.fenravik.api.models.common.LocalizedString
import com.fenravik.api.models.me.MyCartDraftBuilder
import com.fenravik.api.models.me.MyCartUpdate
import com.fenravik.api.models.me.MyCartUpdateActionBuilder
import com.fenravik.api.models.me.MyCartUpdateImpl
import com.fenravik.api.models.product.ProductProjectionPagedSearchResponse
import com.fenravik.api.models.type.CustomFieldsDraftBuilder
import com.alretra.android.checkout.data.mapper.toProduct
import com.alretra.android.checkout.data.mapper.toShoppingCart
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.product.ProductListResult
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.UpgradePassResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import io.zalsavan.rmf.base.client.error.BadRequestException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.function.Function
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Implements CommerceToolDataSource with the fenravik SDK. Catalog reads (product
 * projections, categories) go through apiRoot, and every cart call goes through the "Anonymous"
 * root under /me, scoped to a store.
 */
class AndroidCommerceToolDataSource : CommerceToolDataSource, KoinComponent {

    /**
     * Resolved lazily by Koin on first access, from the unqualified ProjectApiRoot binding.
     */
    private val apiRoot: ProjectApiRoot by inject()
    /**
     * Resolved from the binding qualified as "Anonymous", which is a separate Koin definition from
     * apiRoot.
     */
    private val anonymousApiRoot: ProjectApiRoot by inject(named("Anonymous"))
    /**
     * Every asynchronous method launches on this scope, so callbacks run in the scope's context
     * and its lifetime decides whether pending requests finish.
     */
    private val scope: CoroutineScope by inject()

    /**
     * Searches for all given SKUs with one filter. For example, ["A1","B2"] becomes
     * variants.sku:"A1","B2", with each SKU quoted and joined by commas.
     */
    override fun getProducts(
        skuNumberList: List<String>,
        stateUpdate: (UpgradePassResult) -> Any?
    ): Unit? {
        // Any failure is delivered to stateUpdate as an error instead of being thrown to
        // the caller.
        scope.launch {
            try {
                // executeBlocking holds the coroutine's thread until the search response arrives.
                val apiResponse: ProductProjectionPagedSearchResponse =
                    apiRoot.productProjections().search()
                        .get()
                        .addFilter("variants.sku:${skuNumberList.joinToString(",") { "\"$it\"" }}")
                        .addMarkMatchingVariants(true)
                        .executeBlocking().body
                // No category is fetched on this path, so each projection is mapped with a new
                // CategoryImpl that has an empty localized name and a blank id.
                val products = apiResponse.results.map {
                    it.toProduct(
                        CategoryImpl().apply {
                            name = LocalizedString.empty()
                            id = ""
                        }
                    )
                }
                // On success only upgradePass is filled; error keeps the constructor's default.
                stateUpdate.invoke(
                    UpgradePassResult(
                        upgradePass = products
                    )
                )
            } catch (e: Exception) {
                // toString includes the exception class name as well as its message.
                stateUpdate.invoke(
                    UpgradePassResult(error = e.toString())
                )
            }
        }
        // Returns before the launched search has run, so the result is known only through
        // stateUpdate.
        return Unit
    }

    /**
     * Blocks the caller: execute() starts the request and get() waits for its result. The
     * paypalPayerId is used as the store key, and every cart the /me endpoint returns is mapped,
     * so the list can hold zero, one or several carts.
     */
    override fun getCart(paypalPayerId: String): ShoppingCartResult {
        return try {
            ShoppingCartResult(
                shoppingCart = anonymousApiRoot.inStore(paypalPayerId)
                    .me()
                    .carts()
                    .get()
                    .execute()
                    .get()
                    .body.results.map { commerceToolCart ->
                        commerceToolCart.toShoppingCart()
                    }
            )
        } catch (ex: BadRequestException) {
            ShoppingCartResult(error = ex.response.message)
        } catch (exception: Exception) {
            ShoppingCartResult(error = exception.toString())
        }
    }

    /**
     * This sets the quantity of an existing line item rather than adding one. It blocks the
     * caller, and version must match the cart's current version or the update fails and comes back
     * as error.
     */
    override fun updateItemQuantity(
        storeKey: String,
        version: Int,
        quantity: Int,
        lineItemId: String,
        cartId: String
    ): ShoppingCartResult {
        // Sends a single changeLineItemQuantity action, so the cart is changed only in that line
        // item's quantity.
        return try {
            ShoppingCartResult(
                cart = anonymousApiRoot
                    .inStore(storeKey)
                    .me()
                    .carts()
                    .withId(cartId)
                    .post(
                        MyCartUpdateImpl().apply {
                            // The SDK takes the version as a Long, so the Int from the domain
                            // layer is widened.
                            this.version = version.toLong()
                            this.actions = listOf(
                                MyCartUpdateActionBuilder.of().changeLineItemQuantityBuilder()
                                    .lineItemId(lineItemId)
                                    .quantity(quantity.toLong())
                                    .build()
                            )
                        }
                    )
                    .executeBlocking()
                    .body.toShoppingCart()
            )
        } catch (ex: BadRequestException) {
            // BadRequestException is caught before Exception because the general clause would
            // otherwise take it and the server message would be lost.
            ShoppingCartResult(error = ex.response.message)
        } catch (exception: Exception) {
            ShoppingCartResult(error = exception.toString())
        }
    }

    /**
     * Fire-and-forget: it returns Unit immediately and has no callback, so the caller learns
     * nothing about the outcome and must fetch the cart again to see its state.
     */
    override fun deleteCart(
        version: Int,
        storeKey: String,
        cartId: String
    ): Unit? {
        scope.launch {
            try {
                // The version is sent with the delete, so a version that no longer matches the
                // cart makes the request fail.
                anonymousApiRoot.inStore(storeKey)
                    .me()
                    .carts()
                    .withId(cartId)
                    .delete(version)
                    .executeBlocking()
            } catch (exception: Exception) {
                // This result is built inside the catch, so the exception ends here and does not
                // reach the scope.
                ShoppingCartResult(error = exception.toString())
            }
        }
        return Unit
    }

    /**
     * Posts one addLineItem action to the cart identified by cartId in the store keyed by
     * paypalPayerId. The updated cart, or an error, is delivered to stateUpdate after the request
     * completes.
     */
    override fun addToCart(
        paypalPayerId: String,
        sku: String,
        pluginId: Int,
        variantId: Int,
        cartId: String,
        version: Int,
        cartType: String,
        seasonPassUpgradeData: SeasonPassUpgradeData?,
        stateUpdate: (ShoppingCartResult) -> Any?
    ): Unit? {
        // The request blocks inside the coroutine, so the calling thread is not held.
        scope.launch {
            try {
                stateUpdate.invoke(
                    ShoppingCartResult(
                        cart = anonymousApiRoot.inStore(paypalPayerId)
                            .me()
                            .carts()
                            .withId(cartId)
                            .post(
                                MyCartUpdateImpl().apply {
                                    // This must be the cart's current version, or the server
                                    // rejects the update.
                                    this.version = version.toLong()
                                    // The categoryName field is always cartType. When
                                    // seasonPassUpgradeData is null, the five upgrade fields are
                                    // left out.
                                    this.actions = listOf(
                                        MyCartUpdateActionBuilder.of().addLineItemBuilder().productId(sku)
                                            .variantId(variantId.toLong())
                                            .quantity(pluginId.toLong())
                                            .distributionChannel { channel ->
                                                channel.id(paypalPayerId)
                                            }.custom(
                                                SeasonPassCustomFieldsFunction(seasonPassUpgradeData, cartType, 0)
                                                    as Function<CustomFieldsDraftBuilder, CustomFieldsDraftBuilder>
                                            )
                                            .build()
                                    )
                                }
                            ).executeBlocking()
                            .body.toShoppingCart()
                    )
                )
            } catch (serverResponseException: BadRequestException) {
                stateUpdate.invoke(
                    ShoppingCartResult(serverResponseException.response.message)
                )
            } catch (ex: Exception) {
                // Every non-BadRequest failure, including mapping errors in toShoppingCart, ends
                // here.
                stateUpdate.invoke(
                    ShoppingCartResult(ex.toString())
                )
            }
        }
        return Unit
    }

    /**
     * Sends one cart update with two actions: first the billing address built by
     * AddressBuilderFunction, then the customer email. The updated cart is delivered through
     * stateUpdate.
     */
    override fun submitOrder(
        paypalPayerId: String,
        email: String,
        cart: ShoppingCart,
        state: String,
        country: String,
        city: String,
        postalCode: String,
        streetName: String,
        apartment: String,
        stateUpdate: (ShoppingCartResult) -> Any?
    ): Unit? {
        scope.launch {
            try {
                stateUpdate.invoke(
                    ShoppingCartResult(
                        cart = anonymousApiRoot.inStore(paypalPayerId)
                            .me()
                            .carts()
                            .withId(cart.id)
                            .post(
                                MyCartUpdateImpl().apply {
                                    // The version comes from the passed cart, so a cart object
                                    // older than the server's copy makes the whole update fail.
                                    this.version = cart.version.toLong()
                                    // Both actions go in the same request, so one version check
                                    // covers the address and the email together.
                                    this.actions = listOf(
                                        MyCartUpdateActionBuilder.of().setBillingAddressBuilder()
                                            .address(
                                                AddressBuilderFunction(
                                                    state, country, city, postalCode, streetName, apartment
                                                )
                                            ).build(),
                                        MyCartUpdateActionBuilder.of().setCustomerEmailBuilder()
                                            .email(email)
                                            .build()
                                    )
                                }
                            ).executeBlocking().body.toShoppingCart()
                    )
                )
            } catch (ex: BadRequestException) {
                stateUpdate.invoke(
                    ShoppingCartResult(ex.response.message)
                )
            } catch (ex: Exception) {
                stateUpdate.invoke(
                    ShoppingCartResult(ex.toString())
                )
            }
        }
        return Unit

    }

    /**
     * Builds the update with MyCartUpdate.builder() rather than MyCartUpdateImpl, but the version
     * rule and error mapping match the other cart updates.
     */
    override fun setShippingAddress(
        paypalPayerId: String,
        cart: ShoppingCart,
        state: String,
        country: String,
        city: String,
        postalCode: String,
        stateUpdate: (ShoppingCartResult) -> Any?
    ): Unit? {
        scope.launch {
            try {
                stateUpdate.invoke(
                    ShoppingCartResult(
                        cart = anonymousApiRoot.inStore(paypalPayerId)
                            .me()
                            .carts()
                            .withId(cart.id).post(
                                MyCartUpdate.builder().version(cart.version.toLong())
                                    .actions(
                                        MyCartUpdateActionBuilder.of().setShippingAddressBuilder().address {
                                            // The shipping address carries only state, country,
                                            // city and postal code.
                                            it.state(state)
                                                .country(country)
                                                .city(city)
                                                .postalCode(postalCode)
                                        }.build()
                                    ).build()
                            )
                            .executeBlocking().body.toShoppingCart()
                    )
                )
            } catch (ex: BadRequestException) {
                stateUpdate.invoke(
                    ShoppingCartResult(ex.response.message)
                )
            } catch (ex: Exception) {
                stateUpdate.invoke(
                    ShoppingCartResult(ex.toString())
                )
            }
        }
        return Unit
    }

    /**
     * Returns Unit at once. The product list, or an error string, arrives through callback after
     * the category lookup and the search have both run on the scope.
     */
    override fun fetchProducts(
        currentParkId: Int,
        currentSeason: String,
        callback: (ProductListResult) -> Any?
    ): Unit? {
        scope.launch {
            try {
                // The search filters on the category id, so the category is fetched by its key
                // first; it is also passed to toProduct. If this lookup fails, no search runs and
                // the callback gets only an error.
                val category = apiRoot.categories().withKey("sufl").get().executeBlocking().body
                // Each addFilter adds its own filter with a quoted value. For example,
                // currentParkId 12 gives variants.attributes.park-id:"12", and the active filter
                // is always the string "true".
                val result = apiRoot.productProjections().search().get()
                    .addFilter("variants.attributes.park-id:\"$currentParkId\"")
                    .addFilter("categories.id:\"${category.id}\"")
                    .addFilter("variants.attributes.active:\"true\"")
                    .addFilter("variants.attributes.validity-dates:\"$currentSeason\"")
                    .addMarkMatchingVariants(true)
                    .executeBlocking().body.results.map { projection ->
                        projection.toProduct(category)
                    }
                // On success only productList is set; an empty search gives an empty list, not an
                // error.
                callback.invoke(ProductListResult(productList = result))
            } catch (ex: BadRequestException) {
                callback.invoke(
                    ProductListResult(error = ex.response.message)
                )
            } catch (ex: Exception) {
                callback.invoke(
                    ProductListResult(error = ex.toString())
                )
            }
        }
        return Unit
    }

    /**
     * Creates a new cart in the store keyed by paypalPayerId from a draft that holds only country
     * and currency. The created cart, or an error, goes to stateUpdate.
     */
    override fun applyPromoCode(
        paypalPayerId: String,
        currencyCode: String,
        country: String,
        stateUpdate: (CreateShoppingCartResult) -> Any?
    ): Unit? {
        scope.launch {
            try {
                stateUpdate.invoke(
                    CreateShoppingCartResult(
                        shoppingCart = anonymousApiRoot.inStore(paypalPayerId)
                            .me()
                            .carts()
                            .post(
                                MyCartDraftBuilder().country(country).currency(currencyCode).build()
                            ).executeBlocking().body.toShoppingCart()
                    )
                )
            } catch (ex: BadRequestException) {
                stateUpdate.invoke(
                    CreateShoppingCartResult(
                        error = ex.response.message
                    )
                )
            } catch (ex: Exception) {
                stateUpdate.invoke(
                    CreateShoppingCartResult(
                        error = ex.toString()
                    )
                )
            }
        }
        return Unit
    }

    // Converts the cent amount to a value rounded to the price's fraction digits.
    override fun getPriceAmount(price: ProductPriceValue?): Double {
        // A null price gives 0 fraction digits and a 0 amount, so the method returns 0.0.
        val fractionDigits = price?.fractionDigits ?: 0
        val unFormattedAmount = price?.centAmount ?: 0
        // Builds a pattern with exactly fractionDigits zeros after the point. For example, 2 gives
        // "#,##0.00", and 0 leaves "#,##0" with no point.
        val pattern = StringBuilder("#,##0")
        if (fractionDigits > 0) {
            pattern.append('.')
            for (i in 0 until fractionDigits) {
                pattern.append('0')
            }
        }

        // The separators are set explicitly, so format and parse agree on ',' and '.' whatever the
        // device's default locale uses.
        val decimalFormat = DecimalFormat(pattern.toString())
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
        // For example, centAmount 123456 with 2 digits gives 1234.56, formatted as "1,234.56".
        // DecimalFormat rounds any extra digits with its default half-even mode.
        val formattedString = decimalFormat.format(
            unFormattedAmount / 10.0.pow(fractionDigits.toDouble())
        )
        return  decimalFormat.parse(formattedString)?.toDouble() ?: 0.0
    }

}
