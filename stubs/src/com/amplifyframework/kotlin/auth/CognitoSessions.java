// Stand-in for Amplify's Kotlin Auth category (not served here): builds the served library's session type,
// whose constructor is internal to Kotlin callers.
package com.amplifyframework.kotlin.auth;

import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AWSCredentials;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

final class CognitoSessions {
    private CognitoSessions() {
    }

    static AWSCognitoAuthSession create(
            boolean isSignedIn,
            AuthSessionResult<String> identityId,
            AuthSessionResult<AWSCredentials> awsCredentials,
            AuthSessionResult<String> userSub,
            AuthSessionResult<AWSCognitoUserPoolTokens> userPoolTokens) {
        return new AWSCognitoAuthSession(isSignedIn, identityId, awsCredentials, userSub, userPoolTokens);
    }
}
