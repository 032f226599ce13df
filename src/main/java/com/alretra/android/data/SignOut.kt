/*
 * Signs the current user out through Amplify Auth and hands the result to the callback.
 */
package com.alretra.android.data

import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.kotlin.core.Amplify

internal suspend fun signOut(callback: (AuthSignOutResult) -> Unit) {
    callback(Amplify.Auth.signOut())
}
