/*
 * Registers a new account through Amplify Auth, using the e-mail as the username. Profile fields,
 * home park and opt-in flags are sent as user attributes. The service's reply is mapped to a
 * SignUpResult, and any AuthException becomes an incomplete result carrying the cause's message,
 * or the exception's own message when there is no cause.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult

internal suspend fun signUp(params: SignUpParams, handler: (SignUpResult) -> Unit) {
    val username = params.email
    val options = AuthSignUpOptions.builder().userAttributes(
        mutableListOf<AuthUserAttribute>().apply {
            add(AuthUserAttribute(AuthUserAttributeKey.email(), params.email))
            add(AuthUserAttribute(AuthUserAttributeKey.givenName(), params.firstName))
            add(AuthUserAttribute(AuthUserAttributeKey.familyName(), params.lastName))
            add(AuthUserAttribute(AuthUserAttributeKey.birthdate(), params.birthday))
            // The Boolean opt-ins are sent as the strings "true" or "false", because attribute
            // values are strings.
            add(AuthUserAttribute(AuthUserAttributeKey.custom("custom:allow_newsletter"), params.receiveNewsletters.toString()))
            add(AuthUserAttribute(AuthUserAttributeKey.custom("custom:allow_text"), params.receivePromotionalSms.toString()))
            add(AuthUserAttribute(AuthUserAttributeKey.custom("custom:parkid"), params.selectedHomePark))
            // The phone number is sent only when promotional SMS is accepted. Otherwise the
            // attribute is left out entirely.
            if (params.receivePromotionalSms)
                add(AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), params.phoneNumber))
        }).build()

    try {
        val result: AuthSignUpResult = Amplify.Auth.signUp(username, params.password, options)

        // needNextStep is true only when the next step is confirming the sign-up. Any other step
        // gives false, whatever isSignUpComplete says.
        handler.invoke(
            SignUpResult(
                isCompleted = result.isSignUpComplete,
                needNextStep = result.nextStep.signUpStep == AuthSignUpStep.CONFIRM_SIGN_UP_STEP
            )
        )

    } catch (e: AuthException) {
        val errMessage = e.cause?.message ?: e.message
        handler.invoke(
            SignUpResult(
                error = errMessage,
                isCompleted = false,
                needNextStep = false
            )
        )
    }
}
