package com.alretra.kmp.profile.data.remote

/**
 * Interface that provides remote operations for customers.
 */
interface ProfileApi {

    /**
     * Every call returns Any?, so callers must check the runtime type themselves and handle a null
     * result.
     */
    suspend fun findProfile(
        firstName: String,
        lastName: String,
    ): Any?

    suspend fun getSites(): Any?

    suspend fun getProfiles(): Any?

    suspend fun updateCustomer(
        profileCode: String,
        firstName: String,
        lastName: String,
        phone: String,
        siteCode: String,
        birthDate: String,
    ): Any?

}
