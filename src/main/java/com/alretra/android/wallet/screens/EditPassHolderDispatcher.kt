/*
 * Turns a numeric callback kind, fixed at construction, into one untyped callback for the edit
 * pass holder screen. Kinds 0 to 9 cast the argument to the type that kind expects and forward it
 * to the view model as an EditPassHolderAction, returning whatever handleAction returns. Kind 10
 * and every other value instead take an EditPassHolderState and return an updated copy of it.
 * Passing the wrong argument type for a kind makes the cast throw ClassCastException.
 */
package com.alretra.android.wallet.screens

import com.alretra.android.core.ui.components.AndroidCountryCode
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderState

/**
 * One instance serves one callback, and callbackKind never changes, so every call takes the same
 * branch.
 */
internal class EditPassHolderDispatcher(
    private val viewModel: EditPassHolderViewModel,
    private val callbackKind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (callbackKind) {
        // Only the ticket's id is forwarded, not the whole Ticket.
        0 -> viewModel.handleAction(
            EditPassHolderAction.ShowEditPassDialog((p1 as Ticket).ticketId),
        )

        1 -> viewModel.handleAction(EditPassHolderAction.OnDateOfBirthEntered(p1 as Long))
        2 -> viewModel.handleAction(EditPassHolderAction.OnFirstNameEntered(p1 as String))
        3 -> viewModel.handleAction(EditPassHolderAction.OnZipCodeEntered(p1 as String))
        4 -> viewModel.handleAction(EditPassHolderAction.OnLastNameEntered(p1 as String))
        5 -> viewModel.handleAction(EditPassHolderAction.OnEmailEntered(p1 as String))
        6 -> viewModel.handleAction(EditPassHolderAction.OnMobileNumberEntered(p1 as String))
        7 -> viewModel.handleAction(EditPassHolderAction.OnStreetAddressEntered(p1 as String))
        8 -> viewModel.handleAction(EditPassHolderAction.OnCityEntered(p1 as String))
        9 -> viewModel.handleAction(
            EditPassHolderAction.OnCountrySelected(
                (p1 as AndroidCountryCode).countryCode,
            ),
        )

        // Fills the state with the known countries and their phone codes.
        10 -> {
            val state = p1 as EditPassHolderState
            val countryRepository = viewModel.countryRepository
            // The countries list is always these two fixed entries; only the phone codes come from
            // the repository.
            state.copy(
                countries = listOf(
                    Triple("US", "+1", "United States"),
                    Triple("CA", "+1", "Canada"),
                ),
                countryPhoneCodes = countryRepository.getCountryPhoneCodes(),
            )
        }

        // Turns the current phone code map into the list of selectable country codes.
        else -> (p1 as EditPassHolderState).copy(
            countryCodes = viewModel.currentState().countryPhoneCodes.map { (iso, phone) ->
                CountryCode(iso, phone.first, phone.second)
            },
        )
    }
}
