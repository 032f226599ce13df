/*
 * Defines the checkout graph object, whose route is CheckoutDestination.OrderSummery.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.checkout.navigation.CheckoutDestination
import com.alretra.android.core.ui.navigation.Graph

object CheckoutGraph : Graph() {
    override val route: CheckoutDestination = CheckoutDestination.OrderSummery
}
