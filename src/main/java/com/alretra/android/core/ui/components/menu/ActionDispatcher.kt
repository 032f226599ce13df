/*
 * Implements one function object that picks one of six unrelated behaviours by caseIndex. Each
 * branch reads its inputs from the two captured references and the captured Long, and casts its
 * single argument to the type that branch needs. The branches draw a blurred glowing circle, bind
 * the parameters of a prepared statement, rewrite the wait-time table inside a transaction, record
 * a recently added ticket, build a new wallet state from a ticket list, and delete stale cache
 * rows. The captured values must have the types the chosen case casts to, otherwise invoke throws
 * ClassCastException.
 */
package com.alretra.android.core.ui.components.menu

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.sqlite.SQLiteConnection
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlPreparedStatement
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.LastRequestQueries
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.db.QueryResultMapper
import com.alretra.kmp.core.db.DbCallbackDispatcher
import com.alretra.kmp.core.db.WaitTimeInsertBinder
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.domain.pois.model.WaitTime
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.poi.data.local.WaitTimeLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletSortOrder
import com.alretra.kmp.wallet.presentation.model.WalletState

class ActionDispatcher(
    val caseIndex: Int,
    val capturedLong: Long,
    val capturedA: Any?,
    val capturedB: Any?,
) : (Any?) -> Any? {
    /**
     * Always selects case 0. Its parameter order differs from the primary constructor: the
     * blur-radius state comes first, then the packed colour as a Long, then the alpha state.
     */
    constructor(capturedA: State<*>, capturedLong: Long, capturedB: State<*>) : this(0, capturedLong, capturedA, capturedB)

    /**
     * Every branch returns Unit except case 4, which returns the rebuilt WalletState.
     */
    override fun invoke(arg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val blurRadius = capturedA as State<Dp>
                val alpha = capturedB as State<Number>
                val scope = arg as DrawScope
                // The conversion uses the draw scope's density, so the pixel radius follows the
                // screen density.
                val blurRadiusPx = with(scope) { blurRadius.value.toPx() }

                val paint = Paint().apply {
                    // capturedLong holds a packed Compose Color and is reinterpreted as ULong to
                    // rebuild it. The fill takes its alpha from the state, while the shadow keeps
                    // the colour's own alpha.
                    color = Color(capturedLong.toULong()).copy(alpha = alpha.value.toFloat()).toArgb()
                    setShadowLayer(blurRadiusPx, 0f, 0f, Color(capturedLong.toULong()).toArgb())
                    maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
                }

                // Drawing goes through the native canvas so the Android Paint's shadow layer and
                // blur mask apply. The radius is half the width, so on a non-square size only the
                // width sets the circle's size.
                scope.drawContext.canvas.nativeCanvas.drawCircle(
                    scope.center.x,
                    scope.center.y,
                    scope.size.width / 2,
                    paint
                )
                return Unit
            }
            1 -> {
                val this_ = capturedA as LastRequestQueries
                val param0Encoded = capturedB as RequestEntity
                val stmt = arg as SqlPreparedStatement
                // Parameter index 0 gets the adapter-encoded entity and index 1 gets the captured
                // Long.
                stmt.bindString(0, this_.lastRequestAdapter.requestAdapter.encode(param0Encoded))
                stmt.bindLong(1, capturedLong)
                return Unit
            }
            2 -> {
                val this_ = capturedA as WaitTimeLocalDataSource
                val contentsForDb = capturedB as List<PoiWaitTimes>
                val obj = arg as TransactionWithoutReturn
                val queries = this_.queries
                // Deleting before inserting, inside one transaction, replaces the whole table with
                // contentsForDb. An empty list leaves the table empty.
                queries.deleteAll()
                for (waitTime in contentsForDb) {
                    // Both wait-time objects are stored as JSON text columns.
                    val regularWaitTimes = JsonUtil.json.encodeToString(WaitTime.serializer(), waitTime.regularWaitTimes)
                    val fastLaneWaitTimes = JsonUtil.json.encodeToString(WaitTime.serializer(), waitTime.fastLaneWaitTimes)
                    // capturedLong is written to the modified column of every row, so all rows
                    // from one call share the same value.
                    queries.driver.G0(
                        -1219623339,
                        "INSERT OR REPLACE INTO ParkwaitTime (\n    poiId,\n    venueId,\n    name,\n    fimsId,\n    regularWaitTimes,\n    fastLaneWaitTimes,\n    modified,\n    isFastLane\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        WaitTimeInsertBinder(
                            queries,
                            waitTime.poiId,
                            waitTime.venueId,
                            waitTime.name,
                            waitTime.fimsId,
                            regularWaitTimes,
                            fastLaneWaitTimes,
                            capturedLong,
                            waitTime.isFastLane
                        )
                    )
                    // A notification is sent once per inserted row, using the same identifier as
                    // the statement.
                    queries.notifyQueries(-1219623339, DbCallbackDispatcher(15))
                }
                return Unit
            }
            3 -> {
                val this_ = capturedA as WalletLocalDataSource
                val ticketId = capturedB as String
                val obj = arg as TransactionWithoutReturn
                val queries = this_.recentlyAddedQueries
                // With OR IGNORE, a row that conflicts with an existing one is skipped rather than
                // replaced, so its earlier timestamp stays.
                queries.driver.G0(
                    -950635921,
                    "INSERT OR IGNORE INTO RecentlyAddedTicketTable(barcode, timestamp) VALUES (?, ?)",
                    QueryResultMapper(7, ticketId, capturedLong)
                )
                queries.notifyQueries(-950635921, DbCallbackDispatcher(10))
                return Unit
            }
            4 -> {
                val tickets = capturedA as List<Ticket>
                val this_ = capturedB as WalletViewModel
                val s = arg as WalletState
                // A season pass counts as valid while it is not expired, whatever its status. Any
                // other ticket also needs status Valid.
                val validTickets = tickets.filter {
                    if (it.isSeasonPass) !it.isExpired() else it.status == EcommStatus.Valid && !it.isExpired()
                }
                val availablePerks = validTickets.map { ticket ->
                    val isLifeguard = ticket.remainingVisits == 0
                    val heading = if (isLifeguard) {
                        this_.stringResolver.format(
                            StringAssetIdentifiers.passHolderNameFormat,
                            ticket.seasonPassHolderFirstName
                        )
                    } else {
                        val base = this_.stringResolver.resolve(StringAssetIdentifiers.remainingVisitsPrefix)
                        val visits = this_.stringResolver.resolve(StringAssetIdentifiers.remainingVisitsSuffix)
                        "$base ${ticket.remainingVisits} $visits"
                    }
                    ticket.copy(heading = heading)
                }
                // Tickets whose type matches no WalletSortOrder entry are dropped here. The rest
                // are ordered by the WalletSortOrder value that fromTicketType returns for their
                // type.
                val sortedTickets = tickets
                    .filter { ticket ->
                        WalletSortOrder.entries.any { it.ticketType == ticket.type }
                    }
                    .sortedWith(compareBy({
                        WalletSortOrder.Companion.fromTicketType(it.type)
                    }))
                // groupBy keeps the sorted order of each type's first appearance, so the map
                // iterates in sort order. The validity filter runs after grouping, so a type whose
                // tickets are all invalid keeps its key with an empty list.
                val availableGrouped = sortedTickets
                    .groupBy { ticket ->
                        ticket.type
                    }
                    .mapValues { (_, tickets) ->
                        tickets
                            .filter { ticket ->
                                if (ticket.isSeasonPass) !ticket.isExpired() else ticket.status == EcommStatus.Valid && !ticket.isExpired()
                            }
                            .map { ticket: Ticket ->
                                ticket.copy(
                                    typeLabel = WalletViewModel.resolveTypeLabel(this_, ticket.category, ticket.name),
                                    seasonPassHolderLastName = WalletViewModel.buildSubtitle(this_, ticket.status == EcommStatus.Used || ticket.isExpired(), ticket.status == EcommStatus.Used, ticket.effectiveDate)
                                )
                            }
                    }
                // This list is built from the unsorted, unfiltered tickets, so it can include
                // types that have no WalletSortOrder entry. Non-season tickets of type addon are
                // excluded.
                val expired = tickets
                    .filter { ticket ->
                        if (ticket.isSeasonPass) ticket.isExpired() else ticket.isUnusable() && ticket.type != "addon"
                    }
                    .map { ticket: Ticket ->
                        ticket.copy(
                            typeLabel = WalletViewModel.resolveTypeLabel(this_, ticket.category, ticket.name),
                            seasonPassHolderLastName = WalletViewModel.buildSubtitle(this_, ticket.status == EcommStatus.Used || ticket.isExpired(), ticket.status == EcommStatus.Used, ticket.effectiveDate)
                        )
                    }
                // The filtered perk list goes into expiredPerks. selectedTabIndex comes from the
                // view model's current state rather than from s.
                return s.copy(
                    isLoading = false,
                    expiredPerks = availablePerks,
                    tickets = availableGrouped,
                    expiredTickets = expired,
                    selectedTabIndex = (this_.currentState() as WalletState)
                        .selectedTabIndex
                )
            }
            else -> {
                val param0Encoded = capturedA as String
                val param1Encoded = capturedB as String
                val it = arg as SQLiteConnection
                // A row is removed when either version string differs or when expireOn is earlier
                // than capturedLong.
                val statement = it.prepare("delete from cacheItems where appVersion != ? or sdkVersion != ? or expireOn < ?")
                try {
                    // Bind positions here start at 1, unlike the statement in case 1, which starts
                    // at 0.
                    statement.bindText(1, param0Encoded)
                    statement.bindText(2, param1Encoded)
                    statement.bindLong(3, capturedLong)
                    statement.r0()
                } finally {
                    // The finally block closes the statement even when binding or execution
                    // throws.
                    statement.close()
                }
                return Unit
            }
        }
    }
}
