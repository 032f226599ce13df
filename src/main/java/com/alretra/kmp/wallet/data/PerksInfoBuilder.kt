/*
 * Builds the perks model for one park from locally stored perk rows. Each row becomes a Perks
 * value, takes text from the matching loyalty entitlement, and balance perks get the product id as
 * name plus a fixed description. Balance perks always count as valid, while the rest are split by
 * expiry date and status into valid, redeemed and expired groups. Owners in the result come from
 * the local data source's wallet owners.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.PerksInfo
import com.alretra.kmp.core.domain.wallet.model.SeasonPassOwner
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.wallet.domain.formatDate
import kotlinx.datetime.LocalDateTime

suspend fun DefaultWalletRepository.buildPerksInfo(parkId: String): PerksInfo {
        // 1. Fetch loyalty entitlements
        val loyaltyEntitlements = getLoyaltyEntitlements(parkId)

        // 2. Fetch and convert perks
        val perksData = walletLocalDataSource.getPerkRows(parkId)
        val perks = perksData.map {
            val expiresIn = it.expireIn
            // A null redeemed date becomes "" and an empty one stays "", so only non-empty dates
            // are formatted.
            val redeemedIn = it.redeemedIn?.let { date ->
                if (date.isNotEmpty()) date.formatDate() else date
            } ?: ""
            val status = it.status?.let { value -> EcommStatus.fromValue(value) } ?: EcommStatus.Unknown

            // expiresIn holds the formatted date for display, while expireInActual keeps the raw
            // string that the expiry check below parses.
            Perks(
                id = it.id,
                title = it.title ?: "",
                name = it.name ?: "",
                description = it.description ?: "",
                expiresIn = expiresIn?.let { date -> date.formatDate() },
                redeemedIn = redeemedIn,
                type = it.type ?: "",
                category = it.category ?: "",
                passId = it.passId ?: "",
                productId = it.productId ?: "",
                barcode = it.barcode ?: "",
                status = status,
                expireInActual = expiresIn ?: ""
            )
        }


        // 3. Enrich perks with loyalty entitlements
        val enrichedPerks = perks.map { perk ->
            loyaltyEntitlements.find {
                // Product ids match case-insensitively and the first matching entitlement wins; a
                // null or empty friendly name or description keeps the perk's own text.
                it.productId.equals(perk.productId, ignoreCase = true)
            }?.let { entitlement ->
                perk.copy(
                    name = entitlement.friendlyName?.let { if (it.isEmpty()) perk.name else it } ?: perk.name,
                    description = entitlement.description?.let { if (it.isEmpty()) perk.description else it } ?: perk.description,
                    instructions = entitlement.redemptionInstructions ?: ""
                )
            } ?: perk
        }
        // 4. Balance perks take the product id as name and a fixed description
        val updatedPerks = enrichedPerks.map { perk ->
            if (perk.id.contains("balance")) {
                perk.copy(
                    name = perk.productId,
                    description = "Use towards any purchase within the park."
                )
            } else perk
        }

        // 5. Extract season pass owners
        val seasonPassOwnerNames = updatedPerks.map { it.passId }.toSet()

        // 6. Filter perks
        val balancePerks = updatedPerks.filter { it.id.contains("balance") }
        // The "balance" match on the id is case-sensitive.
        val otherPerks = updatedPerks.filterNot { it.id.contains("balance") }

        // A perk counts as expired when its raw date parses to a time before now, or whenever its
        // status is Used; a null parse with any other status keeps it valid.
        val (expiredWithDate, notExpiredPerks) = otherPerks.partition { perk ->
            val expiredDate: LocalDateTime? = DateTimeUtils.parseDateTime(
                "yyyy-MM-dd'T'HH:mm:ss",
                perk.expireInActual
            )
            (expiredDate != null && expiredDate < DateTimeUtils.getCurrentDateTime()) ||
                    perk.status == EcommStatus.Used
        }

        // Perks that are not Used go to the expired list, and Used ones become redeemed
        // candidates.
        val (expiredNoDate, redeemedPerks) = expiredWithDate.partition { perk ->
            perk.status != EcommStatus.Used
        }

        val validPerks = balancePerks + notExpiredPerks
        // A Used perk with an empty redeemed date is dropped here, so it appears in none of the
        // three lists.
        val filteredRedeemedPerks = redeemedPerks.filter { it.status == EcommStatus.Used && !it.redeemedIn.isNullOrEmpty() }

        // 7. Build your model
        val perksInfo = PerksInfo(
            validPerks = validPerks,
            redeemedPerks = filteredRedeemedPerks,
            expiredPerks = expiredNoDate,
            owners = seasonPassOwnerNames.map {
                it to SeasonPassOwner(
                    "", "", "", "", "", "", ""
                )
            }
        )
        // The returned owners are the ones read by getWalletOwners.
        return perksInfo.copy(
            owners = walletLocalDataSource.getWalletOwners()

        )
    }
