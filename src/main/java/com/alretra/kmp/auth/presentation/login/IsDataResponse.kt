/*
 * A suspending predicate that is true only when a Store read response is a Data emission.
 */
package com.alretra.kmp.auth.presentation.login

import org.mobilenativefoundation.store.store5.StoreReadResponse

private object IsDataResponse : suspend (StoreReadResponse<Any?>) -> Boolean {

    override suspend fun invoke(response: StoreReadResponse<Any?>): Boolean = response is StoreReadResponse.Data
}
