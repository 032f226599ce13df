package com.alretra.kmp.core.domain.profile

import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface ProfileRepository {
    /**
     * A fresh read always goes to the back end; otherwise the stored customer is emitted.
     */
    fun observeProfile(forceRefresh: Boolean): Flow<StoreReadResponse<Customer>>

    /** First name of the stored customer, empty while none is stored. */
    fun observeUserName(): Flow<String>

    /**
     * Returns a sandwich ApiResponse, so callers must handle both success and failure cases.
     */
    suspend fun updateCustomerProfile(
        firstName: String,
        lastName: String,
        phone: String,
        siteCode: String,
        birthDate: String
    ): ApiResponse<*>

    suspend fun deleteUser(): ApiResponse<Unit>

    suspend fun signOutUser(callback: (Boolean) -> Unit)

    suspend fun listenForAuthState()

    suspend fun isLoggedIn(): Boolean

    suspend fun isValidUser(customer: Customer): UserValidationResult

    /** Media numbers of the legacy passes not yet migrated. */
    suspend fun getUnmigratedSFLegacyPasses(): List<String?>

    /** Asks the back end whether an account exists for the [email], with a reCAPTCHA token. */
    suspend fun emailPreCheck(email: String, recaptchaToken: String): ApiResponse<EmailPreCheck>

    suspend fun setAllFoliosMigrated()

    suspend fun getAccessToken(): String?

    suspend fun setLegacyPassesAsMigrated(barcodes: List<String>)

    /**
     * failedFields names the fields that failed validation, alongside the overall isValid flag.
     */
    data class UserValidationResult(
        val isValid: Boolean,
        val failedFields: List<String>
    )

}
