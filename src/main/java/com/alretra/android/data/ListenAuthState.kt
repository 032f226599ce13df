/*
 * Collects Amplify Hub events on the auth channel, maps each event name to an AuthStateEvent and
 * calls the listener on the main dispatcher.
 */
package com.alretra.android.data

import com.amplifyframework.hub.HubChannel
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.data.api.profile.AuthStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun listenAuthState(listener: (AuthStateEvent) -> Unit) {
    Amplify.Hub.subscribe(HubChannel.AUTH).collect {
        when (it.name) {
            "SIGNED_OUT" -> {
                // withContext suspends until the listener returns, so the next event is handled
                // only after this one.
                withContext(context = Dispatchers.Main) {
                    listener(AuthStateEvent.SignOut)
                }
            }
            "SIGNED_IN" -> {
                withContext(context = Dispatchers.Main) {
                    listener(AuthStateEvent.SignIn)
                }
            }
            "SESSION_EXPIRED" -> {
                withContext(context = Dispatchers.Main) {
                    listener(AuthStateEvent.SessionExpired)
                }
            }
            else -> {
                // Any other event name is passed on unchanged inside Other, so the listener still
                // receives it.
                withContext(context = Dispatchers.Main) {
                    listener(AuthStateEvent.Other(it.name))
                }
            }
        }
    }
}
