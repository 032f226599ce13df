/*
 * Declares ApiKeys as an internal object with no members.
 */
package com.alretra.kmp.core.api.data.api.core

@Suppress("UndocumentedPublicClass", "Unused")
internal object ApiKeys
