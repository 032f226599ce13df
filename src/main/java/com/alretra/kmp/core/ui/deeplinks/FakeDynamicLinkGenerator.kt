/*
 * Implements DynamicLinkGenerator; with nothing to override, the class stays empty.
 */
package com.alretra.kmp.core.ui.deeplinks

public class FakeDynamicLinkGenerator : DynamicLinkGenerator
