/*
 * Public interface with no members beyond an empty companion object.
 */
package com.alretra.kmp.core.ui.deeplinks

public interface DynamicLinkGenerator {

    public companion object {
    }
}
