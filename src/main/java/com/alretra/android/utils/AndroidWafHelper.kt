/*
 * Builds the token provider for the AWS WAF mobile SDK and relays its tokens to shared code
 * through a callback. The integration URL and domain are both chosen from the build type. init
 * must run before handleResult, because the provider is a lateinit field that is set only in init.
 */
package com.alretra.android.utils

import android.content.Context

import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.domain.waf.WafKmpHelper
import com.alretra.kmp.core.environment.EnvironmentUtils

import java.net.URL

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AndroidWafHelper : KoinComponent, WafKmpHelper {
    private val context: Context by inject()
    private lateinit var wafTokenProvider: WAFTokenProvider

    override suspend fun init() {
        val applicationURL = when (EnvironmentUtils.getBuildType()) {
            "release" -> {
                URL(AlreTraBuildConfig.WAF_INTEGRATION_URL_RELEASE)
            }
            "debug" -> {
                URL(AlreTraBuildConfig.WAF_INTEGRATION_URL_DEBUG)
            }
            "uat" -> {
                URL(AlreTraBuildConfig.WAF_INTEGRATION_URL_UAT)
            }
            else -> {
                // Any build type other than release or debug, including unknown ones, uses the UAT
                // endpoint, and the domain choice below follows the same rule.
                URL(AlreTraBuildConfig.WAF_INTEGRATION_URL_UAT)
            }
        }

        val domainName = when (EnvironmentUtils.getBuildType()) {
            "release" -> {
                AlreTraBuildConfig.WAF_DOMAIN_RELEASE
            }
            "debug" -> {
                AlreTraBuildConfig.WAF_DOMAIN_DEBUG
            }
            "uat" -> {
                AlreTraBuildConfig.WAF_DOMAIN_UAT
            }
            else -> {
                AlreTraBuildConfig.WAF_DOMAIN_UAT
            }
        }

        val config = WAFConfiguration.builder()
            .applicationIntegrationURL(applicationURL)
            .domainName(domainName)
            .backgroundRefreshEnabled(true)
            .build()
        wafTokenProvider = WAFTokenProvider(context, config)
        return Unit
    }

    override suspend fun handleResult(result: (Result<String>) -> Unit) {
        // The token handed to the handler is passed on as Result.success; no failure result is
        // produced here.
        wafTokenProvider.onTokenReady(
            WafTokenResultHandler { token -> result(Result.success(token)) },
        )
        return Unit
    }
}
