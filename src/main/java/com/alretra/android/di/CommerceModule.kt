package com.alretra.android.di

import com.alretra.android.utils.CTTokenStorage
import com.alretra.android.utils.TimberLoggingMiddleware
import com.fenravik.api.client.ProjectApiRoot
import com.fenravik.api.defaultconfig.ApiRootBuilder
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A commerce setting: the system property `alretra.<name>` when set. By default the API and its
 * token endpoints are the commerce part of the local stub back end (`alretra.backendUrl`, default
 * http://localhost:8080) and its project alretra-local.
 */
private fun commerceSetting(name: String, default: String): String = System.getProperty("alretra.$name") ?: default

private val commerceUrl: String
    get() = commerceSetting("commerceUrl", commerceSetting("backendUrl", "http://localhost:8080"))
private val commerceAuthUrl: String get() = commerceSetting("commerceAuthUrl", commerceUrl)
private val commerceProjectKey: String get() = commerceSetting("commerceProjectKey", "alretra-local")

private fun commerceCredentials(): ClientCredentials = ClientCredentials.of()
    .withClientId(commerceSetting("commerceClientId", "local-client-id"))
    .withClientSecret(commerceSetting("commerceClientSecret", "local-client-secret"))
    .build()

val commerceModule = module {
    // Catalog reads, authorized as the API client.
    single<ProjectApiRoot> {
        ApiRootBuilder.of()
            .defaultClient(commerceUrl)
            .withClientCredentialsFlow(commerceCredentials(), "$commerceAuthUrl/oauth/token")
            .addMiddleware(TimberLoggingMiddleware())
            .build(commerceProjectKey)
    }
    // Cart calls, under one anonymous session whose token CTTokenStorage keeps in the settings.
    single<ProjectApiRoot>(named("Anonymous")) {
        ApiRootBuilder.of()
            .defaultClient(commerceUrl)
            .withAnonymousRefreshFlow(
                commerceCredentials(),
                "$commerceAuthUrl/oauth/$commerceProjectKey/anonymous/token",
                "$commerceAuthUrl/oauth/token",
                CTTokenStorage()
            )
            .addMiddleware(TimberLoggingMiddleware())
            .build(commerceProjectKey)
    }
}
