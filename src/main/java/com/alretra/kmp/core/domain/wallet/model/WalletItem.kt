/*
 * Models the kinds of entry a wallet can show: season passes, daily tickets, extras and SUFL
 * items, each a subclass of one sealed base. Every instance draws a fresh identifier from
 * UUID.generate() when built and folds it into equality, hashing and text form, so identity
 * follows the instance rather than its field values alone. Each subclass replaces the generated
 * equals, hashCode and toString. Its hash and text also carry fixed entries for fields the class
 * does not store.
 */
package com.alretra.kmp.core.domain.wallet.model

import com.alretra.kmp.core.utils.UUID

/**
 * Being sealed, its subclasses are fixed at compile time, so a when over WalletItem needs no else
 * branch once every subclass is listed.
 */
sealed class WalletItem {

    data class SeasonPass(
        val id: String,
        val type: SeasonPassType,
        val clientName: String,
        val clientPhoto: String,
        val ticketName: String,
        val expires: String,
        val barcode: String,
    ) : WalletItem() {
        /**
         * Declared in the body, outside the constructor, so each construction, copy() included,
         * calls UUID.generate() again; since equals compares it, two SeasonPass values built from
         * the same arguments are equal only if UUID.generate() returned the same string for both.
         */
        val uuid: String = UUID.generate()

        /**
         * Compares uuid first, then every constructor field; the reference check only short-cuts
         * comparing an object with itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is SeasonPass &&
                uuid == other.uuid &&
                id == other.id &&
                type == other.type &&
                clientName == other.clientName &&
                clientPhoto == other.clientPhoto &&
                ticketName == other.ticketName &&
                expires == other.expires &&
                barcode == other.barcode
        }

        /**
         * Hashes uuid and the same fields equals compares, with the usual 31 multiplier, so equal
         * objects get equal hashes; the isRecentlyAdded slot adds a constant that never varies
         * between instances.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + clientName.hashCode()
            result = 31 * result + clientPhoto.hashCode()
            result = 31 * result + ticketName.hashCode()
            result = 31 * result + expires.hashCode()
            // isRecentlyAdded is always false
            result = 31 * result + false.hashCode()
            result = 31 * result + barcode.hashCode()
            return result
        }

        /**
         * Prints uuid and all fields, plus a fixed isRecentlyAdded=false entry that no property
         * backs.
         */
        override fun toString(): String =
            "SeasonPass(uuid=$uuid, id=$id, type=$type, clientName=$clientName, clientPhoto=$clientPhoto, " +
                "ticketName=$ticketName, expires=$expires, isRecentlyAdded=false, barcode=$barcode)"
    }

    data class DailyTicket(
        val productValidity: String,
        val selectedDate: String,
        val expireDate: String,
        val label: String,
        val ticketId: String,
        val isUsed: Boolean,
        val isWaterPark: Boolean,
        val category: String,
    ) : WalletItem() {

        /**
         * Regenerated on every construction and copy(), as in SeasonPass, so matching constructor
         * arguments alone do not make two DailyTicket values equal.
         */
        val uuid: String = UUID.generate()

        /**
         * Compares uuid and all eight constructor fields, so a used and an unused ticket never
         * compare equal even with the same ticketId.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is DailyTicket &&
                uuid == other.uuid &&
                productValidity == other.productValidity &&
                selectedDate == other.selectedDate &&
                expireDate == other.expireDate &&
                label == other.label &&
                ticketId == other.ticketId &&
                isUsed == other.isUsed &&
                isWaterPark == other.isWaterPark &&
                category == other.category
        }

        /**
         * Covers uuid and every field equals checks, keeping equal tickets on equal hashes; the
         * constant isRecentlyAdded term sits between ticketId and isUsed.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + productValidity.hashCode()
            result = 31 * result + selectedDate.hashCode()
            result = 31 * result + expireDate.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + ticketId.hashCode()
            // isRecentlyAdded is always false
            result = 31 * result + false.hashCode()
            result = 31 * result + isUsed.hashCode()
            result = 31 * result + isWaterPark.hashCode()
            result = 31 * result + category.hashCode()
            return result
        }

        /**
         * Text form includes uuid and a fixed isRecentlyAdded=false entry alongside the real
         * fields.
         */
        override fun toString(): String =
            "DailyTicket(uuid=$uuid, productValidity=$productValidity, selectedDate=$selectedDate, " +
                "expireDate=$expireDate, label=$label, ticketId=$ticketId, isRecentlyAdded=false, " +
                "isUsed=$isUsed, isWaterPark=$isWaterPark, category=$category)"
    }

    data class Extra(
        val ticketId: String,
        val extraName: String,
        val productValidity: String,
        val expireDate: String,
        val type: String,
        val isUsed: Boolean,
    ) : WalletItem() {

        /**
         * A fresh value per instance, copy() included, which makes each Extra distinct under
         * equals.
         */
        val uuid: String = UUID.generate()

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Extra &&
                uuid == other.uuid &&
                ticketId == other.ticketId &&
                extraName == other.extraName &&
                productValidity == other.productValidity &&
                expireDate == other.expireDate &&
                type == other.type &&
                isUsed == other.isUsed
        }

        /**
         * The imageId slot only multiplies by 31, which is the same as adding a zero hash; for
         * example a running value of 5 becomes 155 before the hash of type is added.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + ticketId.hashCode()
            result = 31 * result + extraName.hashCode()
            result = 31 * result + productValidity.hashCode()
            result = 31 * result + expireDate.hashCode()
            // imageId is always 0
            result = 31 * result
            result = 31 * result + type.hashCode()
            // isRecentlyAdded is always false
            result = 31 * result + false.hashCode()
            result = 31 * result + isUsed.hashCode()
            return result
        }

        /**
         * Prints fixed imageId=0 and isRecentlyAdded=false entries that no property backs.
         */
        override fun toString(): String =
            "Extra(uuid=$uuid, ticketId=$ticketId, extraName=$extraName, productValidity=$productValidity, " +
                "expireDate=$expireDate, imageId=0, type=$type, isRecentlyAdded=false, isUsed=$isUsed)"
    }

    data class SUFLItem(
        val productName: String,
        val barcode: String,
        val imageUrl: String,
        val id: String,
        val fimsId: String?,
        val isRecentlyUsed: Boolean,
    ) : WalletItem() {

        /**
         * New on every construction, so two SUFLItem values from identical data still differ under
         * equals.
         */
        val uuid: String = UUID.generate()

        /**
         * Checks fields in a different order from hashCode but over the same set, so equal items
         * still hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is SUFLItem &&
                uuid == other.uuid &&
                productName == other.productName &&
                barcode == other.barcode &&
                isRecentlyUsed == other.isRecentlyUsed &&
                imageUrl == other.imageUrl &&
                id == other.id &&
                fimsId == other.fimsId
        }

        /**
         * Two empty slots, sharedDate and isThereCapacity, only shift the running value by 31
         * between the real fields.
         */
        override fun hashCode(): Int {
            var result = uuid.hashCode()
            result = 31 * result + productName.hashCode()
            result = 31 * result + barcode.hashCode()
            result = 31 * result + isRecentlyUsed.hashCode()
            // sharedDate is always null
            result = 31 * result
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + id.hashCode()
            // isRecentlyAdded is always false
            result = 31 * result + false.hashCode()
            // isThereCapacity is always null
            result = 31 * result
            // A null fimsId adds 0, while equals treats two null fimsId values as equal.
            result = 31 * result + (fimsId?.hashCode() ?: 0)
            return result
        }

        /**
         * Fixed sharedDate=null, isRecentlyAdded=false and isThereCapacity=null entries appear
         * even though SUFLItem holds none of those fields.
         */
        override fun toString(): String =
            "SUFLItem(uuid=$uuid, productName=$productName, barcode=$barcode, isRecentlyUsed=$isRecentlyUsed, " +
                "sharedDate=null, imageUrl=$imageUrl, id=$id, isRecentlyAdded=false, isThereCapacity=null, " +
                "fimsId=$fimsId)"
    }
}
