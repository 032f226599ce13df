package com.alretra.kmp.home.domain

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadResponse

class HomeParkReselectionValidator(
    private val profileRepository: ProfileRepository,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val settingsDao: SettingsDao,
) {

    private suspend fun getCustomer(): Customer? {
        // Wait for the first response that is not Loading.
        val response = profileRepository.observeProfile(false)
            .filterNot { it is StoreReadResponse.Loading }
            .first()
        return response.dataOrNull()
    }

    /**
     * Persists that the user has been shown (or should not be shown again) the home-park
     * reselection prompt for this account.
     */
    suspend fun markPrompted() {
        // Without a profile, nothing is stored and the prompt may show again later.
        val customer = getCustomer() ?: return
        // This must match the key built in shouldShowReselectionPrompt, and scoping it by
        // profileId tracks each account separately.
        val userScopedKey = "AlreTra:HomeParkReselectionPrompted:${customer.profileId}"
        settingsDao.settings.putBoolean(userScopedKey, true)
    }

    /**
     * Returns whether we should show the home-park reselection prompt for this user.
     * Validates session, remote config (feature on + list non-empty), a customer profile is available,
     * user's siteCode is in config (case-insensitive), and we haven't already
     * prompted this user (one-time per account).
     */
    suspend fun shouldShowReselectionPrompt(): Boolean {
        val sessionValid = profileRepository.isLoggedIn()
        if(!sessionValid) return false // If is not a validated active session return false

        // Validate config: feature flag and non-empty codes
        val config = remoteConfigHelper.getHomeParkReselectionConfig()
        // This is checked before the profile is loaded, so a disabled feature never waits on the
        // profile.
        if (!config.enabled || config.codes.isEmpty()) return false

        // Validate customer profile is available
        val customer = getCustomer() ?: return false

        // One-time per user: skip if already prompted
        val userScopedKey = "AlreTra:HomeParkReselectionPrompted:${customer.profileId}"

        // Handle "Signup then Login" case: If we just signed up, the flag might exist in Pending state.
        // We check and consume it now to prevent prompt on first login.
        val prefs = settingsDao.settings
        val pendingEmail = settingsDao.pendingHomeParkReselectionSignupEmail

        // Only the customer email is trimmed. A match marks this account as prompted for good and
        // consumes the pending email, so a sign-up followed by login never prompts.
        if (!pendingEmail.isNullOrBlank() && pendingEmail.equals(customer.email.trim(), ignoreCase = true)) {
             prefs.putBoolean(userScopedKey, true)
             settingsDao.pendingHomeParkReselectionSignupEmail = null
             return false // Don't prompt here
        }
        // A pending email that does not match is dropped as well, so it only applies to the first
        // profile checked after it was set.
        if (!pendingEmail.isNullOrBlank()) {
            // Clear if email doesn't match (stale state cleanup)
            settingsDao.pendingHomeParkReselectionSignupEmail = null
        }

        // Customer siteCode in config list (case-insensitive)
        val siteCode = customer.siteCode

        val inConfigList = config.codes.any { it.equals(siteCode, ignoreCase = true) }
        if (!inConfigList) return false

        val alreadyPrompted = prefs.getBoolean(userScopedKey, false)
        return !alreadyPrompted
    }
}
