package com.alretra.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The stored data (read once from the JSON files) and the state the calls change. Every map is
 * keyed the way the calls look things up.
 */
class Store(val dataDir: File) {
    /**
     * The day the server started. The data writes its dates relative to it: `{today+N}` is the day N days
     * on (`{today}`, `{today-N}`), `{year+N}` the year N years on; a string that is only `{year+N}` is a number.
     */
    val today: LocalDate = LocalDate.now()

    private fun load(name: String): JsonElement = json.parseToJsonElement(
        File(dataDir, name).readText()
            .replace(Regex(""""\{year([+-]\d+)?\}"|\{year([+-]\d+)?\}""")) { (today.year + offset(it)).toString() }
            .replace(Regex("""\{today([+-]\d+)?\}""")) { today.plusDays(offset(it).toLong()).toString() }
    )

    private fun offset(match: MatchResult) = match.groupValues.drop(1).joinToString("").ifEmpty { "0" }.toInt()

    val parks: JsonArray = load("parks.json").jsonArray
    val hours: JsonObject = load("hours.json").jsonObject
    val pois: JsonObject = load("pois.json").jsonObject
    val waitTimes: JsonObject = load("wait-times.json").jsonObject
    val events: JsonObject = load("events.json").jsonObject
    val content: JsonObject = load("content.json").jsonObject
    val algolia: JsonObject = load("algolia.json").jsonObject
    val commerce: JsonObject = load("commerce.json").jsonObject
    val maps: JsonObject = load("maps.json").jsonObject
    private val walletData: JsonObject = load("wallet.json").jsonObject

    /** Remote Config's values; tests change them through /admin/remote-config. */
    @Volatile var remoteConfig: JsonObject = load("remote-config.json").jsonObject

    /** Customers by their sign-in token; each holds its profile, favourites, barcodes and cards. */
    val customers: MutableMap<String, Customer> = ConcurrentHashMap()

    /** Passes by barcode: the pass record and the site code it was sold for. */
    val passes: MutableMap<String, Pass> = ConcurrentHashMap()

    /** Upgrade product ids by season pass type id. */
    val upgrades: JsonObject = walletData["upgrades"]!!.jsonObject
    val templateHeaders: JsonArray = walletData["templateHeaders"]!!.jsonArray
    val airshipCredentials: String = walletData["airshipBasicAuth"]!!.jsonPrimitive.content

    /** One-time codes by the address they were sent to, and the pass each one unlocks. */
    val sentCodes: MutableMap<String, SentCode> = ConcurrentHashMap()

    /** Holder photos saved by pass activation, by file name. */
    val images: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Wallet passes made for the device wallet, by key. */
    val walletPasses: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** Card processor state: hosted-form sessions, tokenised card keys, and the payment outcome. */
    val paymentSessions: MutableMap<String, JsonObject> = ConcurrentHashMap()
    val cardKeys: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** Billing: a payment is declined (unpaid) unless a test sets this through /admin/payments. */
    @Volatile var paymentsApproved: Boolean = false

    /** Commerce: issued tokens, carts and orders by id. */
    val commerceTokens: MutableMap<String, CommerceToken> = ConcurrentHashMap()
    val carts: MutableMap<String, JsonObject> = ConcurrentHashMap()
    val orders: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** The map engine's analytics events received, oldest first. */
    val mapEvents: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Algolia search keys handed out by the key endpoint. */
    val searchKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        for (p in walletData["passes"]!!.jsonArray) {
            val entry = p.jsonObject
            val record = entry["pass"]!!.jsonObject
            passes[record.str("barcode")!!] = Pass(entry.str("siteCode")!!, record, entry["holder"]!!.jsonObject)
        }
        for (c in walletData["customers"]!!.jsonArray) {
            val entry = c.jsonObject
            customers[entry.str("token")!!] = Customer(
                token = entry.str("token")!!,
                profile = entry["profile"]!!.jsonObject,
                favouritePois = entry["favourites"]!!.jsonObject["poi"]!!.jsonArray.map { it.jsonPrimitive.content }.toMutableList(),
                favouriteParks = entry["favourites"]!!.jsonObject["park"]!!.jsonArray.map { it.jsonPrimitive.content }.toMutableList(),
                barcodes = entry["barcodes"]!!.jsonArray.map { it.jsonPrimitive.content }.toMutableList(),
                cards = entry["cards"]!!.jsonArray.map { it.jsonObject }.toMutableList(),
            )
        }
    }

    fun park(parkId: String): JsonObject? = parks.map { it.jsonObject }.firstOrNull { it.str("parkId") == parkId }

    fun parkBySiteCode(siteCode: String): JsonObject? =
        parks.map { it.jsonObject }.firstOrNull { it.str("abbr").equals(siteCode, ignoreCase = true) }

    /**
     * The customer a bearer token belongs to: a seeded token, or a signed-in user's JWT, matched by its `sub`
     * claim once seen (the profile then takes the token's e-mail), else by its `email` claim; a user first seen
     * this way gets a new, empty profile (one at a time, so calls made at once by a new user share it).
     */
    @Synchronized
    fun customerByToken(token: String): Customer? {
        customers[token]?.let { return it }
        val claims = token.split('.').takeIf { it.size == 3 }?.let {
            runCatching { json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it[1]))).jsonObject }.getOrNull()
        } ?: return null
        val email = claims.str("email") ?: return null
        val sub = claims.str("sub")
        customers.values.firstOrNull { !it.deleted && sub != null && sub in it.subjects }?.let {
            if (!it.profile.str("email").equals(email, ignoreCase = true)) it.profile = it.profile.with("email" to email.toJson())
            return it
        }
        customers.values.firstOrNull { !it.deleted && it.profile.str("email").equals(email, ignoreCase = true) }?.let {
            sub?.let(it.subjects::add)
            return it
        }
        val uid = sub ?: UUID.randomUUID().toString()
        val customer = Customer(
            token = token,
            profile = obj(
                "profileId" to 2000 + customers.size, "profileUid" to uid, "profileCode" to "P-${2000 + customers.size}", "siteCode" to "",
                "email" to email, "firstName" to claims.str("given_name"), "lastName" to claims.str("family_name"),
            ),
            favouritePois = mutableListOf(), favouriteParks = mutableListOf(), barcodes = mutableListOf(), cards = mutableListOf(),
        )
        sub?.let(customer.subjects::add)
        customers[token] = customer
        return customer
    }
}

class Customer(
    val token: String,
    @Volatile var profile: JsonObject,
    val favouritePois: MutableList<String>,
    val favouriteParks: MutableList<String>,
    val barcodes: MutableList<String>,
    val cards: MutableList<JsonObject>,
    @Volatile var deleted: Boolean = false,
    @Volatile var verifiedBarcodes: MutableSet<String> = mutableSetOf(),
    /** The `sub` claims of the sign-ins this customer was matched by. */
    val subjects: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet(),
)

class Pass(val siteCode: String, @Volatile var record: JsonObject, @Volatile var holder: JsonObject)

class SentCode(val code: String, val barcode: String, val sendTo: String)

class CommerceToken(val token: String, val anonymousId: String?, val scope: String, val refreshToken: String)

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun JsonObject.with(vararg pairs: Pair<String, JsonElement>): JsonObject = JsonObject(this + pairs)

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to it.second.toJson() })

fun arr(items: List<Any?>): JsonArray = JsonArray(items.map { it.toJson() })

fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is List<*> -> JsonArray(map { it.toJson() })
    is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJson() })
    else -> JsonPrimitive(toString())
}
