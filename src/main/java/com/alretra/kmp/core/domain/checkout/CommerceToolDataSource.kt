package com.alretra.kmp.core.domain.checkout

import com.alretra.kmp.checkout.presentation.payment.PaymentFlowCallback
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.events.presentation.eventlist.StateUpdateFunction
import com.alretra.kmp.purchase.data.SaleProductFilter

/**
 * Cart and checkout operations. Most return Unit? and report results through onResult callbacks, a
 * PaymentFlowCallback or a StateUpdateFunction rather than through the return value. Only
 * addToCart and getCart return a cart result, and it may be null.
 */
interface CommerceToolDataSource {

    fun changeLineItemQuantity(quantity: Int, cartId: String, lineItemId: String): Unit?

    fun updateCustomerInfo(
        cartId: String,
        cart: ShoppingCart,
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        onResult: Function1<*, *>
    ): Unit?

    fun addComboAddOns(qualified: List<*>, stateUpdate: StateUpdateFunction): Unit?

    fun createOrder(
        transactionId: String,
        cartId: String,
        cart: ShoppingCart,
        orderNotes: String,
        paymentProcessor: String,
        authCode: String,
        email: String,
        firstName: String,
        lastName: String,
        callback: PaymentFlowCallback
    ): Unit?

    fun addToCart(cartId: String, quantity: Int, variantId: Int, productId: String, distributionChannelId: String): ShoppingCartResult?

    fun addSaleProducts(numAdults: Int, cartId: String, saleProductFilter: SaleProductFilter): Unit?

    fun applyPromoCode(cartId: String, promoCode: String, currencyCode: String, onResult: Function1<*, *>): Unit?

    fun getCart(cartId: String): ShoppingCartResult?

    fun getPriceAmount(priceValue: ProductPriceValue?): Double

    /**
     * Both the cart and the season pass are identified by an id plus a version. The upgrade data
     * is optional and may be null.
     */
    fun upgradeSeasonPass(
        cartId: String,
        orderNotes: String,
        cartVersion: Int,
        quantity: Int,
        seasonPassId: String,
        seasonPassVersion: Int,
        seasonPassName: String,
        seasonPassUpgradeData: SeasonPassUpgradeData?,
        onResult: Function1<*, *>
    ): Unit?

}
