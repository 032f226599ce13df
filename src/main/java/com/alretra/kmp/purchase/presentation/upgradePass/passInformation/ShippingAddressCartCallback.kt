package com.alretra.kmp.purchase.presentation.upgradePass.passInformation

import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult

/**
 * Holds the upgrade's cart details so they can be passed on once the cart-creation result arrives.
 */
internal class ShippingAddressCartCallback(
    private val viewModel: PassInformationViewModel,
    private val parkId: String,
    private val quantity: Int,
    private val seasonPassId: Int,
    private val type: String,
    private val upgradeData: SeasonPassUpgradeData
) : (CreateShoppingCartResult) -> Unit {
    override fun invoke(createShoppingCartResult: CreateShoppingCartResult) {
        // A null or empty error shows nothing. Any other error raises the generic alert and
        // schedules its dismissal, but does not stop the shipping-address step below.
        createShoppingCartResult.error?.takeIf { it.isNotEmpty() }?.let {
            viewModel.updateState { state -> PassInformationStateReducer(viewModel, 2)(state) }
            viewModel.launchDefault { viewModel.dismissSnackState() }
        }
        // The shipping address is set even when no cart came back
        val cart = createShoppingCartResult.shoppingCart
        viewModel.setShippingAddress(
            cart = cart,
            parkId = parkId,
            quantity = quantity,
            seasonPassId = seasonPassId,
            type = type,
            data = upgradeData
        )
    }
}
