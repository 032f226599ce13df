/*
 * Adapts three different four-argument calls to one generic function type, choosing among them by
 * kind. For kind 0 it renders the purchase screen with two callbacks. For kind 1 it renders the
 * wallet screen with a NavHostController and a callback. For any other kind it submits the
 * add-pass form to a view model. The values in first and second are read as different types in
 * each branch, and so are the invoke arguments.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alretra.android.wallet.navigation.walletScreenContent
import com.alretra.android.wallet.screens.scanner.formatBirthDate
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

/**
 * A kind that does not match its first and second values throws ClassCastException only when
 * invoke runs, not at construction.
 */
class DestinationFunction4(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    // Any kind other than 0 or 1, including a negative one, takes the else branch.
    return when (kind) {
      0 -> purchaseScreenContent(
        first as () -> Unit,
        second as () -> Unit,
        p1 as AnimatedContentScope,
        p2 as NavBackStackEntry,
        p3 as Composer,
        p4 as Int,
      )
      1 -> walletScreenContent(
        first as NavHostController,
        second as (Any?) -> Unit,
        p1 as AnimatedContentScope,
        p2 as NavBackStackEntry,
        p3 as Composer,
        p4 as Int,
      )
      else -> {
        val viewModel = first as AddPassOrTicketViewModel
        val state = second as State<AddPassOrTicketState>
        // All four arguments are cast to non-null String, so a null argument throws here.
        val birthDate = p1 as String
        val email = p2 as String
        val firstName = p3 as String
        val lastName = p4 as String
        // The fail case submits name and birth date instead of the pass id lookup
        if (state.value.isLookUpFailCase) {
          viewModel.onAction(AddPassOrTicketAction.OnPassLookUpFailCaseSubmit(firstName, lastName, formatBirthDate(birthDate)))
        } else {
          // Only this path uses email, and only the fail path uses the first and last names; both
          // paths format the birth date first.
          viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(formatBirthDate(birthDate), email))
        }
        // Unit is returned so that this branch also yields a value for the Any? result.
        Unit
      }
    }
  }
}
