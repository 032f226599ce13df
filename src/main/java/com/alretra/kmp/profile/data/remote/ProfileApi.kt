package com.alretra.kmp.profile.data.remote

import com.alretra.kmp.profile.data.remote.model.NetworkCustomer
import com.alretra.kmp.profile.data.remote.model.NetworkCustomerUpdate
import com.alretra.kmp.profile.data.remote.model.NetworkEmailPreCheckResponse
import com.skydoves.sandwich.ApiResponse

/**
 * Interface that provides remote operations for customers.
 */
interface ProfileApi {

    /**
     * Every call returns an ApiResponse, so callers must check for a failure.
     */
    suspend fun emailPreCheck(
        email: String,
        recaptchaToken: String,
    ): ApiResponse<NetworkEmailPreCheckResponse>

    suspend fun getCustomerProfile(): ApiResponse<NetworkCustomer>

    suspend fun deleteAccount(): ApiResponse<Unit>

    suspend fun updateCustomerProfile(
        profileCode: String,
        firstName: String,
        lastName: String,
        phone: String,
        siteCode: String,
        birthDate: String,
    ): ApiResponse<NetworkCustomerUpdate>

}
