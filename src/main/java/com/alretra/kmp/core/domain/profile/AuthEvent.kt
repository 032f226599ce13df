/*
 * Sealed set of authentication events; Other carries any further event under a nullable name.
 */
package com.alretra.kmp.core.domain.profile

sealed class AuthEvent {
    data object SignIn : AuthEvent()
    data object SignOut : AuthEvent()

    data object SessionExpired : AuthEvent()
    data class Other(val name: String?) : AuthEvent()
}
