/*
 * Packs many small callbacks into one Function1: the three captured arguments and the integer kind
 * decide what invoke does with its single parameter. Most kinds treat the parameter as a screen
 * state and return a copy with fields taken from the captured values or the view models they hold.
 * Other kinds write wallet tickets to the local database, run SQLite queries over a passed
 * connection and build automation entities from the rows, update automation schedule data after a
 * prepare result, handle a permission result, or answer header lookups for an outgoing request.
 * Casts happen only inside invoke, so a caller that puts the arguments in the wrong slots fails
 * there with ClassCastException, not at construction.
 */
package com.alretra.kmp.events.presentation.eventlist

import androidx.compose.runtime.MutableState
import androidx.room.util.SQLiteStatementUtil

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.UpgradePassResult
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.SeasonPassBenefit
import com.alretra.kmp.core.domain.wallet.model.PerksInfo
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.extensions.formatPrice
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.toParkUiModel
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.ExploreStateUpdate
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.urbanairship.UALog
import com.urbanairship.automation.engine.AutomationScheduleData
import com.urbanairship.automation.engine.AutomationScheduleState
import com.urbanairship.automation.engine.SchedulePrepareResult

import io.ktor.http.content.OutgoingContent

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.tasks.TasksKt

/**
 * Several small state-update and callback functions merged into one class; [kind] selects the one that runs.
 */
class StateUpdateFunction(val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val kind: Int) :
    Function1<Any?, Any?> {
  /**
   * Builds kind 13 and reorders its arguments so homeParkName becomes firstArg, park secondArg and
   * model thirdArg, the slots that branch 13 casts.
   */
  constructor(model: WalletViewModel, park: ParkDomain, homeParkName: String) : this(homeParkName, park, model, 13)

  /**
   * Builds kind 19 with the content in firstArg and the single-value and multi-value header
   * lookups in the next two slots.
   */
  constructor(
    content: OutgoingContent,
    headerLookup: (String) -> String?,
    headerValuesLookup: (String) -> kotlin.collections.List<String>?
  ) : this(content, headerLookup, headerValuesLookup, 19)

  /** Takes the first two values in swapped order; [marker] only tells this overload apart. */
  constructor(secondArg: Any?, firstArg: Any?, thirdArg: Any?, marker: Boolean, kind: Int) :
      this(firstArg, secondArg, thirdArg, kind)

  /**
   * Builds kind 10 with parkId moved to firstArg, the tickets to secondArg and the data source to
   * thirdArg, matching branch 10.
   */
  constructor(tickets: kotlin.collections.List<Ticket>, dataSource: WalletLocalDataSource, parkId: String) :
      this(parkId, tickets, dataSource, 10)

  /**
   * p1 means something different per kind: a state to copy, a SQLiteConnection, a prepare target,
   * a permission map, a header name or a Throwable. The result is the new state, a query result,
   * the mutated schedule data, a header string or Unit.
   */
  override fun invoke(p1: Any?): Any? {
    // Every kind from 0 to 19 has its own branch; any other value reaches the last branch, which
    // passes the three arguments and p1 to TasksKt.a.
    return when (kind) {
      0 -> {
        val s = p1 as UpcomingEventState
        val model = thirdArg as EventListViewModel
        val dist = secondArg as ParkDomain
        val home = firstArg as String
        // The guest flag is the inverse of the login flag as read when invoke runs, not when this
        // object was built.
        s.copy(currentDate = home, selectedParkName = dist.parkName, isGuestMode = !model.sessionManagerDao.isUserLoggedIn)
      }

      1 -> {
        val s = p1 as com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
        val model = thirdArg as SelectParkViewModel
        val allParks = firstArg as kotlin.collections.List<com.alretra.kmp.core.domain.home.ParkDomain>
        val homePark = secondArg as com.alretra.kmp.core.domain.home.ParkDomain?
        val sorted = allParks.filter { park ->
          model.currentState.currentParkId != park.parkId
        }.map { park ->
          park.toParkUiModel(model.parkDistances[park.parkId],model.stringResolver)
        }.sortedBy { model.parkDistances[it.parkId] }
        
        // A null homePark leaves homePark null in the copy; isLoading is cleared in every case.
        s.copy(isLoading = false, allParks = sorted, homePark = homePark?.parkId)
      }

      2 -> {
        val s = p1 as ExploreState
        val locIds = firstArg as kotlin.collections.List<String>
        val blockIds = secondArg as kotlin.collections.List<String>
        val editorialIds = thirdArg as kotlin.collections.List<String>
        // The first list fills both performanceAssets and promotionAssets; the second and third
        // lists go to trending and nearby assets.
        s.copy(
          performanceAssets = locIds, 
          promotionAssets = locIds,
          trendingAssets = blockIds,
          whatsNearYouAssets = editorialIds
        )
      }

      3 -> {
        val s = p1 as ExploreState
        val assets = firstArg as kotlin.collections.List<String>
        val popular = secondArg as ExploreViewModel
        val performances = thirdArg as kotlin.collections.List<com.alretra.kmp.core.domain.performances.AllPerformance>
        // Both flags follow only whether assets is non-empty. The popular artist value comes from
        // the view model's current state, not from s.
        s.copy(
          fetchedPerformances = performances,
          performanceAssets = assets,
          fetchedUpcomingArtists = assets,
          fetchedPopularArtist = popular.currentState.fetchedPopularArtist,
          hasPerformances = assets.isNotEmpty(),
          hasArtists = assets.isNotEmpty()
        )
      }

      4 -> {
        val s = p1 as com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
        val customer = thirdArg as com.alretra.kmp.core.domain.profile.Customer
        val allParks = secondArg as kotlin.collections.List<com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem>
        val model = firstArg as ForceParkSelectionViewModel
        
        // On a first selection, preselects the park whose parkCode equals the customer's siteCode
        // and keeps the previous selection when none matches. On a reselection, the previous
        // selection is always kept.
        var selectedHomePark = if (!model.isReselection) {
          allParks.find { it.parkCode == customer.siteCode } ?: s.selectedHomePark
        } else {
          s.selectedHomePark
        }
        
        s.copy(
          isLoading = false,
          customerDetails = customer,
          allParks = allParks,
          selectedHomePark = selectedHomePark,
          isReselection = model.isReselection
        )
      }

      5 -> {
        val s = p1 as com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState
        val t = thirdArg as Throwable
        val allParks = firstArg as kotlin.collections.List<com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem>
        val model = secondArg as ForceParkSelectionViewModel
        // On failure, keeps the park list so the screen still has items, stops loading and shows
        // an alert with the error formatted by the view model's error handler.
        s.copy(
          allParks = allParks,
          isLoading = false,
          snackState = com.alretra.kmp.core.ui.presentation.core.model.SnackState.Alert(null, model.errorHandler.formatError(t))
        )
      }

      6 -> {
        val s = p1 as com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState
        val defaultPerks = thirdArg as ArrayList<com.alretra.kmp.core.domain.notifications.model.SubscriptionModel>
        val strResolver = secondArg as com.alretra.kmp.core.utils.StringResolver
        val model = firstArg as NotificationPreferencesViewmodel
        
        val isGuestMode = !model.sessionManagerDao.isUserLoggedIn
        // A null or empty stored park name falls back to the string resolved for
        // EXPLORE_SELECT_PARK.
        val parkName = model.settingsDao.selectedHomeParkForNotificationPreferences?.takeIf { it.isNotEmpty() } ?: strResolver.resolve(com.alretra.kmp.core.ui.assets.StringAssetIdentifiers.EXPLORE_SELECT_PARK)
        
        s.copy(
          defaultPerks = defaultPerks,
          selectedParkName = parkName,
          isGuestMode = isGuestMode
        )
      }

      7 -> {
        val s = p1 as com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
        val seasonParks = firstArg as String
        val eventId = thirdArg as String
        val perks = secondArg as ArrayList<com.alretra.kmp.core.domain.purchase.model.benifits.SeasonPassBenefitItems>
        // The thirdArg string is stored as disclaimers and the benefit list as additionalPerks.
        s.copy(
          seasonParks = seasonParks,
          disclaimers = eventId,
          additionalPerks = perks
        )
      }

      8 -> {
        val s = p1 as com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
        val selectedTab = firstArg as Ref.ObjectRef<ProductTabsUiModel?>
        val category = secondArg as PurchaseCategoryViewModel
        val fetchedCategories = thirdArg as Ref.ObjectRef<kotlin.collections.List<String>>
        
        // The ObjectRef holders are read through element at invoke time, so they see whatever the
        // caller assigned after building this object. With no selected tab, the state's first tab
        // is used, or null if there are none. With no fetched categories, the current first
        // category is used, and first() throws NoSuchElementException if that list is empty too.
        s.copy(
          data = selectedTab.element ?: category.currentState.tabs.firstOrNull(),
          selectedCategory = if (fetchedCategories.element.isNotEmpty()) fetchedCategories.element.first() else category.currentState.categories.first()
        )
      }

      9 -> {
        val upgradePassResult = p1 as UpgradePassResult
        val context = firstArg as UpgradeDailyTicketViewModel
        val benefits = secondArg as kotlin.collections.List<SeasonPassBenefit>
        val skus = thirdArg as kotlin.collections.List<String>
        
  // Products are sorted by name before mapping, so the list handed to updateState is in name
  // order.
  upgradePassResult.upgradePass
    .sortedBy { it.name }
    .mapNotNull { product ->
        // First variant (master variant included) whose SKU is one of the upgrade SKUs
        val variant = (listOfNotNull(product.masterVariant) + product.variants)
            .firstNotNullOfOrNull { variant ->
                variant.takeIf { v -> skus.any { it == v.sku } }
            }

        // mapNotNull drops any product without a variant carrying one of the given SKUs.
        variant?.let { v ->
            ProductComparable(
                id = product.id,
                sku = v.sku,
                variantId = v.id,
                image = v.images.firstOrNull()?.url.orEmpty(),
                productName = product.name,
                price = product.currentVariant?.let { price ->
                    "${product.currencySymbol}${
                        formatPrice(
                            price.prices.firstOrNull()?.value?.centAmount ?: 0,
                            price.prices.firstOrNull()?.value?.fractionDigits ?: 0
                        )
                    }"
                } ?: "${product.currencySymbol}${
                    formatPrice(
                        product.masterVariant?.prices?.firstOrNull()?.value?.centAmount ?: 0,
                        product.masterVariant?.prices?.firstOrNull()?.value?.fractionDigits ?: 0
                    )
                }",
                disclaimers = product.legalText.orEmpty(),
                attributes = benefits.associate { benefit ->
                    benefit.label to (v.attributes
                        .find { it.name == benefit.id }
                        ?.value
                        ?.toBoolean() ?: false)
                }
            )
        }
    }.also { comparableProducts ->
        context.updateState(ExploreStateUpdate(comparableProducts, 3)
        )
    }
        // The branch returns Unit; the comparable products reach the screen only through
        // updateState wrapped in ExploreStateUpdate with kind 3. A missing price defaults both
        // centAmount and fractionDigits to 0 before formatPrice. Each benefit label maps to true
        // only when the variant attribute named by the benefit id converts with toBoolean, so the
        // text must equal "true" ignoring case. When labels repeat, associate keeps the last one.
        Unit
      }

      10 -> {
        val ticketsList = secondArg as kotlin.collections.List<com.alretra.kmp.core.domain.wallet.model.Ticket>
        val db = thirdArg as WalletLocalDataSource
        val parkId = firstArg as String
        // For each ticket, writes the ticket row first, then its add-ons and perks, each tagged
        // with the same parkId. An empty list writes nothing, and the branch yields the Unit from
        // forEach.
        ticketsList.forEach { ticket ->
          db.walletTicketQueries.insertTicketWithSngsDetails(
                ticket.id,
                ticket.barcode,
                ticket.name,
                ticket.category,
                ticket.status.name,
                ticket.expiresOn,
                ticket.lastUsed,
                ticket.chosenDate,
                ticket.type,
                ticket.location,
                ticket.seasonPassType?.id,
                ticket.seasonPassHolderName,
                ticket.seasonPassHolderPhoto,
                ticket.image,
                ticket.icon,
                ticket.globalBarcodeId,
                ticket.isSeasonPassActivated,
                ticket.currentMonthTotalUsage?.toLong(),
                ticket.currentSeasonTotalUsage?.toLong(),
                ticket.seasonPassHolderFirstName,
                ticket.seasonPassHolderLastName,
                ticket.seasonPassHolderEmail,
                ticket.seasonPassHolderPhone,
                ticket.seasonPassHolderBirthDate,
                parkId
            )
          
          // Null chosenDate and expiredAt are stored as empty strings, not null.
          ticket.addons.forEach { addOn ->
            db.addOnQueries.insertAddOn(
                    addonId = addOn.id,
                    category = addOn.category,
                    name = addOn.name,
                    barcode = addOn.barcode,
                    chosenDate = addOn.chosenDate.orEmpty(),
                    expiredAt = addOn.expiredAt.orEmpty(),
                    parkId = parkId
                )
          }
          // Each perk's status is stored by its enum name, as the ticket status is.
          ticket.perks.forEach { perk ->
            db.perksQueries.insertPerk(
                    id = perk.id,
                    productId = perk.productId,
                    category = perk.category,
                    description = perk.description,
                    expiresIn = perk.expiresIn,
                    redeemedIn = perk.redeemedIn,
                    barcode = perk.barcode,
                    name = perk.name,
                    passId = perk.passId,
                    status = perk.status.name,
                    title = perk.title,
                    type = perk.type,
                    parkId = parkId
                )
          }
        }
      }

      11 -> {
        val db = secondArg as WalletLocalDataSource
        val name = firstArg as String
        val barcode = thirdArg as String
        // Ignores p1; name goes in as the first query parameter and barcode as the second.
        db.walletTicketQueries.updateTicketSeasonPassActivated(name, barcode)
        Unit
      }

      12 -> {
        val s = p1 as com.alretra.kmp.wallet.presentation.model.WalletState
        val perksInfo = secondArg as PerksInfo
        val context = thirdArg as WalletViewModel
        val activeBenefitId = firstArg as String?
        
        val validPerks = perksInfo.validPerks
        val redeemedPerks = perksInfo.redeemedPerks
        val expiredPerks = perksInfo.expiredPerks
        // Each owner pair becomes a PerkOwner holding the first value and the name of the second.
        val owners = perksInfo.owners.map { owner ->
          com.alretra.kmp.wallet.presentation.model.PerkOwner(
            owner.first,
            owner.second.name
          )
        }
        // The first owner starts expanded; with no owners the expanded owner is the empty string,
        // and a null activeBenefitId likewise becomes empty.
        val defaultExpanded = perksInfo.owners.firstOrNull()?.first.orEmpty()
        val defaultSelectedBenefit = activeBenefitId.orEmpty()
        // Attaches the valid perks to the tickets in the view model's current state, not to those
        // in s.
        val updatedTickets =
          context.walletRepository.attachPerksToTickets(
            context.currentState.allTickets,
            perksInfo.validPerks
          )
        
        s.copy(
          updatedTickets = updatedTickets,
          perkOwners= owners,
          expandedSelectedOwner = defaultExpanded,
          redeemedPerks = redeemedPerks,
          expiredPerks = expiredPerks,
          validPerks= validPerks,
          activeBenefitId = defaultSelectedBenefit,
        )
      }

      13 -> {
        val s = p1 as com.alretra.kmp.wallet.presentation.model.WalletState
        val model = thirdArg as WalletViewModel
        val park = secondArg as com.alretra.kmp.core.domain.home.ParkDomain
        val homeParkName = firstArg as String
        // Guest mode is the inverse of the login flag read at invoke time; the rest is copied
        // straight from the park and the name.
        val isGuestMode = !model.sessionManagerDao.isUserLoggedIn
        
        s.copy(
          businessName = park.parkName,
          homeParkId = park.parkId,
          homeParkName = homeParkName,
          isGuestMode = isGuestMode
        )
      }

      14 -> {
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val scheduleId = firstArg as kotlin.String
        val triggerId = secondArg as kotlin.String
        // Finds at most one trigger row for the given schedule and trigger ids, with scheduleId
        // bound to parameter 1 and triggerId to parameter 2.
        val _sql: String = "SELECT * FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ? LIMIT 1"
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
        // The finally block closes the statement on success and when a read or the converter
        // throws.
        return try {
          var _argIndex: kotlin.Int = 1
          _stmt.bindText(_argIndex, scheduleId)
          _argIndex = 2
          _stmt.bindText(_argIndex, triggerId)
          val _columnIndexOfId: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "id")
          val _columnIndexOfTriggerId: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "triggerId")
          val _columnIndexOfScheduleId: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "scheduleId")
          val _columnIndexOfState: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "state")
          val _result: com.urbanairship.automation.engine.TriggerEntity?
          if (_stmt.step()) {
            val _tmpId: kotlin.Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpTriggerId: kotlin.String
            _tmpTriggerId = _stmt.getText(_columnIndexOfTriggerId)
            val _tmpScheduleId: kotlin.String
            _tmpScheduleId = _stmt.getText(_columnIndexOfScheduleId)
            val _tmp_1: kotlin.String?
            if (_stmt.isNull(_columnIndexOfState)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfState)
            }
            val _tmpState: com.urbanairship.json.JsonValue
            val _tmp_2: com.urbanairship.json.JsonValue? =
                com.urbanairship.json.JsonTypeConverters.a(_tmp_1)
            // If the converter yields null, error throws IllegalStateException, so the lookup
            // fails instead of returning an entity.
            if (_tmp_2 == null) {
              error("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
            } else {
              _tmpState = _tmp_2
            }
            _result =
                com.urbanairship.automation.engine.TriggerEntity(_tmpId, _tmpTriggerId, _tmpScheduleId, _tmpState)
          } else {
            // No matching row gives null instead of an exception.
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

      15 -> {
        // The SQL comes from firstArg, so the caller must build it with one placeholder per
        // schedule id. Ids bind from index 1 in list order: with three ids, parameters 1 to 3 are
        // filled.
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val scheduleIds = secondArg as kotlin.collections.List<kotlin.String>
        val _sql: String = firstArg as kotlin.String
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
        return try {
          var _argIndex: kotlin.Int = 1
          for (_item: kotlin.String in scheduleIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }                    
          val _columnIndexOfScheduleId: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "scheduleId")
          val _columnIndexOfGroup: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "group")
          val _columnIndexOfExecutionCount: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "executionCount")
          val _columnIndexOfPreparedScheduleInfo: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "preparedScheduleInfo")
          val _columnIndexOfSchedule: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "schedule")
          val _columnIndexOfScheduleState: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "scheduleState")
          val _columnIndexOfScheduleStateChangeDate: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "scheduleStateChangeDate")
          val _columnIndexOfTriggerInfo: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "triggerInfo")
          val _columnIndexOfTriggerSessionId: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "triggerSessionId")
          val _columnIndexOfAssociatedData: kotlin.Int =  SQLiteStatementUtil.c(_stmt, "associatedData")
          // Every row returned is added in step order; no rows give an empty list.
          val _result: kotlin.collections.MutableList<com.urbanairship.automation.engine.ScheduleEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: com.urbanairship.automation.engine.ScheduleEntity
            val _tmpScheduleId: kotlin.String
            _tmpScheduleId = _stmt.getText(_columnIndexOfScheduleId)
            val _tmpGroup: kotlin.String?
            if (_stmt.isNull(_columnIndexOfGroup)) {
              _tmpGroup = null
            } else {
              _tmpGroup = _stmt.getText(_columnIndexOfGroup)
            }
            val _tmpExecutionCount: kotlin.Int
            _tmpExecutionCount = _stmt.getLong(_columnIndexOfExecutionCount).toInt()
            val _tmpPreparedScheduleInfo: com.urbanairship.json.JsonValue?
            val _tmp: kotlin.String?
            if (_stmt.isNull(_columnIndexOfPreparedScheduleInfo)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfPreparedScheduleInfo)
            }
            _tmpPreparedScheduleInfo = com.urbanairship.json.JsonTypeConverters.a(_tmp)
            val _tmpScheduleData: com.urbanairship.json.JsonValue
            val _tmp_1: com.urbanairship.json.JsonValue? =
                com.urbanairship.json.JsonTypeConverters.a(if (_stmt.isNull(_columnIndexOfSchedule)) {
                  null
                } else {
                  _stmt.getText(_columnIndexOfSchedule)
                })
            _tmpScheduleData =
                (_tmp_1
                    ?: error("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL."))
            val _tmpScheduleState: kotlin.String
            _tmpScheduleState = _stmt.getText(_columnIndexOfScheduleState)
            val _tmpScheduleStateChangeDate: kotlin.Long
            _tmpScheduleStateChangeDate = _stmt.getLong(_columnIndexOfScheduleStateChangeDate)
            val _tmpTriggerInfo: com.urbanairship.json.JsonValue?
            val _tmp_2: kotlin.String?
            if (_stmt.isNull(_columnIndexOfTriggerInfo)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfTriggerInfo)
            }
            _tmpTriggerInfo = com.urbanairship.json.JsonTypeConverters.a(_tmp_2)
            val _tmpTriggerSessionId: kotlin.String?
            if (_stmt.isNull(_columnIndexOfTriggerSessionId)) {
              _tmpTriggerSessionId = null
            } else {
              _tmpTriggerSessionId = _stmt.getText(_columnIndexOfTriggerSessionId)
            }
            val _tmpAssociatedData: com.urbanairship.json.JsonValue?
            val _tmp_3: kotlin.String?
            if (_stmt.isNull(_columnIndexOfAssociatedData)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfAssociatedData)
            }
            _tmpAssociatedData = com.urbanairship.json.JsonTypeConverters.a(_tmp_3)
            _item_1 = com.urbanairship.automation.engine.ScheduleEntity(_tmpScheduleId, _tmpGroup, _tmpExecutionCount, _tmpPreparedScheduleInfo, _tmpScheduleData, _tmpScheduleState, _tmpScheduleStateChangeDate, _tmpTriggerInfo, _tmpTriggerSessionId, _tmpAssociatedData)
            _result.add(_item_1)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

      // The SQL comes from firstArg. The group is bound to parameter 1 and the ids from parameter
      // 2 onward in the set's iteration order, so three ids fill parameters 2 to 4. The statement
      // is stepped once and no rows are read.
      16 -> {
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val group = secondArg as kotlin.String
        val ids = thirdArg as kotlin.collections.Set<kotlin.String>
        val _sql: String = firstArg as kotlin.String
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: kotlin.Int = 1
          _stmt.bindText(_argIndex, group)
          _argIndex = 2
          for (_item: kotlin.String in ids) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _stmt.step()
        } finally {
          _stmt.close()
        }
        Unit
      }

      // p1 is mutated in place and returned. When the TRIGGERED check on it fails, only a verbose
      // log built from the schedule is written.
      17 -> {
        val result = firstArg as SchedulePrepareResult
        val schedule = thirdArg as AutomationScheduleData
        val data = p1 as AutomationScheduleData
        val triggered = AutomationScheduleState.TRIGGERED
        if (!data.g(listOf(triggered))) {
          UALog.v(null, com.urbanairship.automation.engine.c_2(schedule, 2))
        } else if (result is SchedulePrepareResult.Prepared) {
          val info = result.a.a
          // The time is read once so the check and the state change share the same timestamp.
          val timeMs = System.currentTimeMillis()
          if (data.g(listOf(triggered))) {
            if (!data.h() && !data.f(timeMs)) {
              data.g = info
              // The prepared info is stored before the switch to PREPARED; when either check on
              // data holds, b is called with the time instead.
              data.j(AutomationScheduleState.PREPARED, timeMs)
            } else {
              data.b(timeMs)
            }
          }
        } else if (result == SchedulePrepareResult.Penalize) {
          // Penalize and Skip both call i with the current time and differ only in the flag. Any
          // other result changes nothing.
          data.i(System.currentTimeMillis(), true)
        } else if (result == SchedulePrepareResult.Skip) {
          data.i(System.currentTimeMillis(), false)
        }
        data
      }

      18 -> {
        val permissions = p1 as Map<String, Boolean>
        val analyticsHandler = firstArg as AnalyticsHandler
        val onPermissionsResult = secondArg as (Map<String, Boolean>) -> Unit
        val handleLocationPermissionResult = thirdArg as MutableState<Boolean>

        // One granted entry is enough to log approval; an empty map gives false and logs denial.
        val hasGranted = permissions.values.any { it }
        if (hasGranted) {
          analyticsHandler.logEvent(AnalyticsEventType.LocationApproved)
        } else {
          analyticsHandler.logEvent(AnalyticsEventType.LocationDenied)
        }
        // The handled flag is set before the caller's callback runs, so the callback sees it as
        // true.
        handleLocationPermissionResult.value = true
        onPermissionsResult(permissions)
        Unit
      }

      19 -> {
        // Content-Length and Content-Type come only from the content and become an empty string
        // when absent. User-Agent tries the content's headers, then headerLookup, then the literal
        // default.
        val header = p1 as String
        val content = firstArg as OutgoingContent
        // Any other header joins the values from the content, or from headerValuesLookup if the
        // content has none, so ["a", "b"] gives "a;b" and no values give an empty string.
        val headerLookup = secondArg as (String) -> String?
        val headerValuesLookup = thirdArg as (String) -> kotlin.collections.List<String>?

        when (header) {
          "Content-Length" -> content.contentLength?.toString() ?: ""
          "Content-Type" -> content.contentType?.toString() ?: ""
          "User-Agent" -> content.headers["User-Agent"] ?: headerLookup("User-Agent") ?: "ktor-client"
          // Any other header: all its values joined with ';'
          else -> (content.headers.getAll(header) ?: headerValuesLookup(header) ?: emptyList()).joinToString(";")
        }
      }

      else -> TasksKt.a(firstArg as CancellationTokenSource, secondArg as kotlinx.coroutines.Deferred<*>, thirdArg as TaskCompletionSource<*>, p1 as Throwable?)
    }
  }
}
