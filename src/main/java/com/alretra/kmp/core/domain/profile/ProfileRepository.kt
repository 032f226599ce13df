package com.alretra.kmp.core.domain.profile

import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    /**
     * The emitted profile may be null.
     */
    fun observeProfile(refresh: Boolean): Flow<com.alretra.kmp.core.domain.profile.UserProfile?>

    /**
     * Returns a sandwich ApiResponse, so callers must handle both success and failure cases.
     */
    suspend fun updateProfileField(field: String, newValue: String): com.skydoves.sandwich.ApiResponse<String?>

    suspend fun deleteUser(): ApiResponse<Unit>
    suspend fun signOut()


    suspend fun validateUser(): UserValidationResult

    suspend fun refreshSession(): ApiResponse<Map<String, String>>

    suspend fun currentAuthSession(): ApiResponse<Map<String, String>>

    suspend fun updateCustomer(customer: Customer): com.skydoves.sandwich.ApiResponse<String>

    suspend fun updateValues(values: List<String>)

    /** Media numbers of the legacy passes not yet migrated. */
    suspend fun getUnmigratedSFLegacyPasses(): List<String?>

    /** Asks the back end whether an account exists for the email ([key]), with a reCAPTCHA token. */
    suspend fun emailPreCheck(key: String, value: String): ApiResponse<EmailPreCheck>

    suspend fun executeAuthenticated()

    suspend fun getAccessToken(): String?


    suspend fun deleteProfiles(onConfirmCode: (input: String) -> Unit)

    suspend fun createProfile(
        email: String,
        password: String,
        birthDate: String,
        firstName: String,
        lastName: String
    ): com.skydoves.sandwich.ApiResponse<String>

    /**
     * failedFields names the fields that failed validation, alongside the overall isValid flag.
     */
    data class UserValidationResult(
        val isValid: Boolean,
        val failedFields: List<String>
    )

}
