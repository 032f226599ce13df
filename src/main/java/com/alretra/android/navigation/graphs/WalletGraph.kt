/*
 * Defines the wallet graph, whose route is the default wallet list destination.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.wallet.navigation.WalletDestination

object WalletGraph : Graph() {
    override val route: Destination = WalletDestination.WalletList()
}
