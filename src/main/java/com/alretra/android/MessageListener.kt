/*
 * Holds one optional callback that takes a string, invoked by senders when set.
 */
package com.alretra.android

class MessageListener {
    var callback:((String) -> Unit)? = null
}
