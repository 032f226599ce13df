package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import java.util.concurrent.CancellationException
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Turns the selected ticket into a device wallet pass. A failed fetch, a missing header or a
 * failed pass-URL call dismisses the snack state instead.
 */
private suspend fun TicketDetailsViewModel.handleTicketStoreResponse(
    response: StoreReadResponse<List<AirshipHeaderData>>
) {
    when (response) {
        is StoreReadResponse.Loading -> {
            updateState { copy(ticketAtEndAddingToWalletLoading = true) }
        }

        is StoreReadResponse.Error.Exception -> {
            dismissSnackState()
        }

        is StoreReadResponse.Data -> {
            val headers = response.value
            val state = currentState
            val ticket =
                state.tickets.first { it.id == state.selectedTicketId }
            val seasonPassType = ticket.seasonPassType

            // Map ticket type to the appropriate Airship header/pass ID
            val tag = when {
                // A season pass type outranks the ticket type, so a daily ticket that carries a
                // season pass type still gets the season pass tag.
                seasonPassType != null ->
                    "${seasonPassType.airshipTag}_${state.platform.name}"

                WalletFilterType.fromValue(
                    ticket.type
                ) == WalletFilterType.DAILY_TICKETS -> "DAILY_${state.platform.name}"

                WalletFilterType.fromValue(ticket.type) == WalletFilterType.SUFL ->
                    "SUFL_PASS_${state.platform.name}"

                else -> "GENERIC_${state.platform.name}"
            }

            // Falls back to this platform's generic header. An empty id means neither description
            // matched.
            val headerId =
                headers.find { header -> header.description == tag }?.id
                    ?: headers.find { header -> header.description == "GENERIC_${state.platform.name}" }?.id
                    ?: ""
            if (headerId.isEmpty()) {
                dismissSnackState()
                return
            }

            // Follows the same precedence as the tag, so the label agrees with the header chosen
            // above.
            val displayName = seasonPassType?.label
                ?: if (WalletFilterType.fromValue(
                        ticket.type,
                    ) == WalletFilterType.DAILY_TICKETS
                ) "Daily Pass"
                else if (WalletFilterType.fromValue(
                        ticket.type,
                    ) == WalletFilterType.SUFL
                ) "SUFL" else "Generic Pass"

            // Normalises other forms to MM/dd/yyyy before parsing, e.g. "Jan 5, 2025" and
            // "1/5/2025" both become "01/05/2025". An unparseable value yields null.
            val expirationDate = ticket.effectiveDate.let { raw ->
                // Try MM/dd/yyyy first, then "Mon d, yyyy" and M/d/yyyy forms
                val parsed = DateTimeUtils.parseDate("MM/dd/yyyy", raw)
                    ?: run {
                        val iso = if (raw.isNotBlank()) {
                            try {
                                run parse@{
                                    if ("," in raw) {
                                        val clean = raw.replace(",", "").split(" ")
                                        if (clean.size == 3) {
                                            val day = clean[1].padStart(2, '0')
                                            val year = clean[2]
                                            val monthInt = when (clean[0].lowercase().take(3)) {
                                                "jan" -> "01"; "feb" -> "02"; "mar" -> "03"
                                                "apr" -> "04"; "may" -> "05"; "jun" -> "06"
                                                "jul" -> "07"; "aug" -> "08"; "sep" -> "09"
                                                "oct" -> "10"; "nov" -> "11"; "dec" -> "12"
                                                else -> null
                                            }
                                            // A comma form with an unrecognised month gives null
                                            // here without falling through to the slash form.
                                            return@parse if (monthInt != null) "$monthInt/$day/$year" else null
                                        }
                                    }

                                    val p = raw.split("/")
                                    if (p.size == 3) {
                                        val m = p[0].padStart(2, '0')
                                        val d = p[1].padStart(2, '0')
                                        val y = p[2]
                                        "$m/$d/$y"
                                    } else null
                                }
                            } catch (_: Exception) {
                                null
                            }
                        } else null
                        DateTimeUtils.parseDate("MM/dd/yyyy", iso ?: "")
                    }
                parsed
            }

            // The parsed date is sent as e.g. "January 5, 2025", or "N/A" when parsing failed.
            val airshipResponse = walletRepository.getAirshipPassUrl(
                passId = headerId,
                parkName = currentState.parkName ?: "",
                passType = displayName ?: "",
                firstName = ticket.seasonPassHolderName,
                expirationDate = expirationDate?.let { exp ->
                    val monthName = exp.month.name.lowercase().replaceFirstChar { c -> c.uppercaseChar() }
                    "$monthName ${exp.day}, ${exp.year}"
                } ?: "N/A",
                barcode = ticket.barcode,
                barcodeText = ticket.barcode,
                backgroundImage = "https://www.gravatar.com/avatar/?d=mp&s=200"
            )

            when (airshipResponse) {
                is ApiResponse.Success -> {
                    val passUrl = airshipResponse.data
                    val item = deviceWalletService.generateWalletPass(passUrl)
                    updateState { copy(deviceWalletItem = item) }
                    updateState { copy(ticketAtEndAddingToWalletLoading = false) }
                }

                is ApiResponse.Failure.Error -> {
                    val error: Throwable = Exception(airshipResponse.message())
                    val throwable = error.cause ?: error
                    if (throwable !is CancellationException && throwable.cause !is CancellationException) {
                        dismissSnackState()
                    }
                }

                is ApiResponse.Failure.Exception -> dismissSnackState()
            }
        }

        else -> Unit
    }
}
