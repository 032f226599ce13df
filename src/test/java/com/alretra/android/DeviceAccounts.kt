package com.alretra.android

import android.app.Notification
import android.app.NotificationManager
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The code the sign-in stand-in mailed last: its notifications end in the code; the app posts others beside them. */
fun lastMailedCode(): String {
    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    return shadowOf(manager).allNotifications.mapNotNull { it.extras.getString(Notification.EXTRA_TEXT) }
        .last { it.takeLast(6).all(Char::isDigit) }.takeLast(6)
}

/** [email]'s account on the device sign-in, confirmed with the code it mails; the stub back end knows its customer by e-mail. */
fun deviceAccount(email: String, password: String) {
    runBlocking {
        val options = AuthSignUpOptions.builder().userAttributes(listOf(AuthUserAttribute(AuthUserAttributeKey.email(), email))).build()
        Amplify.Auth.signUp(email, password, options)
        Amplify.Auth.confirmSignUp(email, lastMailedCode())
    }
}
