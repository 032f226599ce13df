package com.alretra.kmp.purchase.presentation.upgradePass.passInformation

import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult

/**
 * Holds the entered form values so they can be passed on once the cart-creation result arrives.
 */
class ShippingAddressCartCallback(
    private val viewModel: PassInformationViewModel,
    private val firstName: String,
    private val birthYear: Int,
    private val birthMonth: Int,
    private val lastName: String,
    private val upgradeData: SeasonPassUpgradeData
) : (CreateShoppingCartResult) -> Unit {
    override fun invoke(createShoppingCartResult: CreateShoppingCartResult) {
        // A null or empty error shows nothing. Any other error raises the generic alert and
        // schedules its dismissal, but does not stop the shipping-address step below.
        createShoppingCartResult.error?.takeIf { it.isNotEmpty() }?.let {
            viewModel.updateState(PassInformationStateReducer(viewModel, 2))
            viewModel.launchDefault { dismissSnackState(viewModel) }
        }
        // The shipping address is set even when no cart came back
        val cart = createShoppingCartResult.shoppingCart
        viewModel.launchDefault {
            setShippingAddress(
                cart = cart,
                viewModel = viewModel,
                firstName = firstName,
                birthYear = birthYear,
                birthMonth = birthMonth,
                lastName = lastName,
                upgradeData = upgradeData
            )
        }
    }
}
