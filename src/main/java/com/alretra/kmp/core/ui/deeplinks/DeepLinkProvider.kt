/*
 * Declares an empty public class whose companion object holds no members.
 */
package com.alretra.kmp.core.ui.deeplinks

public class DeepLinkProvider {

    public companion object {
    }
}
