// Stand-in for Google Wallet's Pay API (com.google.android.gms.pay, play-services-pay, not served here): the
// members the app calls. savePasses keeps the passes it is handed, as the wallet app saves them, and answers
// the activity's result registry with RESULT_OK for the request code, as the wallet app's save screen answers
// once they are saved.
package com.google.android.gms.pay

import android.app.Activity
import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArrayList

interface PayClient {
    fun savePasses(json: String, activity: Activity, requestCode: Int)
}

object Pay {
    /** The passes' JSON handed to savePasses, oldest first. */
    val savedPasses: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    fun getClient(activity: Activity): PayClient = object : PayClient {
        override fun savePasses(json: String, activity: Activity, requestCode: Int) {
            savedPasses.add(json)
            (activity as? ComponentActivity)?.activityResultRegistry?.dispatchResult(requestCode, Activity.RESULT_OK, null)
        }
    }
}
