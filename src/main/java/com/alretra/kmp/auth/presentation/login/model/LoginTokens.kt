/*
 * Bundles three token strings with the cuid and userId into one immutable value.
 */
package com.alretra.kmp.auth.presentation.login.model

data class LoginTokens(
    val awsAccessToken: String,
    val awsRefreshToken: String,
    val awsIdentityToken: String,
    val cuid: String,
    val userId: String
)
