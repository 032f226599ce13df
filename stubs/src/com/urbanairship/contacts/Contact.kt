// Stand-in for the Airship SDK (com.urbanairship.contacts, not served here): the user the device is
// associated with, kept on the device.
package com.urbanairship.contacts

import android.content.SharedPreferences

class Contact(private val preferences: SharedPreferences) {

    /** The external ID the contact was identified with, null for an anonymous contact. */
    val namedUserId: String?
        get() = preferences.getString(NAMED_USER_ID, null)

    /** Associates the device with the user [externalId]. */
    fun identify(externalId: String) {
        preferences.edit().putString(NAMED_USER_ID, externalId).apply()
    }

    /** Goes back to an anonymous contact. */
    fun reset() {
        preferences.edit().remove(NAMED_USER_ID).apply()
    }

    private companion object {
        const val NAMED_USER_ID = "com.urbanairship.contacts.NAMED_USER_ID"
    }
}
