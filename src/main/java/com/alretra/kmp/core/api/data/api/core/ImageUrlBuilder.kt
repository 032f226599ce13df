/*
 * Declares ImageUrlBuilder as a public object with no members.
 */
package com.alretra.kmp.core.api.data.api.core

object ImageUrlBuilder
