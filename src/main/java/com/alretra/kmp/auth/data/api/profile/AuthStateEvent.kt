/*
 * Closed set of auth state changes; Other carries any unlisted event by name.
 */
package com.alretra.kmp.auth.data.api.profile

sealed class AuthStateEvent {
    data object SignIn : AuthStateEvent()
    data object SignOut : AuthStateEvent()
    data object SessionExpired : AuthStateEvent()
    data class Other(val name: String) : AuthStateEvent()
}
