/*
 * Contract for stores whose contents can be wiped through one suspending call.
 */
package com.alretra.kmp.core.domain

interface StoreClearable {
    suspend fun clearStore()
}
