/*
 * Koin module that builds one shared Json configuration and two Ktor clients on an
 * HttpClientEngine that some other module supplies. One client is plain; the other, under a name
 * qualifier, adds HTTP Basic auth. The Basic auth credentials are chosen from build-type strings.
 * Both clients log everything only on a DEBUG build. The language and analytics interceptors are
 * built on the unqualified client.
 */
package com.alretra.kmp.core.api.di

import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.api.data.api.core.AnalyticsInterceptor
import com.alretra.kmp.core.api.data.api.core.LanguageInterceptor
import com.alretra.kmp.core.api.utils.HttpLogger
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.environment.model.Build
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.basic
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coreApiModule = module {
    // ignoreUnknownKeys keeps decoding from failing on extra response fields. coerceInputValues
    // swaps a null or unknown enum value for the property default, where one exists.
    single<Json> {
        Json {
            ignoreUnknownKeys = true
            prettyPrint = false
            isLenient = true
            encodeDefaults = true

            coerceInputValues = true
            explicitNulls = true
        }
    }

    // Resolving HttpClient without a qualifier returns this client, not the Basic auth one.
    single<HttpClient> {
        HttpClient(get<HttpClientEngine>()) {
            install(ContentNegotiation) {
                json(get())
            }

            install(Logging) {
                logger = HttpLogger
                // The level is read once, when the singleton is created, so any build other than
                // DEBUG logs nothing.
                level = if (EnvironmentUtils.findBuildByConfigKey() == Build.DEBUG)
                    LogLevel.ALL
                else
                    LogLevel.NONE
            }
        }
    }

    // Callers must ask for named("basicAuthClient") to get this client.
    single<HttpClient>(named("basicAuthClient")) {
        HttpClient(get<HttpClientEngine>()) {
            install(Auth) {
                basic {
                    // Username and password are picked by the current build type
                    credentials {
                        // A build type other than "release", "debug" or "uat" falls back to the
                        // UAT username and password.
                        BasicAuthCredentials(
                            when (EnvironmentUtils.getBuildType()) {
                                "release" -> AlreTraBuildConfig.basicAuthUsernameRelease
                                "debug" -> AlreTraBuildConfig.basicAuthUsernameDebug
                                "uat" -> AlreTraBuildConfig.basicAuthUsernameUat
                                else -> AlreTraBuildConfig.basicAuthUsernameUat
                            },
                            when (EnvironmentUtils.getBuildType()) {
                                "release" -> AlreTraBuildConfig.basicAuthPasswordRelease
                                "debug" -> AlreTraBuildConfig.basicAuthPasswordDebug
                                "uat" -> AlreTraBuildConfig.basicAuthPasswordUat
                                else -> AlreTraBuildConfig.basicAuthPasswordUat
                            }
                        )
                    }
                    // Returning true sends the Authorization header with the first request instead
                    // of waiting for a 401 challenge.
                    sendWithoutRequest { true }
                }
            }
            install(ContentNegotiation) {
                json(get())
            }

            install(Logging) {
                logger = HttpLogger
                level = if (EnvironmentUtils.findBuildByConfigKey() == Build.DEBUG)
                    LogLevel.ALL
                else
                    LogLevel.NONE
            }
        }
    }

    // get() for httpClient resolves the plain client without Basic auth.
    single<LanguageInterceptor> {
        LanguageInterceptor(
            httpClient = get(),
            localeProvider = get(),
        )
    }

    single<AnalyticsInterceptor> {
        AnalyticsInterceptor(
            httpClient = get(),
            analyticsBridge = get(),
        )
    }
}
