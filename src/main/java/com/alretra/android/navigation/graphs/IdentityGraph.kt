/*
 * Defines the identity graph object, whose route is a LoginDestination.Login instance.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.landing.navigation.LoginDestination

object IdentityGraph: Graph() {
    override val route: LoginDestination = LoginDestination.Login()
}
