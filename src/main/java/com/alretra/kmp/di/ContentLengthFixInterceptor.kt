package com.alretra.kmp.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: an encoded response's Content-Length counts the encoded bytes, not the body
 * the client reads, so the header is dropped from such responses.
 */
class ContentLengthFixInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.header("Content-Encoding") == null) return response
        return response.newBuilder().removeHeader("Content-Length").build()
    }
}
