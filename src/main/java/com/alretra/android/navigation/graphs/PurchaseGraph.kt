/*
 * Declares a singleton navigation graph whose route is the purchase listing destination.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.purchases.navigation.PurchaseDestination

object PurchaseGraph : Graph() {
    /**
     * This destination instance is created once, when the object first initializes.
     */
    override val route: PurchaseDestination = PurchaseDestination.PurchaseListing()
}
