/*
 * Turns a fixed selector and text into a log or error message only when invoked, so a caller can
 * hand the object to a logger without building the string first. Both values are set in the
 * constructor and only read by invoke, so each instance yields one kind of message. Some branches
 * read a static member before building the text. The embedded-view branches also look the text up
 * in a shared map.
 */
package androidx.navigation.internal

import androidx.camera.camera2.internal.t
import androidx.camera.core.impl.b_2
import com.urbanairship.analytics.Analytics
import com.urbanairship.android.layout.property.HexColor
import com.urbanairship.automation.utils.RetryingQueue
import com.urbanairship.embedded.EmbeddedViewManager
import com.urbanairship.iam.assets.DefaultAirshipCachedAssets

/** Builds a log message on demand; [a] selects the message and [b] is the text placed in it. */
class d(@JvmField val b: String, @JvmField val a: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Selector values 0 to 27 each have their own branch. Any other value, negative ones
        // included, goes to the else branch.
        return when (a) {
            0 -> NavDestinationImpl.b(b)
            // Branches 1 to 10 append the text directly to a fixed label. For example, a = 2 with
            // b = "abc" gives the label, a newline, then abc.
            1 -> "failed to write refreshed token back to disk at " + b
            2 -> "Chunk trailer string to sign:\n" + b
            3 -> "Calculated chunk signature: " + b
            4 -> "String to sign:\n" + b
            5 -> "Calculated signature: " + b
            6 -> "Chunk string to sign:\n" + b
            7 -> "Calculated chunk signature: " + b
            8 -> "Resolved checksum header name: " + b
            9 -> "HttpRequest:\n" + b
            10 -> "HttpResponse:\n" + b
            11 -> {
                // Reading the static field makes sure the owning class is initialized.
                Analytics.B
                b_2.y("Setting conversion send ID: ", b)
            }
            12 -> {
                Analytics.B
                b_2.y("Setting conversion metadata: ", b)
            }
            13 -> {
                HexColor.a
                t.j("Invalid color ", b, " ")
            }
            14 -> {
                RetryingQueue.k
                t.j("Operation ", b, " failed with exception. Retrying")
            }
            15 -> {
                RetryingQueue.k
                t.j("Operation ", b, " finished")
            }
            16 -> {
                RetryingQueue.k
                t.j("Operation ", b, " waiting to return")
            }
            17 -> {
                RetryingQueue.k
                t.j("Operation ", b, " returning result")
            }
            18 -> {
                RetryingQueue.k
                t.j("Operation ", b, " cancelled")
            }
            19 -> {
                // The shared map is keyed by the text itself. A missing key gives null, and string
                // concatenation then prints the count as the word null, e.g. "Embedded view 'x'
                // has null pending". A stored value that is not a List throws ClassCastException.
                val list = EmbeddedViewManager.b[b] as List<*>?
                "Embedded view '" + b + "' has " + list?.size + " pending"
            }
            20 -> {
                // Same lookup and message as the branch above, so selectors 19, 20 and 21 produce
                // identical text.
                val list = EmbeddedViewManager.b[b] as List<*>?
                "Embedded view '" + b + "' has " + list?.size + " pending"
            }
            21 -> {
                val list = EmbeddedViewManager.b[b] as List<*>?
                "Embedded view '" + b + "' has " + list?.size + " pending"
            }
            22 -> b_2.y("Execution cancelled ", b)
            23 -> {
                DefaultAirshipCachedAssets.CREATOR
                b_2.y("Failed to get cached asset url! ", b)
            }
            24 -> {
                DefaultAirshipCachedAssets.CREATOR
                b_2.y("Failed to determine if asset is cached! ", b)
            }
            25 -> {
                DefaultAirshipCachedAssets.CREATOR
                b_2.y("Failed to generate and store cached asset metadata! ", b)
            }
            26 -> b_2.y("Failed to restore cached asset! Directory does not exist! ", b)
            27 -> b_2.y("Failed to restore cached asset! ", b)
            else -> t.j("Failed to restore cached asset! ", b, ", takeOff not called!")
        }
    }
}
