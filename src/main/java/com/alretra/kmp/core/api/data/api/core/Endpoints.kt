/*
 * Declares Endpoints as a public object with no members.
 */
package com.alretra.kmp.core.api.data.api.core

@Suppress("UndocumentedPublicClass", "Unused")
object Endpoints
