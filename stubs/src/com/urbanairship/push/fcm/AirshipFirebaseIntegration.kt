// Stand-in for the Airship SDK's FCM module (com.urbanairship.push.fcm, not served here): hands the FCM
// token to the SDK.
package com.urbanairship.push.fcm

import android.content.Context
import com.urbanairship.Airship

object AirshipFirebaseIntegration {

    /** Keeps the new FCM [token] as the push token, once the SDK has taken off. */
    @JvmStatic
    fun processNewToken(context: Context, token: String) {
        if (Airship.isFlying) Airship.push.pushToken = token
    }
}
