/*
 * Derives label values for a wallet ticket: a season-pass flag, the first listed ticket type found
 * in its name, a gold-region flag, and the name split into a clean part and a display part. The
 * source text is otherName for tickets whose type is "extra", and otherwise name, or category when
 * name is blank. The clean and display methods read the ticket's lazy values for the special-pass
 * flag, the matched type and the gold-region flag instead of calling the private methods here.
 * Both split the same text at the matched type's index.
 */
package ticket

import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.core.domain.wallet.model.Ticket
import java.util.Locale

class TicketLabeler(
    @JvmField val ticket: Ticket,
    @JvmField val kind: Int,
) : () -> Any? {
    // Computes one of the ticket's derived label values, chosen by kind.
    override fun invoke(): Any? {
        return when (kind) {
            0 -> isSeasonPassTitle
            1 -> getMatchingTicketType()
            2 -> isGoldRegionPass()
            3 -> getCleanText()
            else -> getDisplayText()
        }
    }

    /**
     * Lowercases the text, trims it and collapses runs of whitespace to one space, then requires
     * an exact match with one of the eight gold labels. Extra spaces or a different case still
     * match, but any extra words do not.
     */
    private fun isGoldRegionPass(): Boolean {
        val text = if (ticket.type == "extra") {
            ticket.otherName
        } else {
            ticket.name.ifBlank { ticket.category }
        }
        val lowercaseCleanText =
            text.lowercase(Locale.ROOT).trim().replace(Regex("\\s+"), " ")
        val goldRegionLabels = setOf(
            SeasonPassType.GOLD_PASS_TEXAS_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_PASS_MIDWEST_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_PASS_WEST_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_PASS_EAST_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_MEMBERSHIP_TEXAS_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_MEMBERSHIP_MIDWEST_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_MEMBERSHIP_WEST_REGION.label.lowercase(Locale.ROOT),
            SeasonPassType.GOLD_MEMBERSHIP_EAST_REGION.label.lowercase(Locale.ROOT),
        )
        return lowercaseCleanText in goldRegionLabels
    }

    private val isSeasonPassTitle: Boolean
        get() {
            // A null seasonPassType matches neither id, so the getter returns false.
            if (ticket.seasonPassType?.id == SeasonPassType.TOAL.id) {
                return true
            }

            return ticket.seasonPassType?.id == SeasonPassType.SIX_FLAGS_GENERIC_SEASON_PASS.id
        }

    private fun getCleanText(): String {
        // A special pass always gets an empty clean text.
        val isSpecialPass = ticket.isSpecialPassLazy.value
        val text = if (ticket.type == "extra") {
            ticket.otherName
        } else {
            (ticket.name.ifBlank { ticket.category })
        }

        // When isSpecialPassLazy is true, the clean text is empty and the display text carries the
        // whole name.
        return if (isSpecialPass) {
            ""
        } else {
            val matchedType = ticket.matchingTicketTypeLazy.value
            if (matchedType != null) {
                val indexType = matchedType.first
                val seasonPassType = matchedType.second
                // Keeps the text before the match, so the clean part ends where the type word
                // starts.
                var type: String = text.substring(0, indexType).trim()

                if (ticket.isGoldRegionPassLazy.value && (
                        seasonPassType.equals("Pass", true) ||
                                seasonPassType.equals("Membership", true)
                        )
                ) {
                    // For gold-region Pass or Membership matches, the type word is appended to the
                    // clean part. For "Adult Pass Extra" matched at (6, "Pass"), the result is
                    // "Adult Pass"; without the gold flag it is "Adult". Blank parts are dropped
                    // so no stray space appears.
                    type = listOf(type, seasonPassType).filter { it.isNotBlank() }.joinToString(" ")
                }
                return type
            }

            // When no type matched, extra tickets in a haunt category fall back to name or
            // category instead of otherName.
            if (ticket.type == "extra" && OtherTypes.isNotHauntType(ticket.category)) {
                ticket.otherName
            } else {
                ticket.name.ifBlank { ticket.category }
            }
        }
    }

    private fun getDisplayText(): String {
        val isSpecialPass = ticket.isSpecialPassLazy.value

        return if (isSpecialPass) {
            if (ticket.type == "extra" && OtherTypes.isNotHauntType(ticket.category)) {
                ticket.otherName
            } else {
                ticket.name.ifBlank { ticket.category }
            }
        } else {
            val matchedType = ticket.matchingTicketTypeLazy.value
            if (matchedType != null) {
                val indexType = matchedType.first
                val seasonPassType = matchedType.second
                var type: String = if (ticket.isGoldRegionPassLazy.value && (
                        seasonPassType.equals("Pass", true) ||
                                seasonPassType.equals("Membership", true)
                        )
                ) {
                    // Skips past the type word, because getCleanText already put it in the clean
                    // part. For "Adult Pass Extra" at (6, "Pass"), the display text is "Extra".
                    val nameStart = seasonPassType.length.plus(indexType)
                    val rawName = if (ticket.type == "extra") {
                        ticket.otherName
                    } else {
                        ticket.name.ifBlank { ticket.category }
                    }
                    rawName.substring(nameStart).trim()
                } else {
                    // Without the gold case the display part starts at the type word itself, so
                    // "Adult Pass Extra" gives "Pass Extra". When nothing matched, the result is
                    // empty.
                    if (ticket.type == "extra") {
                        ticket.otherName.substring(indexType).trim()
                    } else {
                        (ticket.name.ifBlank { ticket.category })
                            .substring(indexType).trim()
                    }
                }
                return type
            }
            ""
        }
    }

    /**
     * Returns the first type in ticketTypes order that occurs anywhere in the text, ignoring case,
     * not the one that occurs earliest. Returns null when no type occurs or the list is empty.
     */
    private fun getMatchingTicketType(): Pair<Int, String>? {
        val ticketName = ticket.name.ifBlank { ticket.category }

        // map checks every type before firstOrNull picks one, so each type is searched even after
        // a match.
        return ticket.ticketTypes.map { type ->
            val index = if (ticket.type == "extra") {
                ticket.otherName.indexOf(type, ignoreCase = true)
            } else {
                ticketName.indexOf(type, ignoreCase = true)
            }
            index to type
        }.firstOrNull { it.first != -1 }
    }
}
