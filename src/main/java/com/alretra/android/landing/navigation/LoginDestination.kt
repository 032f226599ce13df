package com.alretra.android.landing.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.login.LoginActionInvoker
import com.alretra.android.login.LoginScreen
import com.alretra.android.signup.SignupScreen
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import kotlinx.serialization.Serializable

@Serializable
sealed class LoginDestination: Destination() {
    /**
     * Email defaults to empty, so Login needs no argument.
     */
    @Serializable
    data class Login(val emailId: String = "") : LoginDestination()

    /**
     * Unlike Login, SignUp requires an email.
     */
    @Serializable
    data class SignUp(val emailId: String) : LoginDestination()
}

/**
 * Registers the Login destination: e-mail then password, the MFA code and a required new password,
 * the forgotten-password sheets, and the ways on to sign-up, migration or the app as a guest.
 */
fun NavGraphBuilder.addLoginScreen(navController: NavHostController) {
    composable<LoginDestination.Login> { backStackEntry ->
        val args = backStackEntry.toRoute<LoginDestination.Login>()
        val viewModel by backStackEntry.salientViewModel<LoginViewModel>(LoginViewModel.Args(emailId = args.emailId))
        val forgotPasswordViewModel by backStackEntry.salientViewModel<ForgotPasswordViewModel>()
        LoginScreen(
            viewModel = viewModel,
            forgotPasswordViewModel = forgotPasswordViewModel,
            onContinueAsGuest = { viewModel.onViewAction(LoginAction.OnGuestLoginClicked) },
            onSignUpClick = { email -> navController.navigate(LoginDestination.SignUp(email)) },
            // After a password reset the login starts again with the same e-mail.
            onRedirectToLogin = { email ->
                navController.navigate(LoginDestination.Login(email)) {
                    popUpTo<LoginDestination.Login> { inclusive = true }
                }
            },
            onCodeEntered = { viewModel.onViewAction(LoginAction.OnMfaCodeEntered(it)) },
            onCodeSubmit = { viewModel.onViewAction(LoginAction.OnMfaSubmit) },
            // Signing in again sends a new code.
            onResendCode = LoginActionInvoker(viewModel, 0),
            onDismiss = LoginActionInvoker(viewModel, 7),
            onMigrationNeeded = { navController.navigate(LandingDestination.Migration) },
        )
    }
}

/**
 * Registers the SignUp destination. A completed sign-up, or the login link, leads back to Login.
 */
fun NavGraphBuilder.addSignUpScreen(navController: NavHostController) {
    composable<LoginDestination.SignUp> { backStackEntry ->
        val args = backStackEntry.toRoute<LoginDestination.SignUp>()
        val viewModel by backStackEntry.salientViewModel<SignupViewModel>(SignupViewModel.Args(emailId = args.emailId))
        SignupScreen(
            viewModel = viewModel,
            onSignUpCompleted = { email ->
                navController.navigate(LoginDestination.Login(email.orEmpty())) {
                    popUpTo<LoginDestination.Login> { inclusive = true }
                }
            },
            onLoginClicked = { navController.popBackStack() },
            onBack = { navController.popBackStack() },
        )
    }
}
