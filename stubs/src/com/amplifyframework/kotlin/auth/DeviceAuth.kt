// Stand-in for Amplify's Kotlin Auth category (com.amplifyframework.kotlin.auth, not served here). The
// Cognito sign-in service is not rebuilt: accounts are kept on the device, each confirmation or reset code
// it issues is delivered to the device as a notification, and its ID and access tokens are unsigned JWTs.
// An account may ask for a new password or a one-time code at sign-in (setSignInChallenges). A confirmed
// account's customer is made on the stub back end, as the pool's post-confirmation step would.
package com.amplifyframework.kotlin.auth

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.InvalidStateException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.auth.result.step.AuthNextUpdateAttributeStep
import com.amplifyframework.auth.result.step.AuthUpdateAttributeStep
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.kotlin.hub.Hub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

/** Sign-up, confirmation, sign-in, sessions, attributes and passwords for accounts stored on the device. */
class DeviceAuth(private val hub: Hub) {

    private var context: Context? = null
    private val random = SecureRandom()

    /** Opens the account store in [context]'s storage; called by Amplify.configure. */
    fun open(context: Context) {
        this.context = context
    }

    suspend fun signUp(username: String, password: String, options: AuthSignUpOptions): AuthSignUpResult = locked {
        val existing = account(username)
        if (existing != null && existing.getBoolean(CONFIRMED)) {
            throw UsernameExistsException(Exception("An account with the given username already exists."))
        }
        checkPolicy(password)
        val attributes = JSONObject()
        options.userAttributes.forEach { attributes.put(it.key.keyString, it.value) }
        val userId = existing?.getString(USER_ID) ?: UUID.randomUUID().toString()
        val account = JSONObject()
            .put(USER_ID, userId)
            .put(USERNAME, username)
            .put(PASSWORD, hash(username, password))
            .put(CONFIRMED, false)
            .put(ATTRIBUTES, attributes)
        val delivery = issueCode(account, SIGN_UP_CODE)
        save(account)
        AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(), delivery), userId)
    }

    suspend fun confirmSignUp(username: String, confirmationCode: String): AuthSignUpResult {
        val account = locked {
            val account = requireAccount(username)
            if (account.getBoolean(CONFIRMED)) {
                throw NotAuthorizedException("User cannot be confirmed. Current status is CONFIRMED", "Sign in instead.")
            }
            checkCode(account, SIGN_UP_CODE, confirmationCode)
            account.put(CONFIRMED, true)
            account.remove(SIGN_UP_CODE)
            account.getJSONObject(ATTRIBUTES).put(AuthUserAttributeKey.emailVerified().keyString, "true")
            save(account)
            account
        }
        withContext(Dispatchers.IO) { createCustomer(account) }
        return AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), account.getString(USER_ID))
    }

    /**
     * What the pool's post-confirmation step does for a confirmed account: the customer is made on the back end the
     * app's settings point at (`alretra.backendUrl`), which makes one for the e-mail of the account's ID token when
     * it first sees it. A back end that can't be reached leaves that to the first signed-in call.
     */
    private fun createCustomer(account: JSONObject) {
        val url = URL(System.getProperty("alretra.backendUrl", "http://localhost:8080") + "/v2/customer")
        runCatching {
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer " + jwt(account, "id"))
            connection.responseCode
            connection.disconnect()
        }
    }

    suspend fun resendSignUpCode(username: String): AuthCodeDeliveryDetails = locked {
        val account = requireAccount(username)
        if (account.getBoolean(CONFIRMED)) {
            throw InvalidParameterException("User is already confirmed.", null)
        }
        val delivery = issueCode(account, SIGN_UP_CODE)
        save(account)
        delivery
    }

    suspend fun signIn(username: String, password: String): AuthSignInResult = locked {
        if (session() != null) {
            throw InvalidStateException("There is already a user signed in.", "Sign out the user first.")
        }
        val account = requireAccount(username)
        if (account.getString(PASSWORD) != hash(username, password)) {
            throw NotAuthorizedException("Incorrect username or password.", "Check the username and password.")
        }
        if (!account.getBoolean(CONFIRMED)) {
            throw UserNotConfirmedException(Exception("User is not confirmed."))
        }
        when {
            account.optBoolean(NEW_PASSWORD_REQUIRED) -> challenge(account, AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD)
            account.optBoolean(MFA) -> challenge(account, AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE)
            else -> startSession(account)
        }
    }

    /**
     * Sets what [username]'s later sign-ins ask for before a session opens, as the pool's administrator
     * would: a new password (once, until one is set) and a one-time code delivered to the device on each
     * sign-in.
     */
    fun setSignInChallenges(username: String, newPasswordRequired: Boolean, mfa: Boolean) = locked {
        save(requireAccount(username).put(NEW_PASSWORD_REQUIRED, newPasswordRequired).put(MFA, mfa))
    }

    /**
     * Answers the pending sign-in challenge: the new password, or the code sent for it. A new password is
     * followed by the code when the account also asks for one.
     */
    suspend fun confirmSignIn(challengeResponse: String): AuthSignInResult = locked {
        val pending = prefs().getString(PENDING, null)?.let { JSONObject(it) }
            ?: throw InvalidStateException("No sign-in challenge is pending.", "Sign in first.")
        val account = requireAccount(pending.getString(USERNAME))
        if (pending.getString(STEP) == AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD.name) {
            checkPolicy(challengeResponse)
            account.put(PASSWORD, hash(account.getString(USERNAME), challengeResponse)).remove(NEW_PASSWORD_REQUIRED)
            save(account)
            if (account.optBoolean(MFA)) challenge(account, AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE)
            else startSession(account)
        } else {
            checkCode(account, MFA_CODE, challengeResponse)
            account.remove(MFA_CODE)
            save(account)
            startSession(account)
        }
    }

    /** Keeps [step] pending for [account] (sending a code for a code step) and reports it as the next step. */
    private fun challenge(account: JSONObject, step: AuthSignInStep): AuthSignInResult {
        val delivery = if (step == AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD) null else issueCode(account, MFA_CODE)
        save(account)
        prefs().edit().putString(PENDING, JSONObject().put(USERNAME, account.getString(USERNAME)).put(STEP, step.name).toString()).apply()
        return AuthSignInResult(false, AuthNextSignInStep(step, emptyMap(), delivery, null, null))
    }

    private fun startSession(account: JSONObject): AuthSignInResult {
        prefs().edit().remove(PENDING).putString(
            SESSION,
            JSONObject()
                .put(USERNAME, account.getString(USERNAME))
                .put(ACCESS_TOKEN, jwt(account, "access"))
                .put(ID_TOKEN, jwt(account, "id"))
                .put(REFRESH_TOKEN, token())
                .toString(),
        ).apply()
        hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_IN))
        return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
    }

    suspend fun fetchAuthSession(): AuthSession = locked {
        val session = session()
        if (session == null) {
            val signedOut = SignedOutException()
            CognitoSessions.create(
                false,
                AuthSessionResult.failure(signedOut),
                AuthSessionResult.failure(signedOut),
                AuthSessionResult.failure(signedOut),
                AuthSessionResult.failure(signedOut),
            )
        } else {
            val noIdentityPool = AuthException("No identity pool is configured.", "Use the user pool tokens.")
            CognitoSessions.create(
                true,
                AuthSessionResult.failure(noIdentityPool),
                AuthSessionResult.failure(noIdentityPool),
                AuthSessionResult.success(requireAccount(session.getString(USERNAME)).getString(USER_ID)),
                AuthSessionResult.success(
                    AWSCognitoUserPoolTokens(
                        session.getString(ACCESS_TOKEN),
                        session.getString(ID_TOKEN),
                        session.getString(REFRESH_TOKEN),
                    ),
                ),
            )
        }
    }

    suspend fun getCurrentUser(): AuthUser = locked {
        val account = signedInAccount()
        AuthUser(account.getString(USER_ID), account.getString(USERNAME))
    }

    suspend fun fetchUserAttributes(): List<AuthUserAttribute> = locked {
        val attributes = signedInAccount().getJSONObject(ATTRIBUTES)
        // Only the stored attributes are returned, so the list has no `sub` entry, which Cognito
        // includes for every user.
        attributes.keys().asSequence()
            .map { AuthUserAttribute(AuthUserAttributeKey.custom(it), attributes.getString(it)) }
            .toList()
    }

    /**
     * Sets [attribute] on the signed-in account. The account keeps the new value at once: no confirmation
     * code is sent for a changed e-mail, and the session's ID token is issued again with it, as a refreshed
     * Cognito token would carry it.
     */
    suspend fun updateUserAttribute(attribute: AuthUserAttribute): AuthUpdateAttributeResult = locked {
        val account = signedInAccount()
        account.getJSONObject(ATTRIBUTES).put(attribute.key.keyString, attribute.value)
        save(account)
        prefs().edit().putString(SESSION, session()!!.put(ID_TOKEN, jwt(account, "id")).toString()).apply()
        AuthUpdateAttributeResult(true, AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.DONE, emptyMap(), null))
    }

    suspend fun updatePassword(oldPassword: String, newPassword: String) = locked {
        val account = signedInAccount()
        val username = account.getString(USERNAME)
        if (account.getString(PASSWORD) != hash(username, oldPassword)) {
            throw NotAuthorizedException("Incorrect username or password.", "Check the current password.")
        }
        checkPolicy(newPassword)
        account.put(PASSWORD, hash(username, newPassword))
        save(account)
    }

    suspend fun signOut(): AuthSignOutResult = locked {
        if (session() != null) {
            prefs().edit().remove(SESSION).apply()
            hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_OUT))
        }
        AWSCognitoAuthSignOutResult.CompleteSignOut
    }

    suspend fun resetPassword(username: String): AuthResetPasswordResult = locked {
        val account = requireAccount(username)
        if (!account.getBoolean(CONFIRMED)) {
            throw InvalidParameterException(
                "Cannot reset password for the user as there is no registered/verified email.",
                null,
            )
        }
        val delivery = issueCode(account, RESET_CODE)
        save(account)
        AuthResetPasswordResult(
            false,
            AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE, emptyMap(), delivery),
        )
    }

    suspend fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String) = locked {
        val account = requireAccount(username)
        checkCode(account, RESET_CODE, confirmationCode)
        checkPolicy(newPassword)
        account.put(PASSWORD, hash(username, newPassword))
        account.remove(RESET_CODE)
        save(account)
    }

    private inline fun <T> locked(block: () -> T): T = synchronized(this) { block() }

    private fun prefs(): SharedPreferences {
        val context = context
            ?: throw InvalidStateException("Amplify has not been configured.", "Call Amplify.configure first.")
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    }

    private fun key(username: String) = ACCOUNT_PREFIX + username.trim().lowercase()

    private fun account(username: String): JSONObject? =
        prefs().getString(key(username), null)?.let { JSONObject(it) }

    private fun requireAccount(username: String): JSONObject =
        account(username) ?: throw UserNotFoundException(Exception("User does not exist."))

    private fun save(account: JSONObject) {
        prefs().edit().putString(key(account.getString(USERNAME)), account.toString()).apply()
    }

    private fun session(): JSONObject? = prefs().getString(SESSION, null)?.let { JSONObject(it) }

    private fun signedInAccount(): JSONObject {
        val session = session() ?: throw SignedOutException()
        return requireAccount(session.getString(USERNAME))
    }

    /** The password rules the app shows: 8 or more characters, a digit, an upper- and a lower-case letter, a symbol. */
    private fun checkPolicy(password: String) {
        // The rules are fixed in code here, unlike Cognito, which applies the password policy set
        // on the user pool.
        val valid = password.length >= 8 &&
            password.any { it.isDigit() } &&
            password.any { it.isUpperCase() } &&
            password.any { it.isLowerCase() } &&
            password.any { !it.isLetterOrDigit() }
        if (!valid) {
            throw InvalidPasswordException(Exception("Password does not conform to policy."))
        }
    }

    private fun checkCode(account: JSONObject, field: String, code: String) {
        if (!account.has(field) || account.getString(field) != code.trim()) {
            throw CodeMismatchException(Exception("Invalid verification code provided, please try again."))
        }
    }

    /** Issues a new six-digit code under [field] and delivers it to the device as a notification. */
    private fun issueCode(account: JSONObject, field: String): AuthCodeDeliveryDetails {
        // The code stays valid until it is used or replaced by the next code issued under the same
        // field, unlike Cognito's codes, which expire after a set time.
        val code = "%06d".format(random.nextInt(1_000_000))
        account.put(field, code)
        val email = account.getJSONObject(ATTRIBUTES).optString(AuthUserAttributeKey.email().keyString)
            .ifEmpty { account.getString(USERNAME) }
        val context = context!!
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(CODE_CHANNEL, "Verification codes", NotificationManager.IMPORTANCE_HIGH),
        )
        manager.notify(
            CODE_NOTIFICATION,
            Notification.Builder(context, CODE_CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("Verification code")
                .setContentText("Your verification code is $code")
                .setAutoCancel(true)
                .build(),
        )
        return AuthCodeDeliveryDetails(mask(email), AuthCodeDeliveryDetails.DeliveryMedium.EMAIL, "email")
    }

    private fun mask(email: String): String {
        val at = email.indexOf('@')
        return if (at <= 0) "***" else email.first() + "***" + email.substring(at)
    }

    private fun hash(username: String, password: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest((username.trim().lowercase() + ":" + password).toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    /**
     * An unsigned JWT (alg none) for [account]: its ID as `sub`, its name and e-mail attributes,
     * [use] as `token_use`, the issue time and a fresh `jti`.
     */
    private fun jwt(account: JSONObject, use: String): String {
        // Access and ID tokens get the same claims here, and neither carries `exp`, `iss` or
        // `aud`, unlike Cognito's, whose access token holds no e-mail or name claims and whose
        // tokens expire. As a result, fetchAuthSession hands back the stored tokens unchanged,
        // where Amplify would refresh them near expiry.
        val attributes = account.getJSONObject(ATTRIBUTES)
        val claims = JSONObject()
            .put("sub", account.getString(USER_ID))
            .put("token_use", use)
            .put("iat", System.currentTimeMillis() / 1000)
            .put("jti", UUID.randomUUID().toString())
        listOf("email", "given_name", "family_name").forEach { key ->
            if (attributes.has(key)) claims.put(key, attributes.getString(key))
        }
        return base64Url(JSONObject().put("alg", "none").put("typ", "JWT").toString()) + "." +
            base64Url(claims.toString()) + "."
    }

    private fun base64Url(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /**
     * The refresh token is only random bytes that no call here redeems, unlike Cognito's refresh
     * token, which Amplify uses to obtain new tokens.
     */
    private fun token(): String {
        val bytes = ByteArray(32).also { random.nextBytes(it) }
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    private companion object {
        const val STORE = "device_auth"
        const val SESSION = "session"
        const val ACCOUNT_PREFIX = "account:"
        const val USER_ID = "userId"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val CONFIRMED = "confirmed"
        const val ATTRIBUTES = "attributes"
        const val SIGN_UP_CODE = "signUpCode"
        const val RESET_CODE = "resetCode"
        const val MFA_CODE = "mfaCode"
        const val MFA = "mfa"
        const val NEW_PASSWORD_REQUIRED = "newPasswordRequired"
        const val PENDING = "pendingChallenge"
        const val STEP = "step"
        const val ACCESS_TOKEN = "accessToken"
        const val ID_TOKEN = "idToken"
        const val REFRESH_TOKEN = "refreshToken"
        const val CODE_CHANNEL = "verification_codes"
        const val CODE_NOTIFICATION = 4711
    }
}
