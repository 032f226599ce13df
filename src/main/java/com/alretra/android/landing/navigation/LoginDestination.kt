package com.alretra.android.landing.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed class LoginDestination: Destination() {
    /**
     * Email defaults to empty, so Login needs no argument.
     */
    @Serializable
    data class Login(val emailId: String = "") : LoginDestination()

    /**
     * Unlike Login, SignUp requires an email.
     */
    @Serializable
    data class SignUp(val emailId: String) : LoginDestination()
}
