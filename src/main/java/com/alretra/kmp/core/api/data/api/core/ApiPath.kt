/*
 * Holds the path segment that LanguageInterceptor matches for mobile API requests.
 */
package com.alretra.kmp.core.api.data.api.core

@Suppress("UndocumentedPublicClass", "Unused")
internal object ApiPath
{
    internal const val MOBILE_API = "mobileapi"
}
