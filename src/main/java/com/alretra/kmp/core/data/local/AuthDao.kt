/*
 * Implements EnvironmentChangeListener with no members and an empty companion.
 */
package com.alretra.kmp.core.data.local

import com.alretra.kmp.core.data.EnvironmentChangeListener

internal class AuthDao : EnvironmentChangeListener {


    companion object {

    }
}
