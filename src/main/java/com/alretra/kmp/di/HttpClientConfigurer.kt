/*
 * Holds the Ktor client and OkHttp engine setup as a function object whose branch is fixed by
 * blockIndex. The client branch applies the supplied ModuleInitializer, registers an engine block
 * that is a second instance with index 0, and installs response validation. The engine branch adds
 * the interceptors. The client branch reads the Context from the global Koin container, so it must
 * run only after Koin has started.
 */
package com.alretra.kmp.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanvotro.instrument.LanvoTro
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpResponseValidator
import org.koin.mp.KoinPlatform

/** Configuration blocks for the Ktor client and its OkHttp engine, selected by [blockIndex]. */
class HttpClientConfigurer(
    private val value: Any,
    private val blockIndex: Int,
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        when (blockIndex) {
            0 -> {
                val appContext = value as Context
                (target as OkHttpConfig).apply {
                    config(ModuleInitializer(4))
                    addNetworkInterceptor(ContentLengthFixInterceptor())
                    // OkHttp runs application interceptors in the order they are added, so the
                    // Chucker interceptor below sees each request after this one.
                    addInterceptor(LanvoTro.getOkHttp3Interceptor())
                    addInterceptor(
                        ChuckerInterceptor.Builder(appContext)
                            .build(),
                    )
                }
            }
            else -> {
                val okHttpAction = value as ModuleInitializer
                @Suppress("UNCHECKED_CAST")
                (target as HttpClientConfig<OkHttpConfig>).apply {
                    okHttpAction.invoke(this)
                    val appContext = KoinPlatform.getKoin().get<Context>()
                    engine(HttpClientConfigurer(appContext, 0))
                    HttpResponseValidator(ModuleInitializer(0))
                }
            }
        }
    }
}
