package com.alretra.kmp.profile.data

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.dao.LocalFolioDao
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.domain.profile.EmailPreCheck
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.profile.UserProfile
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.profile.data.local.CustomerLocalDataSource
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

class DefaultProfileRepository(
    private val remoteDateSource: ProfileApi,
    private val localDataSource: CustomerLocalDataSource,
    private val store: CustomerStore,
    private val amplifyDataSource: AmplifyDataSource,
    val sessionManagerDao: SessionManagerDao,
    val dispatcherProvider: DispatcherProvider,
    val alreTraDb: AlreTraDb,
    private val eventBus: EventBus,
    private val localFolioDao: LocalFolioDao,
    private val storeClearables: List<StoreClearable>
) : ProfileRepository {
    suspend fun getUserCognitoProfile(): UserProfile? =
        amplifyDataSource.fetchUserProfile()?.run {
            UserProfile(
                id, email, familyName, givenName, birthDay, phoneNumber, isEmailVerified, username
            )
        }

    override suspend fun isValidUser(customer: Customer): ProfileRepository.UserValidationResult {
        // Birth dates on or before this cutoff count as missing
        val point = DateTimeUtils.parseDate("MM/dd/yyyy", "01/01/1901")
        // A full date-time such as "1990-05-14T00:00:00" parses here; a plain "1990-05-14" throws
        // and is retried with the date-only pattern below, which may still give null.
        val nowDob: LocalDate? = try {
            LocalDateTime.parse(customer.birthDate).date
        } catch (e: Exception) {
            DateTimeUtils.parseDate(
                inputFormat = "yyyy-MM-dd",
                inputDate = customer.birthDate
            )
        }

        val failFields = buildList {
            // A null birth date or a null cutoff also fails the birth date check.
            if (nowDob == null || point == null || nowDob <= point) {
                add("birthdate")
            }
            if (customer.profileUid.isBlank()) {
                add("cuid")
            }
            // A null profile counts as unverified, so a non-blank email still fails without a
            // verified profile.
            val isEmailVerified = getUserCognitoProfile()?.isEmailVerified == true
            if (customer.email.isBlank() || !isEmailVerified) {
                add("email")
            }
            if (customer.lastName.isBlank()) {
                add("lastName")
            }
            if (customer.firstName.isBlank()) {
                add("firstName")
            }
        }

        // The user is valid only when no check failed; names appear in check order, e.g.
        // ["birthdate", "email"].
        return ProfileRepository.UserValidationResult(failFields.isEmpty(), failFields)
    }

    override suspend fun listenForAuthState() {
        amplifyDataSource.listenAuthState {
            CoroutineScope(dispatcherProvider.default).launch {
                if (!isLoggedIn()) { // If user is logged out
                    // Clearing and navigation run in separate coroutines, so the login screen
                    // may show before clearing ends.
                    CoroutineScope(dispatcherProvider.default).launch { clearDb() }
                    CoroutineScope(dispatcherProvider.default).launch {
                        eventBus.publish(RootDestinationChange(destination = RootDestination.Login))
                    }
                }
            }
        }
    }

    override suspend fun updateCustomerProfile(
        firstName: String,
        lastName: String,
        phone: String,
        siteCode: String,
        birthDate: String
    ): ApiResponse<*> {
        val cuid = localDataSource.getProfileCode()
        val response = remoteDateSource.updateCustomerProfile(
            firstName = firstName,
            lastName = lastName,
            siteCode = siteCode,
            profileCode = cuid,
            phone = phone,
            birthDate = birthDate
        )
        // The local copy changes only after the server accepts the update; a failed response
        // passes through unchanged.
        if (response is ApiResponse.Success) {
            localDataSource.updateLocalCustomer(
                firstName = firstName,
                lastName = lastName,
                siteCode = siteCode,
                phone = phone,
                cuid = cuid,
                birthDate = birthDate
            )
            // On success the caller gets true, not the server's body.
            return ApiResponse.Success(true)
        }
        return response
    }

    override suspend fun getAccessToken(): String? = localDataSource.getAccessToken()

    override suspend fun setLegacyPassesAsMigrated(barcodes: List<String>) {
        localFolioDao.setLegacyPassesAsMigrated(barcodes)
    }

    override fun observeUserName(): Flow<String> = localDataSource.observeUserName()

    override fun observeProfile(forceRefresh: Boolean): Flow<StoreReadResponse<Customer>> {
        // A cached read emits stored data without fetching; a fresh read always goes to the
        // source.
        val storeRequest = if (!forceRefresh) {
            StoreReadRequest.cached(
                key = Unit,
                refresh = false
            )
        } else {
            StoreReadRequest.fresh(key = Unit)
        }
        return store.stream(storeRequest)
    }

    override suspend fun deleteUser(): ApiResponse<Unit> {
        return remoteDateSource.deleteAccount()
    }

    override suspend fun getUnmigratedSFLegacyPasses(): List<String?> {
        // Media numbers can be null, so the list holds nullable entries.
        return localFolioDao.getUnmigratedSFLegacyPasses().map { it.mediaNumber }
    }

    override suspend fun emailPreCheck(email: String, recaptchaToken: String): ApiResponse<EmailPreCheck> {
        return when (val response = remoteDateSource.emailPreCheck(email, recaptchaToken)) {
            is ApiResponse.Success -> ApiResponse.Success(
                EmailPreCheck(
                    exists = response.data.exists,
                    status = response.data.status
                )
            )

            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }

    override suspend fun signOutUser(callback: (Boolean) -> Unit) {
        amplifyDataSource.signOut { success ->
            CoroutineScope(dispatcherProvider.default).launch {
                clearDb()
                sessionManagerDao.clearSession()
                eventBus.publish(RootDestinationChange(destination = RootDestination.Login))
                callback(success)
            }
        }
    }

    override suspend fun isLoggedIn(): Boolean {
        return amplifyDataSource.getCurrentUser().isCompleted
    }

    override suspend fun setAllFoliosMigrated() {
        localFolioDao.setAllFoliosMigrated()
    }

    private suspend fun clearDb() {
        withContext(dispatcherProvider.default) {
            // Store caches are cleared before the tables are wiped; the wipe runs in one
            // transaction.
            storeClearables.forEach { it.clearStore() }
            alreTraDb.transaction {
                // Wipes the locally cached data and resets the home park flag.
                with(alreTraDb) {
                    poiDbModelQueries.deleteAll()
                    waitTimeDbModelQueries.deleteAll()
                    venueStatusDbModelQueries.deleteAll()
                    parkProductListTableQueries.deleteAll()
                    // The park list is kept; only its home park flag is reset.
                    parkListQueries.resetHomePark()
                    parkConfigQueries.deleteAll()
                    operatingHoursQueries.deleteAllOperatingHours()
                    featuredPoiQueries.deleteAll()
                    favouritePoiQueries.deleteAll()
                    customerQueries.deleteAll()
                    walletTicketTableQueries.deleteAll()
                    folioDbModelQueries.deleteAll()
                    parkingQueries.deleteParkingLocation()
                    lastRequestQueries.deleteAllExcept(emptyList())
                    addOnModelQueries.deleteAll()
                    loyaltyEntitlementsModelQueries.deleteAll()
                    perksModelQueries.deleteAll()
                }
            }
        }
    }
}
