/*
 * Bundles many small update and callback bodies into one function object. Each instance carries an
 * integer kind and two captured values, and invoke picks a branch by kind. That branch casts the
 * captures and its single argument to the types it expects, and returns either a new state copy or
 * Unit. Kinds 0 to 14 build new UI state for show detail, add-pass, ticket details, pass holder
 * editing, wallet pay and wallet screens, or write rows through the wallet's local query objects.
 * Kinds 15 to 28 and the else branch finish SDK startup, run statements on a SQLiteConnection,
 * clear a view, or rebuild layout, form and pager state. A capture or argument of the wrong type
 * for the chosen kind fails with a ClassCastException only when invoke runs, so the kind and
 * capture order given at construction must match what the branch reads.
 */
package com.alretra.kmp.shows.presentation.showdetail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.layout.j_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.alretra.android.landing.navigation.NavigationActionInvoker
import com.alretra.android.wallet.screens.scanner.AddPassActionDispatcher
import com.alretra.kmp.auth.presentation.signup.StateTransform
import com.alretra.kmp.core.db.CompositeDbLambda
import com.alretra.kmp.core.db.DbCallbackDispatcher
import com.alretra.kmp.core.db.StringStatementBinder
import com.alretra.kmp.core.db.TwoStringStatementBinder
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.domain.wallet.model.LoyaltyEntitlements
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.RefreshDeletedTickets
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.details.presentation.TicketDetailsRetryAction
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderState
import com.alretra.kmp.wallet.pay.WalletPayRetryAction
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import com.alretra.kmp.wallet.presentation.WalletRetryAction
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.RedeemExpirePassPerksSheetState
import com.alretra.kmp.wallet.presentation.model.WalletState
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.AirshipStatus
import com.urbanairship.PreferenceData
import com.urbanairship.PreferenceDataDao_Impl
import com.urbanairship.UALog
import com.urbanairship.android.layout.environment.LayoutState
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.environment.ThomasFormStatus
import com.urbanairship.android.layout.model.PageRequest
import com.urbanairship.android.layout.model.PagerModel
import com.urbanairship.android.layout.reporting.ThomasFormField
import com.urbanairship.android.layout.reporting.ThomasFormFieldStatus
import com.urbanairship.android.layout.ui.EmbeddedLayout
import com.urbanairship.automation.engine.AutomationDao_Impl
import com.urbanairship.automation.engine.ScheduleEntity
import com.urbanairship.automation.limits.storage.ConstraintEntity
import com.urbanairship.automation.limits.storage.FrequencyLimitDao_Impl
import com.urbanairship.automation.limits.storage.OccurrenceEntity
import com.urbanairship.json.JsonTypeConverters
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.update

/**
 * Implements a one-argument function, so an instance can be passed where a state-update lambda, a
 * connection block or a view callback is expected. The meaning of firstCaptured and secondCaptured
 * differs per branch: for kind 0 the first is the selected date and the second the view model,
 * while for kind 2 the first is the view model and the second the action.
 */
class ShowDetailStateUpdate(
    @JvmField val kind: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?
) : (Any?) -> Any? {

    /**
     * Takes the captures in a different order and types the first as String?. For example,
     * ShowDetailStateUpdate(viewModel, 0, date) stores date as firstCaptured and viewModel as
     * secondCaptured, which is the layout kind 0 reads.
     */
    constructor(secondCaptured: Any?, kind: Int, firstCaptured: String?) : this(kind, firstCaptured, secondCaptured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The selected date and a fresh currentDate from the view model's date provider
                // are set in the same copy, so both change together.
                val selectedDate = firstCaptured as String
                val model = secondCaptured as ShowDetailsViewModel
                (p1 as ShowDetailsState).copy(
                    selectedDate = selectedDate,
                    currentDate = model.dateProvider.today()
                )
            }
            1 -> {
                val model = secondCaptured as AddPassOrTicketViewModel
                val message = firstCaptured as String
                val state = p1 as AddPassOrTicketState
                // The alert title is resolved when the update runs. The captured message becomes
                // the body, and a dispatcher built from the view model and code 14 is attached as
                // the alert's action.
                val title = model.stringResolver.resolve(StringAssetIdentifiers.alertTitle)
                state.copy(
                    snackState = SnackState.AlertWithAction(title, message, AddPassActionDispatcher(model, 14))
                )
            }
            2 -> {
                val model = firstCaptured as AddPassOrTicketViewModel
                val action = secondCaptured as AddPassOrTicketAction
                val state = p1 as AddPassOrTicketState
                // Reads the pass list from the view model's current state rather than from p1,
                // then writes the result into p1's copy, so p1's own list is replaced. Only the
                // pass whose id matches the selected ticket has isSelected flipped. Example:
                // passes a and b with b selected, and an action id of b, give b unselected and a
                // unchanged. The cast to OnTicketSelected throws if any other action was captured.
                val passes = (model.currentState() as AddPassOrTicketState).passLookupData.map { data: PassLookupData ->
                    if (data.id == (action as AddPassOrTicketAction.OnTicketSelected).id) {
                        data.copy(isSelected = !data.isSelected)
                    } else {
                        data
                    }
                }
                state.copy(passLookupData = passes)
            }
            3 -> {
                val source = firstCaptured as AirshipHeaderLocalDataSource
                val headers = secondCaptured as List<AirshipHeaderData>
                val queries = source.airshipHeaderQueries
                // Clears the table before inserting, so afterwards it holds only the given
                // headers, and with an empty list it is left empty. If the table rejects a
                // repeated row, OR IGNORE skips it instead of failing.
                queries.driver.G0(-566744798, "DELETE FROM AirshipHeaderTable", null)
                // Each statement is followed by notifyQueries with the same identifier as the
                // statement, so listeners are told after the delete and again after every insert.
                queries.notifyQueries(-566744798, StateTransform(26))
                for (header in headers) {
                    queries.driver.G0(
                        -1791201621,
                        "INSERT OR IGNORE INTO AirshipHeaderTable VALUES (?, ?)",
                        TwoStringStatementBinder(header.id, header.value, 0)
                    )
                    queries.notifyQueries(-1791201621, StateTransform(27))
                }
                Unit
            }
            4 -> {
                val entitlements = firstCaptured as List<LoyaltyEntitlements>
                val source = secondCaptured as LoyaltyEntitlementsLocalDataSource
                // Writes each entitlement without clearing the table first, so rows that are not
                // in the list stay in place. Null title, description and imageUrl values are
                // replaced by the fallbacks below before binding. Each row gets its own
                // notifyQueries call.
                for (entitlement in entitlements) {
                    val queries = source.loyaltyEntitlementsQueries
                    val productId = entitlement.productId
                    val title = entitlement.title ?: ""
                    val description = entitlement.description ?: ""
                    val imageUrl = entitlement.imageUrl ?: ""
                    queries.driver.G0(
                        -504648385,
                        "INSERT OR REPLACE INTO LoyaltyEntitlementsTable VALUES (?, ?, ?, ?)",
                        j_2(13, productId, title, description, imageUrl)
                    )
                    queries.notifyQueries(-504648385, CompositeDbLambda(20))
                }
                Unit
            }
            5 -> {
                val source = secondCaptured as WalletLocalDataSource
                val parkId = firstCaptured as String
                val addOnQueries = source.addOnQueries
                // Deletes the park's add-ons, perks and wallet tickets in that order, each
                // followed by its own notifyQueries. Whether the three deletes apply together
                // depends on how the caller runs this body, because nothing here wraps them.
                addOnQueries.driver.G0(-804190758, "DELETE FROM AddOnTable WHERE parkId = ?", StringStatementBinder(parkId, 0))
                addOnQueries.notifyQueries(-804190758, StateTransform(24))
                val perksQueries = source.perksQueries
                perksQueries.driver.G0(-1959010949, "DELETE FROM PerksTable WHERE parkId = ?", StringStatementBinder(parkId, 7))
                perksQueries.notifyQueries(-1959010949, DbCallbackDispatcher(6))
                val walletTicketQueries = source.walletTicketQueries
                walletTicketQueries.driver.G0(-171618198, "DELETE FROM WalletTicketTable WHERE parkId = ?", StringStatementBinder(parkId, 8))
                walletTicketQueries.notifyQueries(-171618198, DbCallbackDispatcher(18))
                Unit
            }
            6 -> {
                val model = firstCaptured as TicketDetailsViewModel
                val action = secondCaptured as TicketDetailsAction
                val state = p1 as TicketDetailsState
                // Filters the perks in the view model's current state, not those in p1, down to
                // those owned by the selected owner. The owner id is recorded twice, as
                // selectedOwnerId and as perksOwnerId. When no perk matches, ownerPerks becomes an
                // empty list.
                val ownerPerks = (model.currentState() as TicketDetailsState).perks.filter {
                    it.ownerId == (action as TicketDetailsAction.OnSelectedOwner).ownerId
                }
                val ownerId = (action as TicketDetailsAction.OnSelectedOwner).ownerId
                state.copy(selectedOwnerId = ownerId, ownerPerks = ownerPerks, perksOwnerId = ownerId)
            }
            7 -> {
                val result = firstCaptured as Pair<*, *>
                val model = secondCaptured as TicketDetailsViewModel
                val state = p1 as TicketDetailsState
                // The message is the second element of the captured pair, and a null there fails
                // the cast. An empty message is replaced by the generic error text, so the alert
                // body is not empty.
                var message = result.second as CharSequence
                if (message.length == 0) {
                    message = model.stringResolver.resolve(StringAssetIdentifiers.genericErrorMessage)
                }
                val title = model.stringResolver.resolve(StringAssetIdentifiers.alertTitle)
                state.copy(
                    snackState = SnackState.AlertWithAction(title, message as String, TicketDetailsRetryAction(model, 2))
                )
            }
            8 -> {
                val action = firstCaptured as EditPassHolderAction
                val model = secondCaptured as EditPassHolderViewModel
                val state = p1 as EditPassHolderState
                // The first component of the entered state becomes stateName, and the whole value
                // is kept as selectedState.
                val enteredState = (action as EditPassHolderAction.OnStateEntered).state
                state.copy(
                    stateName = enteredState.first,
                    selectedState = enteredState
                )
            }
            9 -> {
                val model = firstCaptured as WalletPayViewModel
                val states = secondCaptured as List<*>
                val state = p1 as WalletPayState
                // Only billingInfo changes: its hint text is resolved again and its list of states
                // is replaced by the captured list.
                state.copy(
                    billingInfo = state.billingInfo.copy(
                        stateHint = model.stringResolver.resolve(StringAssetIdentifiers.billingStateHint),
                        states = states
                    )
                )
            }
            10 -> {
                val error = firstCaptured as Throwable
                val model = secondCaptured as WalletPayViewModel
                val resolver = model.stringResolver
                val state = p1 as WalletPayState
                // A throwable with no message falls back to the default error text. A message that
                // is present but empty is kept as it is, unlike kinds 7 and 13, which test the
                // length.
                val message = error.message ?: resolver.resolve(StringAssetIdentifiers.defaultErrorMessage)
                val title = resolver.resolve(StringAssetIdentifiers.alertTitle)
                state.copy(snackState = SnackState.AlertWithAction(title, message, WalletPayRetryAction(model)))
            }
            11 -> {
                val model = firstCaptured as WalletViewModel
                val state = p1 as WalletState
                // Only perks without an owner are shown in the sheet.
                val activePerks = (model.currentState() as WalletState).activePerks
                    .filter { it.ownerId == null }
                    .map { it.copy(displayStatus = model.perkStatus(it)) }
                // Redeemed perks get the same owner filter and status mapping as the active perks.
                // Both lists are read from the view model's current state, not from p1.
                val redeemedPerks = (model.currentState() as WalletState).redeemedPerks
                    .filter { it.ownerId == null }
                    .map { it.copy(displayStatus = model.perkStatus(it)) }
                // The sheet starts from its initial state with only isVisible set, so any earlier
                // sheet settings are dropped when it opens.
                state.copy(
                    redeemExpirePassPerksSheetState = RedeemExpirePassPerksSheetState.initial().copy(isVisible = true),
                    redeemedPerks = redeemedPerks,
                    activePerks = activePerks
                )
            }
            12 -> {
                val ticketsByPark = firstCaptured as Map<*, *>
                val event = secondCaptured as RefreshDeletedTickets
                val state = p1 as WalletState
                // Takes the event's park from the captured map, removes the tickets whose ids are
                // in the event, and groups the rest by ownerId. Example: t1 and t2 owned by A, and
                // t3 by B, with t2 deleted, give {A: [t1], B: [t3]}. If the park has no entry,
                // ticketsByOwner becomes an empty map. Tickets of other parks are never included.
                val remaining = (ticketsByPark[event.parkId] as List<Ticket>?)
                    ?.toMutableList()
                    ?.apply { removeAll { it.id in event.ticketIds } }
                val grouped: Map<String, List<Ticket>> = remaining?.groupBy { it.ownerId } ?: emptyMap()
                state.copy(ticketsByOwner = grouped)
            }
            13 -> {
                val result = firstCaptured as Pair<*, *>
                val model = secondCaptured as WalletViewModel
                val state = p1 as WalletState
                // Uses the same empty-message fallback as kind 7, but the retry action is built
                // from the wallet view model.
                var message = result.second as CharSequence
                if (message.length == 0) {
                    message = model.stringResolver.resolve(StringAssetIdentifiers.genericErrorMessage)
                }
                val title = model.stringResolver.resolve(StringAssetIdentifiers.alertTitle)
                state.copy(snackState = SnackState.AlertWithAction(title, message as String, WalletRetryAction(model)))
            }
            14 -> {
                val model = firstCaptured as WalletViewModel
                val error = secondCaptured as Throwable
                val state = p1 as WalletState
                // The text comes from the view model's error mapper, and the result is a plain
                // alert with no title and no action.
                val message = model.errorMessageMapper.toMessage(error)
                state.copy(snackState = SnackState.Alert(null, message))
            }
            15 -> {
                // Order matters here. The status flow is set to IS_FLYING first. Then the captured
                // callback runs with Airship.a while Airship.e is held, with Airship.f true only
                // for the duration of the call. The ready broadcast follows, and Airship.b is set
                // to true last.
                val context: Context = firstCaptured as Application
                val callback = secondCaptured as com.urbanairship.d
                val options = p1 as AirshipConfigOptions
                Airship.c.update { AirshipStatus.IS_FLYING }
                Airship.e.withLock {
                    Airship.f = true
                    callback.invoke(Airship.a)
                    Airship.f = false
                }
                val extendedBroadcasts = options.w
                // The broadcast is limited to the app's own package and also carries the package
                // name as its category.
                val intent = Intent("com.urbanairship.AIRSHIP_READY")
                    .setPackage(context.packageName)
                    .addCategory(context.packageName)
                if (extendedBroadcasts) {
                    // Extras are added only when the options flag is set. channel_id and app_key
                    // are read from SDK components at this point, and payload_version is fixed at
                    // 1.
                    intent.putExtra("channel_id", Airship.d().i.c())
                        .putExtra("app_key", Airship.o().f().a().a)
                        .putExtra("payload_version", 1)
                }
                context.sendBroadcast(intent)
                // Runs only after the callback and the broadcast have completed, so anything
                // observing this flow sees true after both.
                Airship.b.update { true }
                Unit
            }
            16 -> {
                val dao = firstCaptured as PreferenceDataDao_Impl
                val data = secondCaptured as PreferenceData
                val connection = p1 as SQLiteConnection
                // Runs on the connection the caller supplies. Any error from the write propagates
                // to the caller, because nothing here catches it.
                dao.b.d(connection, data)
                Unit
            }
            17 -> {
                val key = firstCaptured as String
                val mutation = secondCaptured as LayoutState.StateMutation
                val current = p1 as State.Layout
                // Works on a copy of the mutation map, so the previous Layout state is left
                // unaltered. An existing entry under the same key is overwritten by the new
                // mutation.
                val mutations = current.a.toMutableMap()
                mutations[key] = mutation
                State.Layout.a(mutations)
            }
            18 -> {
                // A submitted value of true moves the form to SUBMITTED, while false or null keeps
                // the current status. A null flag keeps the existing form.g value.
                val submitted = firstCaptured as Boolean?
                val flag = secondCaptured as Boolean?
                val form = p1 as State.Form
                State.Form.a(
                    form,
                    if (submitted == true) ThomasFormStatus.SUBMITTED else form.e,
                    null,
                    flag ?: form.g,
                    null,
                    879
                )
            }
            19 -> {
                val field = firstCaptured as ThomasFormField<*>
                val navigation = secondCaptured as NavigationActionInvoker
                val form = p1 as State.Form
                val children = form.i
                // Cancel any pending async validation of the field being replaced.
                val fieldType = children[field.c()]?.a?.b()
                if (fieldType is ThomasFormField.FieldType.Async) {
                    fieldType.b.f?.cancel()
                }
                // Works on a copy of the children map. The field is stored as a new Pending child
                // unless both the stored status and the incoming field's status are Invalid, in
                // which case the earlier child stays. Example: stored Invalid and incoming Valid
                // means the child is replaced; stored Invalid and incoming Invalid means it is
                // kept.
                val updatedChildren = children.toMutableMap()
                val existingStatus = updatedChildren[field.c()]?.c
                if (existingStatus !is ThomasFormFieldStatus.Invalid || field.e() !is ThomasFormFieldStatus.Invalid) {
                    updatedChildren[field.c()] = State.Form.Child(field, navigation, ThomasFormFieldStatus.Pending())
                }
                // The value from State.Form.b and the children passed to the copy both come from
                // the same updated map, so they stay consistent with each other.
                State.Form.a(form, State.Form.b(updatedChildren, false), null, false, updatedChildren, 495)
            }
            20 -> {
                val request = firstCaptured as PageRequest
                val model = secondCaptured as PagerModel
                val pager = p1 as State.Pager
                val pageIds = pager.e
                val currentIndex = pager.b
                // When pager.m is set, the request is not turned into a move, and the pager gets
                // the same copy as for an out-of-range target.
                val updated = if (pager.m) {
                    State.Pager.a(pager, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                } else {
                    // NEXT adds one, BACK steps back but not below 0, and FIRST goes to 0.
                    // Example: with three pages at index 1, NEXT gives 2 and BACK gives 0. At
                    // index 2, NEXT gives 3, which the range check below rejects.
                    val targetIndex = when (request) {
                        PageRequest.NEXT -> currentIndex + 1
                        PageRequest.BACK -> maxOf(currentIndex - 1, 0)
                        PageRequest.FIRST -> 0
                    }
                    if (targetIndex >= 0 && targetIndex < pageIds.size) {
                        val completed = pager.d
                        val index = pager.b
                        // A request for the page already shown, such as BACK at index 0, takes its
                        // own copy path instead of being treated as a move.
                        if (targetIndex == index) {
                            State.Pager.a(pager, 0, 0, false, null, null, 0, false, false, false, false, false, 8191)
                        } else {
                            // A real move passes the target index and the old index. The completed
                            // argument becomes true on reaching the last page, but only while
                            // pager.l is null; otherwise the existing value is carried over.
                            // Example: with three pages and l null, moving from index 1 to 2
                            // passes true.
                            State.Pager.a(
                                pager,
                                targetIndex,
                                index,
                                if (pager.l == null) completed || targetIndex == pageIds.size - 1 else completed,
                                null,
                                null,
                                0,
                                false,
                                false,
                                false,
                                false,
                                false,
                                4017
                            )
                        }
                    } else {
                        State.Pager.a(pager, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                    }
                }
                // Keep the branch history in step with the page change.
                if (updated.b != currentIndex) {
                    // The history is touched only when the index actually changed: FIRST empties
                    // it, BACK drops its last entry (doing nothing if it is empty), and NEXT
                    // leaves it alone. If model.v is null, nothing happens.
                    val history = model.v?.g
                    if (history != null) {
                        when (request) {
                            PageRequest.NEXT -> Unit
                            PageRequest.FIRST -> history.clear()
                            PageRequest.BACK -> history.removeLastOrNull()
                        }
                    }
                }
                updated
            }
            21 -> {
                val viewId = firstCaptured as String
                val layout = secondCaptured as EmbeddedLayout
                val frame: ViewGroup = p1 as FrameLayout
                // Every child view is removed from the frame before the log call. The log entry is
                // built from the view id and the layout.
                frame.removeAllViews()
                UALog.v(null, com.urbanairship.automation.compose.c_2(viewId, layout, 2))
                Unit
            }
            22 -> {
                val impl = firstCaptured as AutomationDao_Impl
                val entities = secondCaptured as List<ScheduleEntity>?
                val connection = p1 as SQLiteConnection
                // A null list does nothing. Each entity is inserted first. An SQLException without
                // a message is rethrown at once. Any rethrown error stops the loop, and the
                // entities already written stay written.
                val upsertAdapter = impl.e
                if (entities != null) {
                    for (item in entities) {
                        try {
                            upsertAdapter.a.d(connection, item)
                        } catch (ex: SQLException) {
                            // Falls back to an update when the insert hits a unique or primary key constraint.
                            val message = ex.message ?: throw ex
                            if (!message.contains("unique", ignoreCase = true) && !message.contains("2067") &&
                                !message.contains("1555")
                            ) {
                                throw ex
                            }
                            upsertAdapter.b.c(connection, item)
                        }
                    }
                }
                Unit
            }
            23 -> {
                val impl = firstCaptured as AutomationDao_Impl
                val entity = secondCaptured as ScheduleEntity
                val connection = p1 as SQLiteConnection
                // Passes the single entity and the caller's connection to the DAO's adapter, with
                // no error handling here.
                impl.d.c(connection, entity)
                Unit
            }
            24 -> {
                val scheduleId = firstCaptured as String
                val connection = p1 as SQLiteConnection
                // Looks up one schedule by id. The statement is closed in finally, whether the
                // read succeeds or throws.
                val statement = connection.prepare("SELECT * FROM schedules WHERE scheduleId = ?")
                try {
                    statement.bindText(1, scheduleId)
                    // Column indexes are resolved by name before stepping, so a missing column
                    // throws even when no row matches.
                    val scheduleIdIndex = getColumnIndexOrThrow(statement, "scheduleId")
                    val groupIndex = getColumnIndexOrThrow(statement, "group")
                    val executionCountIndex = getColumnIndexOrThrow(statement, "executionCount")
                    val preparedScheduleInfoIndex = getColumnIndexOrThrow(statement, "preparedScheduleInfo")
                    val scheduleIndex = getColumnIndexOrThrow(statement, "schedule")
                    val scheduleStateIndex = getColumnIndexOrThrow(statement, "scheduleState")
                    val scheduleStateChangeDateIndex = getColumnIndexOrThrow(statement, "scheduleStateChangeDate")
                    val triggerInfoIndex = getColumnIndexOrThrow(statement, "triggerInfo")
                    val triggerSessionIdIndex = getColumnIndexOrThrow(statement, "triggerSessionId")
                    val associatedDataIndex = getColumnIndexOrThrow(statement, "associatedData")
                    var result: ScheduleEntity? = null
                    // Only the first row is read. When no row matches, the result stays null.
                    if (statement.step()) {
                        val id = statement.getText(scheduleIdIndex)
                        // Nullable columns are checked with isNull before they are read.
                        // scheduleId, executionCount, scheduleState and scheduleStateChangeDate
                        // are read without that check.
                        val group = if (statement.isNull(groupIndex)) null else statement.getText(groupIndex)
                        // The stored value is read as a Long and narrowed to Int, which wraps if
                        // it is outside the Int range.
                        val executionCount = statement.getLong(executionCountIndex).toInt()
                        val preparedScheduleInfoText =
                            if (statement.isNull(preparedScheduleInfoIndex)) null else statement.getText(preparedScheduleInfoIndex)
                        val preparedScheduleInfo = JsonTypeConverters.a(preparedScheduleInfoText)
                        // The schedule column is required: if it is null, or converts to null, an
                        // IllegalStateException is thrown. The other JSON columns may stay null.
                        val schedule = JsonTypeConverters.a(
                            if (statement.isNull(scheduleIndex)) null else statement.getText(scheduleIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        val scheduleState = statement.getText(scheduleStateIndex)
                        val scheduleStateChangeDate = statement.getLong(scheduleStateChangeDateIndex)
                        val triggerInfo = JsonTypeConverters.a(
                            if (statement.isNull(triggerInfoIndex)) null else statement.getText(triggerInfoIndex)
                        )
                        val triggerSessionId =
                            if (statement.isNull(triggerSessionIdIndex)) null else statement.getText(triggerSessionIdIndex)
                        val associatedDataText =
                            if (statement.isNull(associatedDataIndex)) null else statement.getText(associatedDataIndex)
                        val associatedData = JsonTypeConverters.a(associatedDataText)
                        result = ScheduleEntity(
                            id,
                            group,
                            executionCount,
                            preparedScheduleInfo,
                            schedule,
                            scheduleState,
                            scheduleStateChangeDate,
                            triggerInfo,
                            triggerSessionId,
                            associatedData
                        )
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val impl = firstCaptured as AutomationDao_Impl
                val entities = secondCaptured as ArrayList<ScheduleEntity>
                val connection = p1 as SQLiteConnection
                impl.b.c(connection, entities)
                Unit
            }
            26 -> {
                val sql = firstCaptured as String
                val ids = secondCaptured as Collection<String>
                val connection = p1 as SQLiteConnection
                // Binds the ids to positions 1, 2, 3 and so on, in the collection's iteration
                // order. Example: ids x and y with a statement ending in "IN (?, ?)" bind x to 1
                // and y to 2. step runs the statement once and its return value is not used. The
                // statement is closed even if binding throws.
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    for (id in ids) {
                        statement.bindText(index, id)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            27 -> {
                val impl = firstCaptured as FrequencyLimitDao_Impl
                val occurrence = secondCaptured as OccurrenceEntity
                val connection = p1 as SQLiteConnection
                // Passes one occurrence row and the caller's connection to the DAO's adapter.
                impl.c.d(connection, occurrence)
                Unit
            }
            28 -> {
                val impl = firstCaptured as FrequencyLimitDao_Impl
                val constraint = secondCaptured as ConstraintEntity
                val connection = p1 as SQLiteConnection
                // Passes one constraint row and the caller's connection to the DAO's adapter.
                impl.b.d(connection, constraint)
                Unit
            }
            else -> {
                // Reached by every kind outside 0 to 28. The DAO and entity here come from the
                // storage package, not from the engine package used by kinds 22 to 25.
                val impl = firstCaptured as com.urbanairship.automation.storage.AutomationDao_Impl
                val entity = secondCaptured as com.urbanairship.automation.storage.ScheduleEntity
                val connection = p1 as SQLiteConnection
                impl.c.c(connection, entity)
                Unit
            }
        }
    }
}
