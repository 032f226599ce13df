/*
 * Defines the concrete database object and the schema behind it. The class builds one query object
 * per table group on a single shared SqlDriver, passes column adapters to the groups that take
 * them, and inherits transaction handling from TransacterImpl on that same driver. The nested
 * Schema object has two paths. On an empty database, create builds the whole version-27 table set
 * at once. On an older database, migrate splits the run at each AfterVersion callback and lets
 * migrateSchema apply the numbered steps in between, where step k lifts the schema from version k
 * to k+1. A top-level factory on the AlreTraDb class reference builds the object and hands it back
 * as the interface type.
 */
package com.alretra.kmp.core.db.coredb

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass

import com.alretra.kmp.core.db.AddOnModelQueries
import com.alretra.kmp.core.db.AirshipHeaderTableQueries
import com.alretra.kmp.core.db.BagItemDbModel
import com.alretra.kmp.core.db.BagItemDbModelQueries
import com.alretra.kmp.core.db.CustomerQueries
import com.alretra.kmp.core.db.CustomerTable
import com.alretra.kmp.core.db.FavouritePoiQueries
import com.alretra.kmp.core.db.FeaturedPoiQueries
import com.alretra.kmp.core.db.FolioDbModel
import com.alretra.kmp.core.db.FolioDbModelQueries
import com.alretra.kmp.core.db.FolioRedeemableDbModel
import com.alretra.kmp.core.db.FolioRedeemableDbModelQueries
import com.alretra.kmp.core.db.FoodOrderCreditDbModelQueries
import com.alretra.kmp.core.db.FoodOrderDbModelQueries
import com.alretra.kmp.core.db.FoodOrderItemDbModel
import com.alretra.kmp.core.db.FoodOrderItemDbModelQueries
import com.alretra.kmp.core.db.GamingReservationDbModel
import com.alretra.kmp.core.db.GamingReservationDbModelQueries
import com.alretra.kmp.core.db.LastRequest
import com.alretra.kmp.core.db.LastRequestQueries
import com.alretra.kmp.core.db.LoyaltyEntitlementsModelQueries
import com.alretra.kmp.core.db.OperatingHoursQueries
import com.alretra.kmp.core.db.ParkConfigQueries
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkDbModelQueries
import com.alretra.kmp.core.db.ParkListQueries
import com.alretra.kmp.core.db.ParkProductListTableQueries
import com.alretra.kmp.core.db.ParkingQueries
import com.alretra.kmp.core.db.ParkwaitTime
import com.alretra.kmp.core.db.PerksModelQueries
import com.alretra.kmp.core.db.PoiDbModelQueries
import com.alretra.kmp.core.db.Pois
import com.alretra.kmp.core.db.RecentlyAddedTicketModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.VNTokenDbModelQueries
import com.alretra.kmp.core.db.VenueStatus
import com.alretra.kmp.core.db.VenueStatusDbModelQueries
import com.alretra.kmp.core.db.WaitTimeDbModelQueries
import com.alretra.kmp.core.db.WalletTicketTableQueries

/**
 * Every query property below is built from the one driver given here, after TransacterImpl has
 * been constructed with that same driver. All of them therefore read and write the same database,
 * and a transaction opened through the inherited functions covers calls made on any of them.
 * Adapters are typed per table, so each argument can only be the adapter its parameter names.
 */
public class AlreTraDbImpl(
  driver: SqlDriver,
  BagItemDbModelAdapter: BagItemDbModel.Adapter,
  CustomerTableAdapter: CustomerTable.Adapter,
  FolioDbModelAdapter: FolioDbModel.Adapter,
  FolioRedeemableDbModelAdapter: FolioRedeemableDbModel.Adapter,
  FoodOrderItemDbModelAdapter: FoodOrderItemDbModel.Adapter,
  GamingReservationDbModelAdapter: GamingReservationDbModel.Adapter,
  LastRequestAdapter: LastRequest.Adapter,
  ParkDbModelAdapter: ParkDbModel.Adapter,
  ParkwaitTimeAdapter: ParkwaitTime.Adapter,
  PoisAdapter: Pois.Adapter,
  VenueStatusAdapter: VenueStatus.Adapter,
) : TransacterImpl(driver), AlreTraDb {
  /**
   * Property initializers run in declaration order during construction. Every query object
   * therefore exists before the constructor returns, none is created lazily, and each lives as
   * long as this instance.
   */
  public override val addOnModelQueries: AddOnModelQueries = AddOnModelQueries(driver)

  public override val airshipHeaderTableQueries: AirshipHeaderTableQueries
      = AirshipHeaderTableQueries(driver)

  /**
   * This property has no override, so it belongs to AlreTraDbImpl only. Callers holding a
   * AlreTraDb cannot reach it. The same applies to the folio-redeemable, food-order-credit,
   * food-order, food-order-item, gaming-reservation and park queries below.
   */
  public val bagItemDbModelQueries: BagItemDbModelQueries =
      BagItemDbModelQueries(driver)

  /**
   * CustomerQueries receives the driver together with CustomerTableAdapter. The conversions that
   * CustomerTable.Adapter supplies are therefore available to these queries rather than left to
   * callers.
   */
  public override val customerQueries: CustomerQueries = CustomerQueries(driver,
      CustomerTableAdapter)

  public override val favouritePoiQueries: FavouritePoiQueries = FavouritePoiQueries(driver)

  public override val featuredPoiQueries: FeaturedPoiQueries = FeaturedPoiQueries(driver)

  /**
   * FolioDbModelQueries receives FolioDbModelAdapter. The FolioDbModel table grows across
   * migration steps 10, 12, 16 and 22. A column added to it needs both a new numbered step and a
   * matching column in create, so that fresh and upgraded databases give these queries the same
   * columns.
   */
  public override val folioDbModelQueries: FolioDbModelQueries = FolioDbModelQueries(driver,
      FolioDbModelAdapter)

  public val folioRedeemableDbModelQueries: FolioRedeemableDbModelQueries =
      FolioRedeemableDbModelQueries(driver)

  public val foodOrderCreditDbModelQueries: FoodOrderCreditDbModelQueries =
      FoodOrderCreditDbModelQueries(driver)

  public val foodOrderDbModelQueries: FoodOrderDbModelQueries =
      FoodOrderDbModelQueries(driver)

  public val foodOrderItemDbModelQueries: FoodOrderItemDbModelQueries =
      FoodOrderItemDbModelQueries(driver)

  public val gamingReservationDbModelQueries: GamingReservationDbModelQueries =
      GamingReservationDbModelQueries(driver)

  /**
   * LastRequestQueries is paired with LastRequestAdapter. The LastRequest table keys rows by
   * entity text, so each entity holds at most one lastUpdated value, and an insert for an entity
   * that already has a row hits the primary key.
   */
  public override val lastRequestQueries: LastRequestQueries = LastRequestQueries(driver,
      LastRequestAdapter)

  public override val loyaltyEntitlementsModelQueries: LoyaltyEntitlementsModelQueries =
      LoyaltyEntitlementsModelQueries(driver)

  public override val operatingHoursQueries: OperatingHoursQueries =
      OperatingHoursQueries(driver)

  public override val parkConfigQueries: ParkConfigQueries = ParkConfigQueries(driver)

  public val parkDbModelQueries: ParkDbModelQueries =
      ParkDbModelQueries(driver)

  public override val parkListQueries: ParkListQueries = ParkListQueries(driver)

  public override val parkProductListTableQueries: ParkProductListTableQueries =
      ParkProductListTableQueries(driver)

  public override val parkingQueries: ParkingQueries = ParkingQueries(driver)

  public override val perksModelQueries: PerksModelQueries = PerksModelQueries(driver)

  /**
   * The query class name and the table name differ here: PoiDbModelQueries is given PoisAdapter,
   * the adapter typed for the Pois table. That table is created in create and reshaped by
   * migration steps 20 to 24.
   */
  public override val poiDbModelQueries: PoiDbModelQueries = PoiDbModelQueries(driver,
      PoisAdapter)

  public override val recentlyAddedTicketModelQueries: RecentlyAddedTicketModelQueries =
      RecentlyAddedTicketModelQueries(driver)

  public override val vnTokenDbModelQueries: VNTokenDbModelQueries =
      VNTokenDbModelQueries(driver)

  /**
   * VenueStatusDbModelQueries gets VenueStatusAdapter. The VenueStatus table uses an AUTOINCREMENT
   * integer id, so each inserted row gets a larger id than any used before, even after deletes.
   */
  public override val venueStatusDbModelQueries: VenueStatusDbModelQueries =
      VenueStatusDbModelQueries(driver, VenueStatusAdapter)

  /**
   * The names diverge here too: WaitTimeDbModelQueries is paired with ParkwaitTimeAdapter, the
   * adapter for the ParkwaitTime table in create. Renaming either side has to keep this pairing
   * intact.
   */
  public override val waitTimeDbModelQueries: WaitTimeDbModelQueries =
      WaitTimeDbModelQueries(driver, ParkwaitTimeAdapter)

  /**
   * Only the driver is passed. The WalletTicketTable its name points to is keyed on (id, parkId)
   * at version 27, so the same ticket id can be stored once for each park value.
   */
  public override val walletTicketTableQueries: WalletTicketTableQueries =
      WalletTicketTableQueries(driver)

  /**
   * Gathers the three parts of the schema, which must agree with each other. The version property
   * reports the number a database built by create is at. The create function builds that version
   * from nothing, and migrate upgrades a database from a stored version. Raising version therefore
   * means adding one numbered step at the end of migrateSchema and changing the matching CREATE
   * statement in create.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Both paths end at 27. A fresh database from create reports 27, and the highest step in
    // migrateSchema, step 26, lifts a database from 26 to 27.
    override val version: Long
      get() = 27

    // Runs one CREATE TABLE per table with no IF NOT EXISTS, so it expects a database holding none
    // of these tables; on an existing one, the first statement fails. The null first argument
    // gives the statement no identifier, so it is not kept for reuse. The trailing 0 says the SQL
    // binds no parameters. No table declares a reference to another, so the order of statements
    // does not change the result.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // AddOnTable's key pairs addonId with parkId, and parkId defaults to the empty string. A row
      // inserted without a park id is therefore still keyed. Two such rows with the same addonId
      // collide on ('x', '').
      driver.execute(null,
          """
          |CREATE TABLE AddOnTable (
          |    addonId TEXT NOT NULL,
          |    name TEXT,
          |    type TEXT,
          |    ticketId TEXT,
          |    chosenDate TEXT,
          |    expireAt TEXT,
          |    parkId TEXT NOT NULL DEFAULT '',
          |    PRIMARY KEY (addonId, parkId)
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE AirshipHeaderTable (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    description TEXT
          |)
          """.trimMargin(), 0)
      // BagItemDbModel stores unitPrice as REAL, while FoodOrderItemDbModel below stores linePrice
      // as INTEGER. Code that moves prices between the two tables has to convert between those
      // representations.
      driver.execute(null,
          """
          |CREATE TABLE BagItemDbModel(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    itemId TEXT NOT NULL,
          |    quantity INTEGER NOT NULL,
          |    modifiers TEXT NOT NULL,
          |    unitPrice REAL NOT NULL
          |)
          """.trimMargin(), 0)
      // CustomerTable is keyed by the profileUid text, not by the integer profileId. All 24
      // columns are NOT NULL and none has a default, so every insert has to supply every value.
      driver.execute(null,
          """
          |CREATE TABLE CustomerTable(
          |    profileId INTEGER NOT NULL,
          |    profileUid TEXT NOT NULL PRIMARY KEY,
          |    profileCode TEXT NOT NULL,
          |    siteCode TEXT NOT NULL,
          |    accountIdentifier TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    middleInitial TEXT NOT NULL,
          |    suffix TEXT NOT NULL,
          |    birthDate TEXT NOT NULL,
          |    phone TEXT NOT NULL,
          |    isAllowEmail INTEGER NOT NULL,
          |    isAllowText INTEGER NOT NULL,
          |    isAllowNewsletter INTEGER NOT NULL,
          |    addressId INTEGER  NOT NULL,
          |    addressUid TEXT NOT NULL,
          |    address1 TEXT NOT NULL,
          |    address2 TEXT NOT NULL,
          |    address3 TEXT NOT NULL,
          |    city TEXT NOT NULL,
          |    stateProv TEXT NOT NULL,
          |    postalCode TEXT NOT NULL,
          |    country TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE FavouritePoi(
          |    poiId TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // FeaturedPois has no primary key. The UNIQUE constraint on listType is what stops two rows
      // from sharing a list type, so inserting an existing listType fails unless the statement
      // states how to resolve the conflict.
      driver.execute(null,
          """
          |CREATE TABLE FeaturedPois (
          |    heading TEXT NOT NULL,
          |    listType TEXT NOT NULL UNIQUE,  -- Ensure listType is unique
          |    poiDocuments TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The last column, migratedToNewProfile, defaults to 0. Rows inserted without a value for it
      // read 0, and so do rows that migration step 22 carries over.
      driver.execute(null,
          """
          |CREATE TABLE FolioDbModel (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    passTitle TEXT NOT NULL,
          |    homeParkId INTEGER NOT NULL,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    mediaNumber TEXT NOT NULL,
          |    passType TEXT NOT NULL,
          |    passLevel TEXT NOT NULL,
          |    parkIds TEXT NOT NULL,
          |    hasLoyalty INTEGER NOT NULL,
          |    colorCode TEXT NOT NULL,
          |    rawPassLevel TEXT NOT NULL,
          |    hasParkingCoupon INTEGER NOT NULL,
          |    isActive INTEGER,
          |    redemptionDate TEXT,
          |    passTypeId INTEGER,
          |    isAllParkPassport INTEGER,
          |    migratedToNewProfile INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // The columns after name line up with the migration steps: licensePlate, licensePlate2 and
      // hasSpeedy are the columns step 8 appends, and passTypeId and isAllParkPassport are those
      // step 17 appends. An upgraded table therefore ends with the same names in the same order.
      driver.execute(null,
          """
          |CREATE TABLE FolioRedeemableDbModel(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    folioId TEXT NOT NULL,
          |    validRange TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    licensePlate TEXT,
          |    licensePlate2 TEXT,
          |    hasSpeedy INTEGER,
          |    passTypeId INTEGER,
          |    isAllParkPassport INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE FoodOrderCreditDbModel (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    bagItemId TEXT NOT NULL,
          |    creditType TEXT NOT NULL,
          |    folioId TEXT NOT NULL,
          |    tenderType TEXT NOT NULL,
          |    creditItemId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The money columns subTotal, discount, taxes and total are INTEGER, as is orderTimestamp.
      // Items point back to an order through FoodOrderItemDbModel.orderId, while nothing in this
      // table lists its items.
      driver.execute(null,
          """
          |CREATE TABLE FoodOrderDbModel(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    orderNumber TEXT NOT NULL,
          |    orderTimestamp INTEGER NOT NULL,
          |    parkId INTEGER NOT NULL,
          |    restaurantId INTEGER NOT NULL,
          |    restaurantName TEXT NOT NULL,
          |    restaurantImage TEXT,
          |    arrivalTime TEXT NOT NULL,
          |    subTotal INTEGER NOT NULL,
          |    discount INTEGER NOT NULL,
          |    taxes INTEGER NOT NULL,
          |    total INTEGER NOT NULL,
          |    status TEXT NOT NULL,
          |    statusText TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE FoodOrderItemDbModel(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    itemId TEXT NOT NULL,
          |    orderId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    modifiers TEXT NOT NULL,
          |    linePrice INTEGER NOT NULL,
          |    quantity INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // This is the same definition that migration step 4 recreates, including the nullable
      // location column. Fresh and upgraded databases therefore agree for this table.
      driver.execute(null,
          """
          |CREATE TABLE GamingReservationDbModel (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    phone TEXT NOT NULL,
          |    age INTEGER NOT NULL,
          |    startTime TEXT NOT NULL,
          |    endTime TEXT NOT NULL,
          |    stationType INTEGER NOT NULL,
          |    location TEXT
          |)
          """.trimMargin(), 0)
      // LastRequest holds one row per entity name. lastUpdated is INTEGER NOT NULL, so a time
      // value must be stored as a number and is always present.
      driver.execute(null,
          """
          |CREATE TABLE LastRequest(
          |    entity TEXT NOT NULL PRIMARY KEY,
          |    lastUpdated INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE LoyaltyEntitlementsTable (
          |    productId TEXT NOT NULL PRIMARY KEY,
          |    friendlyName TEXT,
          |    redemptionInstructions TEXT,
          |    description TEXT
          |)
          """.trimMargin(), 0)
      // OperatingHours is keyed by date text. This is the shape migration step 21 produces when it
      // rebuilds the table, including the isBuyOut column it adds.
      driver.execute(null,
          """
          |CREATE TABLE OperatingHours (
          |    date TEXT PRIMARY KEY NOT NULL,
          |    isParkClosed INTEGER,
          |    operatings TEXT,
          |    events TEXT,
          |    shows TEXT,
          |    venues TEXT,
          |    isBuyOut INTEGER
          |)
          """.trimMargin(), 0)
      // Every configuration block is stored as TEXT. parkStrings and serviceCache are the only
      // columns that may be null; the other seven must be given on insert.
      driver.execute(null,
          """
          |CREATE TABLE ParkConfigTable (
          |    parkId TEXT NOT NULL PRIMARY KEY,
          |    parkCode TEXT NOT NULL,
          |    parkName TEXT NOT NULL,
          |    poiConfig TEXT NOT NULL,
          |    walletConfig TEXT NOT NULL,
          |    parkStrings TEXT,
          |    serviceCache TEXT,
          |    productMarketing TEXT NOT NULL,
          |    signatureEvent TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The id is a plain INTEGER primary key without AUTOINCREMENT, so rows carry the ids that
      // inserts supply. This table is the one that migration steps 1, 5, 6, 7 and 9 drop and
      // recreate.
      driver.execute(null,
          """
          |CREATE TABLE ParkDbModel (
          |    id INTEGER PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    abbreviation TEXT NOT NULL,
          |    city TEXT NOT NULL,
          |    state TEXT NOT NULL,
          |    thumbnailUrl TEXT NOT NULL,
          |    parkImageUrl TEXT NOT NULL,
          |    latitude REAL NOT NULL,
          |    longitude REAL NOT NULL,
          |    isWaterPark INTEGER NOT NULL,
          |    concept3dMapId TEXT,
          |    mapImageUrl TEXT,
          |    pdfMapUrl TEXT,
          |    parkingUrl TEXT NOT NULL,
          |    storeUrl TEXT NOT NULL,
          |    flashPassUrl TEXT,
          |    diningUrl TEXT NOT NULL,
          |    accessibilityGuideUrl TEXT,
          |    healthSafetyUrl TEXT,
          |    guestSafetyUrl TEXT,
          |    parkPoliciesUrl TEXT,
          |    accessibilityFaqUrl TEXT,
          |    hours TEXT,
          |    groupPassPurchaseUrl TEXT NOT NULL,
          |    groupPassInquiryUrl TEXT NOT NULL,
          |    bookFlashPassUrl TEXT,
          |    chatUrl TEXT NOT NULL,
          |    speedyDailyStoreUrl TEXT,
          |    speedySeasonStoreUrl TEXT,
          |    hasSpeedyLogoAccess INTEGER NOT NULL,
          |    promotionBanner TEXT,
          |    parkMapPreviewImageUrl TEXT,
          |    pictureStoreUrl TEXT,
          |    pomVomUrl TEXT,
          |    allParkPassportStoreUrl TEXT
          |)
          """.trimMargin(), 0)
      // imageSource and hideFromParkSelector are the last two columns. They come from migration
      // steps 21 and 22, and step 22 rebuilds the table into exactly this shape.
      driver.execute(null,
          """
          |CREATE TABLE ParkListDBModel (
          |    parkId TEXT NOT NULL PRIMARY KEY,
          |    parkCode TEXT NOT NULL,
          |    parkName TEXT NOT NULL,
          |    city TEXT,
          |    state TEXT,
          |    mapId TEXT NOT NULL,
          |    parkDistance TEXT,
          |    parkImageUrl TEXT,
          |    slug TEXT NOT NULL,
          |    parkType TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    isHomePark INTEGER NOT NULL DEFAULT 0,
          |    isSixFlagPark INTEGER NOT NULL DEFAULT 0,
          |    appBanner TEXT NOT NULL DEFAULT "AppBanner",
          |    appFooter TEXT NOT NULL DEFAULT "AppFooter",
          |    imageSource TEXT,
          |    hideFromParkSelector INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE ParkProductListTable(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    heading TEXT,
          |    productList TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE ParkingLocation(
          |    parkId TEXT NOT NULL PRIMARY KEY,
          |     latitude REAL,
          |     longitude REAL,
          |     timestamp INTEGER,
          |     image TEXT
          |)
          """.trimMargin(), 0)
      // PerksTable keys on (id, parkId), and parkId defaults to '', so a perk id is unique only
      // within a park value. Migration step 26 moves upgraded databases to this key.
      driver.execute(null,
          """
          |CREATE TABLE PerksTable (
          |    id TEXT NOT NULL,
          |    productId TEXT,
          |    passId TEXT,
          |    type TEXT,
          |    category TEXT,
          |    expireIn TEXT,
          |    redeemedIn TEXT,
          |    barcode TEXT,
          |    name TEXT,
          |    status TEXT,
          |    title TEXT,
          |    description TEXT,
          |    parkId TEXT NOT NULL DEFAULT '',
          |    PRIMARY KEY (id, parkId)
          |)
          """.trimMargin(), 0)
      // Pois is keyed by fimsId text rather than by the integer poiId. The last four columns, from
      // imageSource through overrideText, are the ones migration steps 21 to 24 add.
      driver.execute(null,
          """
          |CREATE TABLE Pois (
          |    parkId INTEGER NOT NULL,
          |    venueId INTEGER NOT NULL,
          |    category INTEGER NOT NULL,
          |    poiId INTEGER NOT NULL,
          |    fimsId TEXT PRIMARY KEY,
          |    uuid TEXT,
          |    name TEXT NOT NULL,
          |    isActive INTEGER NOT NULL,
          |    isMobile INTEGER NOT NULL,
          |    description TEXT,
          |    type TEXT NOT NULL,
          |    waterRide INTEGER,
          |    height TEXT NOT NULL,
          |    area TEXT NOT NULL,
          |    thrillLevel INTEGER,
          |    location TEXT NOT NULL,
          |    fastPass TEXT NOT NULL,
          |    parkModes TEXT NOT NULL,
          |    events TEXT NOT NULL,
          |    image TEXT,
          |    moreInfoButton TEXT NOT NULL,
          |    landmark TEXT,
          |    mediaGallery TEXT NOT NULL,
          |    menu TEXT,
          |    showType TEXT NOT NULL,
          |    audience TEXT NOT NULL,
          |    iconPOI TEXT,
          |    isAcceptDiningPlan INTEGER,
          |    isMobileOrderEligible INTEGER,
          |    isTastingLocation INTEGER,
          |    seating TEXT NOT NULL,
          |    dietary TEXT NOT NULL,
          |    foodTypes TEXT NOT NULL,
          |    enableCardLink INTEGER,
          |    usage TEXT NOT NULL,
          |    oneShotLink TEXT NOT NULL,
          |    isExtraCost INTEGER NOT NULL,
          |    sponsor TEXT NOT NULL,
          |    eventDates TEXT NOT NULL,
          |    poiSubcategory TEXT NOT NULL,
          |    imageSource TEXT,
          |    diningPlans TEXT NOT NULL,
          |    waitTimeEnabled INTEGER,
          |    overrideText TEXT
          |)
          """.trimMargin(), 0)
      // The AUTOINCREMENT id never decreases or gets reused, so a larger id always means a later
      // insert, even across deletes.
      driver.execute(null,
          """
          |CREATE TABLE RecentlyAddedTicketTable (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    barcode TEXT,
          |    timestamp INTEGER
          |)
          """.trimMargin(), 0)
      // VNTokenDbModel has one token column and no key. Nothing in the schema stops several token
      // rows from existing side by side.
      driver.execute(null,
          """
          |CREATE TABLE VNTokenDbModel(
          |    token TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE VenueStatus (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    venueId INTEGER NOT NULL,
          |    poiId INTEGER NOT NULL,
          |    venueName TEXT NOT NULL,
          |    fimsId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    status TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Regular and fast-lane wait times are stored as TEXT. Besides the AUTOINCREMENT id,
      // modified is the only column that may be null.
      driver.execute(null,
          """
          |CREATE TABLE ParkwaitTime (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    poiId INTEGER NOT NULL,
          |    venueId INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    fimsId TEXT NOT NULL,
          |    regularWaitTimes TEXT NOT NULL,
          |    fastLaneWaitTimes TEXT NOT NULL,
          |    modified INTEGER,
          |    isFastLane INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // WalletTicketTable is keyed on (id, parkId), which is the final shape step 26 builds. An
      // insert that omits parkId gets '' as that part of the key.
      driver.execute(null,
          """
          |CREATE TABLE WalletTicketTable (
          |    id TEXT NOT NULL,
          |    barcode TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    category TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    expiresOn TEXT NOT NULL,
          |    lastUsed TEXT NOT NULL,
          |    chosenDate TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    location TEXT,
          |    seasonPassType TEXT,
          |    seasonPassHolderName TEXT NOT NULL DEFAULT '',
          |    seasonPassHolderPhoto TEXT NOT NULL DEFAULT '',
          |    image TEXT,
          |    state TEXT,
          |    icon TEXT,
          |    globalBarcodeId TEXT,
          |    isSeasonPassActivated INTEGER NOT NULL DEFAULT 0,
          |    currentMonthTotalUsage INTEGER,
          |    currentSeasonTotalUsage INTEGER,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    email TEXT NOT NULL,
          |    phone TEXT NOT NULL,
          |    birthDate TEXT NOT NULL,
          |    parkId TEXT NOT NULL DEFAULT '',
          |    PRIMARY KEY (id, parkId)
          |)
          """.trimMargin(), 0)
      // Returns as soon as the last statement finishes. Every execute above has already run, which
      // matches the QueryResult.Value type this schema returns.
      return QueryResult.Unit
    }

    // oldVersion is the stored version and newVersion the target. Each callback runs against the
    // driver once its afterVersion has been passed. Example with oldVersion 20, newVersion 27 and
    // one callback at afterVersion 22: migrateSchema(20, 23) runs steps 20, 21 and 22, the
    // callback then sees a version-23 schema, and migrateSchema(23, 27) runs steps 23 to 26.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Holds the version the schema has reached so far. Only callbacks whose afterVersion lies in
      // [oldVersion, newVersion) are used. A callback at afterVersion 27 with newVersion 27 never
      // runs, and one below oldVersion is ignored.
      var lastVersion = oldVersion
      // Migrate up to each callback's version, run it, then continue from the next version.
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
          .sortedBy(AfterVersion::afterVersion).forEach { callback ->
        migrateSchema(driver, lastVersion, callback.afterVersion + 1)
        // The callback gets the same driver, so it sees exactly what the steps up to and including
        // its afterVersion produced. When two callbacks share an afterVersion, the second
        // migrateSchema call covers an empty range and does nothing. Both callbacks then run back
        // to back in their vararg order, which the stable sortedBy keeps.
        callback.block(driver)

        // Moving lastVersion one past the callback's version stops the next migrateSchema call
        // from running step afterVersion a second time. A second run would repeat CREATE TABLE or
        // ALTER statements against tables that already have those changes.
        lastVersion = callback.afterVersion + 1
      }
      // Runs whatever steps remain after the last callback. With no callback in range, lastVersion
      // still equals oldVersion, so this single call does the whole upgrade. When the last
      // callback is at newVersion - 1, lastVersion already equals newVersion and nothing more
      // runs.
      if (lastVersion < newVersion) {
        migrateSchema(driver, lastVersion, newVersion)
      }

      // Nothing here opens a transaction. If a statement throws, the steps that ran before it stay
      // applied unless the caller ran the migration inside one.
      return QueryResult.Unit
    }

    // Applies every schema step whose version lies in [oldVersion, newVersion).
    public fun migrateSchema(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ) {
      // Each block tests oldVersion <= k && newVersion > k, so step k runs only when the range
      // covers k; migrateSchema(5, 8), for example, runs steps 5, 6 and 7. The blocks must stay in
      // ascending order, because later steps alter or copy tables that earlier steps built. Step 1
      // drops ParkDbModel and recreates it, so any stored parks are discarded rather than
      // converted.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS ParkDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkDbModel (
            |    id INTEGER PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    state TEXT NOT NULL,
            |    thumbnailUrl TEXT NOT NULL,
            |    parkImageUrl TEXT NOT NULL,
            |    latitude REAL NOT NULL,
            |    longitude REAL NOT NULL,
            |    isWaterPark INTEGER NOT NULL,
            |    concept3dMapId TEXT,
            |    mapImageUrl TEXT,
            |    pdfMapUrl TEXT,
            |    parkingUrl TEXT NOT NULL,
            |    storeUrl TEXT NOT NULL,
            |    flashPassUrl TEXT,
            |    diningUrl TEXT NOT NULL,
            |    accessibilityGuideUrl TEXT,
            |    healthSafetyUrl TEXT,
            |    guestSafetyUrl TEXT,
            |    parkPoliciesUrl TEXT,
            |    accessibilityFaqUrl TEXT,
            |    hours TEXT,
            |    groupPassPurchaseUrl TEXT NOT NULL,
            |    bookFlashPassUrl TEXT
            |)
            """.trimMargin(), 0)
      }
      // Step 2 creates GamingReservationDbModel for the first time. Step 4 replaces it, so an
      // upgrade that starts at 1 or 2 holds this shape only until step 4 runs in the same call.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """
            |CREATE TABLE GamingReservationDbModel (
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    age INTEGER NOT NULL,
            |    startTime TEXT NOT NULL,
            |    endTime TEXT NOT NULL,
            |    stationType INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 3 deletes every ParkDbModel row but keeps the table and the columns step 1 gave it,
      // so the table is present and empty afterwards.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null,
            """
            |DELETE FROM ParkDbModel
            """.trimMargin(), 0)
      }
      // Step 4 drops GamingReservationDbModel and recreates it with a nullable location column.
      // Stored reservations are discarded rather than kept by appending the column with ALTER.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS GamingReservationDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE GamingReservationDbModel(
            |    id INTEGER NOT NULL PRIMARY KEY,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    age INTEGER NOT NULL,
            |    startTime TEXT NOT NULL,
            |    endTime TEXT NOT NULL,
            |    stationType INTEGER NOT NULL,
            |    location TEXT
            |)
            """.trimMargin(), 0)
      }
      // Step 5 drops and recreates ParkDbModel to add chatUrl, which is NOT NULL with no default.
      // ALTER TABLE ADD COLUMN cannot add such a column to a table, whereas a freshly created
      // table can declare it.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS ParkDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkDbModel (
            |    id INTEGER PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    state TEXT NOT NULL,
            |    thumbnailUrl TEXT NOT NULL,
            |    parkImageUrl TEXT NOT NULL,
            |    latitude REAL NOT NULL,
            |    longitude REAL NOT NULL,
            |    isWaterPark INTEGER NOT NULL,
            |    concept3dMapId TEXT,
            |    mapImageUrl TEXT,
            |    pdfMapUrl TEXT,
            |    parkingUrl TEXT NOT NULL,
            |    storeUrl TEXT NOT NULL,
            |    flashPassUrl TEXT,
            |    diningUrl TEXT NOT NULL,
            |    accessibilityGuideUrl TEXT,
            |    healthSafetyUrl TEXT,
            |    guestSafetyUrl TEXT,
            |    parkPoliciesUrl TEXT,
            |    accessibilityFaqUrl TEXT,
            |    hours TEXT,
            |    groupPassPurchaseUrl TEXT NOT NULL,
            |    bookFlashPassUrl TEXT,
            |    chatUrl TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 6 rebuilds ParkDbModel again to put abbreviation, also NOT NULL, in third position.
      // An appended column could not take that position, and the drop discards the stored rows
      // once more.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS ParkDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkDbModel (
            |    id INTEGER PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    abbreviation TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    state TEXT NOT NULL,
            |    thumbnailUrl TEXT NOT NULL,
            |    parkImageUrl TEXT NOT NULL,
            |    latitude REAL NOT NULL,
            |    longitude REAL NOT NULL,
            |    isWaterPark INTEGER NOT NULL,
            |    concept3dMapId TEXT,
            |    mapImageUrl TEXT,
            |    pdfMapUrl TEXT,
            |    parkingUrl TEXT NOT NULL,
            |    storeUrl TEXT NOT NULL,
            |    flashPassUrl TEXT,
            |    diningUrl TEXT NOT NULL,
            |    accessibilityGuideUrl TEXT,
            |    healthSafetyUrl TEXT,
            |    guestSafetyUrl TEXT,
            |    parkPoliciesUrl TEXT,
            |    accessibilityFaqUrl TEXT,
            |    hours TEXT,
            |    groupPassPurchaseUrl TEXT NOT NULL,
            |    bookFlashPassUrl TEXT,
            |    chatUrl TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 7 repeats the drop and rebuild to place groupPassInquiryUrl, also NOT NULL, directly
      // after groupPassPurchaseUrl, leaving ParkDbModel empty.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS ParkDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkDbModel (
            |    id INTEGER PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    abbreviation TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    state TEXT NOT NULL,
            |    thumbnailUrl TEXT NOT NULL,
            |    parkImageUrl TEXT NOT NULL,
            |    latitude REAL NOT NULL,
            |    longitude REAL NOT NULL,
            |    isWaterPark INTEGER NOT NULL,
            |    concept3dMapId TEXT,
            |    mapImageUrl TEXT,
            |    pdfMapUrl TEXT,
            |    parkingUrl TEXT NOT NULL,
            |    storeUrl TEXT NOT NULL,
            |    flashPassUrl TEXT,
            |    diningUrl TEXT NOT NULL,
            |    accessibilityGuideUrl TEXT,
            |    healthSafetyUrl TEXT,
            |    guestSafetyUrl TEXT,
            |    parkPoliciesUrl TEXT,
            |    accessibilityFaqUrl TEXT,
            |    hours TEXT,
            |    groupPassPurchaseUrl TEXT NOT NULL,
            |    groupPassInquiryUrl TEXT NOT NULL,
            |    bookFlashPassUrl TEXT,
            |    chatUrl TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 8 extends FolioRedeemableDbModel in place. ALTER TABLE appends each nullable column,
      // so existing rows keep their data and read NULL for licensePlate, licensePlate2 and
      // hasSpeedy.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null,
            """
            |ALTER TABLE FolioRedeemableDbModel ADD COLUMN licensePlate TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE FolioRedeemableDbModel ADD COLUMN licensePlate2 TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE FolioRedeemableDbModel ADD COLUMN hasSpeedy INTEGER
            """.trimMargin(), 0)
      }
      // Step 9 rebuilds ParkDbModel a fourth time to add speedyDailyStoreUrl, speedySeasonStoreUrl
      // and hasSpeedyLogoAccess, dropping any parks stored since step 7.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS ParkDbModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkDbModel (
            |    id INTEGER PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    abbreviation TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    state TEXT NOT NULL,
            |    thumbnailUrl TEXT NOT NULL,
            |    parkImageUrl TEXT NOT NULL,
            |    latitude REAL NOT NULL,
            |    longitude REAL NOT NULL,
            |    isWaterPark INTEGER NOT NULL,
            |    concept3dMapId TEXT,
            |    mapImageUrl TEXT,
            |    pdfMapUrl TEXT,
            |    parkingUrl TEXT NOT NULL,
            |    storeUrl TEXT NOT NULL,
            |    flashPassUrl TEXT,
            |    diningUrl TEXT NOT NULL,
            |    accessibilityGuideUrl TEXT,
            |    healthSafetyUrl TEXT,
            |    guestSafetyUrl TEXT,
            |    parkPoliciesUrl TEXT,
            |    accessibilityFaqUrl TEXT,
            |    hours TEXT,
            |    groupPassPurchaseUrl TEXT NOT NULL,
            |    groupPassInquiryUrl TEXT NOT NULL,
            |    bookFlashPassUrl TEXT,
            |    chatUrl TEXT NOT NULL,
            |    speedyDailyStoreUrl TEXT,
            |    speedySeasonStoreUrl TEXT,
            |    hasSpeedyLogoAccess INTEGER
            |)
            """.trimMargin(), 0)
      }
      // Steps 10 to 19 only append columns with ALTER, so stored rows survive them. Here existing
      // folios read NULL for the new isActive column.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN isActive INTEGER
            """.trimMargin(), 0)
      }
      // Step 11 appends promotionBanner to ParkDbModel without touching its rows. Existing parks
      // read NULL for it.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null,
            """
            |ALTER TABLE ParkDbModel ADD COLUMN promotionBanner TEXT
            """.trimMargin(), 0)
      }
      // Step 12 appends redemptionDate to FolioDbModel. Existing folios read NULL for it.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN redemptionDate TEXT
            """.trimMargin(), 0)
      }
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null,
            """
            |ALTER TABLE FoodOrderCreditDbModel ADD COLUMN creditItemId TEXT
            """.trimMargin(), 0)
      }
      // Steps 14, 15 and 18 keep appending nullable URL columns to ParkDbModel. The final column
      // order, from promotionBanner through allParkPassportStoreUrl, matches create.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null,
            """
            |ALTER TABLE ParkDbModel ADD COLUMN parkMapPreviewImageUrl TEXT
            """.trimMargin(), 0)
      }
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null,
            """
            |ALTER TABLE ParkDbModel ADD COLUMN pictureStoreUrl TEXT
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE ParkDbModel ADD COLUMN pomVomUrl TEXT
            """.trimMargin(), 0)
      }
      // One version number covers both ALTERs in step 16, so passTypeId and isAllParkPassport
      // always arrive together. Existing folios read NULL for both.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN passTypeId INTEGER
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN isAllParkPassport INTEGER
            """.trimMargin(), 0)
      }
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null,
            """
            |ALTER TABLE FolioRedeemableDbModel ADD COLUMN passTypeId INTEGER
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE FolioRedeemableDbModel ADD COLUMN isAllParkPassport INTEGER
            """.trimMargin(), 0)
      }
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null,
            """
            |ALTER TABLE ParkDbModel ADD COLUMN allParkPassportStoreUrl TEXT
            """.trimMargin(), 0)
      }
      if (oldVersion <= 19 && newVersion > 19) {
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN customOwnerName TEXT
            """.trimMargin(), 0)
      }
      // Step 20 creates twenty tables with plain CREATE TABLE, except OperatingHours, which uses
      // IF NOT EXISTS and so leaves an existing OperatingHours as it is. Several shapes here are
      // older than create: AddOnTable and PerksTable are keyed by id alone until step 26,
      // WalletTicketTable until step 25, Pois lacks the columns from steps 21 to 24, and
      // ParkListDBModel lacks imageSource and hideFromParkSelector.
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null,
            """
            |CREATE TABLE AddOnTable (
            |    addonId TEXT NOT NULL PRIMARY KEY,
            |    name TEXT,
            |    type TEXT,
            |    ticketId TEXT,
            |    chosenDate TEXT,
            |    expireAt TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE CustomerTable (
            |    profileId INTEGER NOT NULL,
            |    profileUid TEXT NOT NULL PRIMARY KEY,
            |    profileCode TEXT NOT NULL,
            |    siteCode TEXT NOT NULL,
            |    accountIdentifier TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    middleInitial TEXT NOT NULL,
            |    suffix TEXT NOT NULL,
            |    birthDate TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    isAllowEmail INTEGER NOT NULL,
            |    isAllowText INTEGER NOT NULL,
            |    isAllowNewsletter INTEGER NOT NULL,
            |    addressId INTEGER NOT NULL,
            |    addressUid TEXT NOT NULL,
            |    address1 TEXT NOT NULL,
            |    address2 TEXT NOT NULL,
            |    address3 TEXT NOT NULL,
            |    city TEXT NOT NULL,
            |    stateProv TEXT NOT NULL,
            |    postalCode TEXT NOT NULL,
            |    country TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE FavouritePoi (
            |    poiId TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE FeaturedPois (
            |    heading TEXT NOT NULL,
            |    listType TEXT NOT NULL UNIQUE,
            |    poiDocuments TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE LastRequest (
            |    entity TEXT NOT NULL PRIMARY KEY,
            |    lastUpdated INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE LoyaltyEntitlementsTable (
            |    productId TEXT NOT NULL PRIMARY KEY,
            |    friendlyName TEXT,
            |    redemptionInstructions TEXT,
            |    description TEXT
            |)
            """.trimMargin(), 0)
        // This OperatingHours has no key and a nullable date, so several rows may share one date
        // or have none. Step 21 later collapses these into one row per date.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS OperatingHours (
            |    date TEXT,
            |    isParkClosed INTEGER,
            |    operatings TEXT,
            |    events TEXT,
            |    shows TEXT,
            |    venues TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE OperatingHoursEvent (
            |    eventId INTEGER NOT NULL,
            |    extLocationID TEXT,
            |    extEventName TEXT,
            |    filter INTEGER,
            |    theming INTEGER,
            |    items TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE OperatingHoursShow (
            |    showId INTEGER NOT NULL,
            |    showName TEXT,
            |    extLocationID TEXT,
            |    items TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE OperatingHoursVenue (
            |    venueId INTEGER NOT NULL,
            |    venueName TEXT,
            |    assignmentHours TEXT,
            |    detailHours TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkConfigTable (
            |    parkId TEXT NOT NULL PRIMARY KEY,
            |    parkCode TEXT NOT NULL,
            |    parkName TEXT NOT NULL,
            |    poiConfig TEXT NOT NULL,
            |    walletConfig TEXT NOT NULL,
            |    parkStrings TEXT,
            |    serviceCache TEXT,
            |    productMarketing TEXT NOT NULL,
            |    signatureEvent TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkingLocation (
            |    parkId TEXT NOT NULL PRIMARY KEY,
            |    latitude REAL,
            |    longitude REAL,
            |    timestamp INTEGER,
            |    image TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkListDBModel (
            |    parkId TEXT NOT NULL PRIMARY KEY,
            |    parkCode TEXT NOT NULL,
            |    parkName TEXT NOT NULL,
            |    city TEXT,
            |    state TEXT,
            |    mapId TEXT NOT NULL,
            |    parkDistance TEXT,
            |    parkImageUrl TEXT,
            |    slug TEXT NOT NULL,
            |    parkType TEXT,
            |    latitude REAL,
            |    longitude REAL,
            |    isHomePark INTEGER NOT NULL DEFAULT 0,
            |    isSixFlagPark INTEGER NOT NULL DEFAULT 0,
            |    appBanner TEXT NOT NULL DEFAULT 'AppBanner',
            |    appFooter TEXT NOT NULL DEFAULT 'AppFooter'
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkProductListTable (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    heading TEXT,
            |    productList TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE PerksTable (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    productId TEXT,
            |    passId TEXT,
            |    type TEXT,
            |    category TEXT,
            |    expireIn TEXT,
            |    redeemedIn TEXT,
            |    barcode TEXT,
            |    name TEXT,
            |    status TEXT,
            |    title TEXT,
            |    description TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE Pois (
            |    parkId INTEGER NOT NULL,
            |    venueId INTEGER NOT NULL,
            |    category INTEGER NOT NULL,
            |    poiId INTEGER NOT NULL,
            |    fimsId TEXT PRIMARY KEY,
            |    uuid TEXT,
            |    name TEXT NOT NULL,
            |    isActive INTEGER NOT NULL,
            |    isMobile INTEGER NOT NULL,
            |    description TEXT,
            |    type TEXT NOT NULL,
            |    waterRide INTEGER,
            |    height TEXT NOT NULL,
            |    area TEXT NOT NULL,
            |    thrillLevel INTEGER,
            |    location TEXT NOT NULL,
            |    fastPass TEXT NOT NULL,
            |    parkModes TEXT NOT NULL,
            |    events TEXT NOT NULL,
            |    image TEXT,
            |    moreInfoButton TEXT NOT NULL,
            |    landmark TEXT,
            |    mediaGallery TEXT NOT NULL,
            |    menu TEXT,
            |    showType TEXT NOT NULL,
            |    audience TEXT NOT NULL,
            |    iconPOI TEXT,
            |    isAcceptDiningPlan INTEGER,
            |    isMobileOrderEligible INTEGER,
            |    isTastingLocation INTEGER,
            |    seating TEXT NOT NULL,
            |    dietary TEXT NOT NULL,
            |    foodTypes TEXT NOT NULL,
            |    enableCardLink INTEGER,
            |    usage TEXT NOT NULL,
            |    oneShotLink TEXT NOT NULL,
            |    isExtraCost INTEGER NOT NULL,
            |    sponsor TEXT NOT NULL,
            |    eventDates TEXT NOT NULL,
            |    poiSubcategory TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE RecentlyAddedTicketTable (
            |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    barcode TEXT,
            |    timestamp INTEGER
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE VenueStatus (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    venueId INTEGER NOT NULL,
            |    poiId INTEGER NOT NULL,
            |    venueName TEXT NOT NULL,
            |    fimsId TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    status TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE ParkwaitTime (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    poiId INTEGER NOT NULL,
            |    venueId INTEGER NOT NULL,
            |    name TEXT NOT NULL,
            |    fimsId TEXT NOT NULL,
            |    regularWaitTimes TEXT NOT NULL,
            |    fastLaneWaitTimes TEXT NOT NULL,
            |    modified INTEGER,
            |    isFastLane INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE WalletTicketTable (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    barcode TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    category TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    expiresOn TEXT NOT NULL,
            |    lastUsed TEXT NOT NULL,
            |    chosenDate TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    location TEXT,
            |    seasonPassType TEXT,
            |    seasonPassHolderName TEXT NOT NULL DEFAULT '',
            |    seasonPassHolderPhoto TEXT NOT NULL DEFAULT '',
            |    image TEXT,
            |    state TEXT,
            |    icon TEXT,
            |    globalBarcodeId TEXT,
            |    isSeasonPassActivated INTEGER NOT NULL DEFAULT 0,
            |    currentMonthTotalUsage INTEGER,
            |    currentSeasonTotalUsage INTEGER,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    birthDate TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Step 21 rebuilds OperatingHours so that date becomes a NOT NULL primary key and isBuyOut
      // is added. OperatingHours_new is created first, and the old table only with IF NOT EXISTS.
      // The INSERT ... SELECT below therefore always has a source table, even when no
      // OperatingHours existed before this step.
      if (oldVersion <= 21 && newVersion > 21) {
        driver.execute(null,
            """
            |CREATE TABLE OperatingHours_new (
            |    date TEXT PRIMARY KEY NOT NULL,
            |    isParkClosed INTEGER,
            |    operatings TEXT,
            |    events TEXT,
            |    shows TEXT,
            |    venues TEXT,
            |    isBuyOut INTEGER
            |)
            """.trimMargin(), 0)
        // When OperatingHours is absent, this creates an empty placeholder and the copy moves
        // nothing. An existing OperatingHours keeps its rows for the copy.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS OperatingHours (
            |    date TEXT,
            |    isParkClosed INTEGER,
            |    operatings TEXT,
            |    events TEXT,
            |    shows TEXT,
            |    venues TEXT
            |)
            """.trimMargin(), 0)
        // Copies each non-null date once. Rows with a null date are left out because the new key
        // forbids them. GROUP BY date merges duplicates into one row, whose other columns come
        // from one of the grouped rows, and the query sets no rule for which one. For example,
        // three rows for the same day become a single row. Every copied row gets isBuyOut 0.
        driver.execute(null,
            """
            |INSERT INTO OperatingHours_new (date, isParkClosed, operatings, events, shows, venues, isBuyOut)
            |SELECT
            |    date,
            |    isParkClosed,
            |    operatings,
            |    events,
            |    shows,
            |    venues,
            |    0 AS isBuyOut
            |FROM OperatingHours
            |WHERE date IS NOT NULL
            |GROUP BY date
            """.trimMargin(), 0)
        // The old table is dropped only after the copy has finished, and the new table then takes
        // its name. Queries on OperatingHours therefore see the new shape and the merged rows.
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS OperatingHours
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE OperatingHours_new RENAME TO OperatingHours
            """.trimMargin(), 0)
        // Makes sure Pois exists before the ALTER below. When it already exists, its rows and
        // columns stay as they are.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS Pois (
            |    parkId INTEGER NOT NULL,
            |    venueId INTEGER NOT NULL,
            |    category INTEGER NOT NULL,
            |    poiId INTEGER NOT NULL,
            |    fimsId TEXT PRIMARY KEY,
            |    uuid TEXT,
            |    name TEXT NOT NULL,
            |    isActive INTEGER NOT NULL,
            |    isMobile INTEGER NOT NULL,
            |    description TEXT,
            |    type TEXT NOT NULL,
            |    waterRide INTEGER,
            |    height TEXT NOT NULL,
            |    area TEXT NOT NULL,
            |    thrillLevel INTEGER,
            |    location TEXT NOT NULL,
            |    fastPass TEXT NOT NULL,
            |    parkModes TEXT NOT NULL,
            |    events TEXT NOT NULL,
            |    image TEXT,
            |    moreInfoButton TEXT NOT NULL,
            |    landmark TEXT,
            |    mediaGallery TEXT NOT NULL,
            |    menu TEXT,
            |    showType TEXT NOT NULL,
            |    audience TEXT NOT NULL,
            |    iconPOI TEXT,
            |    isAcceptDiningPlan INTEGER,
            |    isMobileOrderEligible INTEGER,
            |    isTastingLocation INTEGER,
            |    seating TEXT NOT NULL,
            |    dietary TEXT NOT NULL,
            |    foodTypes TEXT NOT NULL,
            |    enableCardLink INTEGER,
            |    usage TEXT NOT NULL,
            |    oneShotLink TEXT NOT NULL,
            |    isExtraCost INTEGER NOT NULL,
            |    sponsor TEXT NOT NULL,
            |    eventDates TEXT NOT NULL,
            |    poiSubcategory TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        // The added imageSource is NOT NULL with a default of '', which ALTER accepts because of
        // the default, so existing rows read ''. Step 22 later recreates Pois with imageSource
        // nullable and copies these values across.
        driver.execute(null,
            """
            |ALTER TABLE Pois ADD COLUMN imageSource TEXT NOT NULL DEFAULT ''
            """.trimMargin(), 0)
        // Same pattern as for Pois: make sure ParkListDBModel exists, then append imageSource with
        // '' as the value for existing rows.
        driver.execute(null,
            """
            |CREATE TABLE IF NOT EXISTS ParkListDBModel (
            |    parkId TEXT NOT NULL PRIMARY KEY,
            |    parkCode TEXT NOT NULL,
            |    parkName TEXT NOT NULL,
            |    city TEXT,
            |    state TEXT,
            |    mapId TEXT NOT NULL,
            |    parkDistance TEXT,
            |    parkImageUrl TEXT,
            |    slug TEXT NOT NULL,
            |    parkType TEXT,
            |    latitude REAL,
            |    longitude REAL,
            |    isHomePark INTEGER NOT NULL DEFAULT 0,
            |    isSixFlagPark INTEGER NOT NULL DEFAULT 0,
            |    appBanner TEXT NOT NULL DEFAULT 'AppBanner',
            |    appFooter TEXT NOT NULL DEFAULT 'AppFooter'
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE ParkListDBModel ADD COLUMN imageSource TEXT NOT NULL DEFAULT ''
            """.trimMargin(), 0)
      }
      // Step 22 rebuilds ParkListDBModel to make imageSource nullable and add hideFromParkSelector
      // with a default of 0. No INSERT copies rows from the old table before it is dropped, so the
      // renamed table starts empty.
      if (oldVersion <= 22 && newVersion > 22) {
        driver.execute(null,
            """
            |CREATE TABLE ParkListDBModel_new (
            |    parkId TEXT NOT NULL PRIMARY KEY,
            |    parkCode TEXT NOT NULL,
            |    parkName TEXT NOT NULL,
            |    city TEXT,
            |    state TEXT,
            |    mapId TEXT NOT NULL,
            |    parkDistance TEXT,
            |    parkImageUrl TEXT,
            |    slug TEXT NOT NULL,
            |    parkType TEXT,
            |    latitude REAL,
            |    longitude REAL,
            |    isHomePark INTEGER NOT NULL DEFAULT 0,
            |    isSixFlagPark INTEGER NOT NULL DEFAULT 0,
            |    appBanner TEXT NOT NULL DEFAULT "AppBanner",
            |    appFooter TEXT NOT NULL DEFAULT "AppFooter",
            |    imageSource TEXT,
            |    hideFromParkSelector INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(), 0)
        // This DROP TABLE has no IF EXISTS. When step 21 ran in the same call, its CREATE IF NOT
        // EXISTS has made sure the table is there; otherwise the table must already exist when
        // this step starts.
        driver.execute(null,
            """
            |DROP TABLE ParkListDBModel
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE ParkListDBModel_new RENAME TO ParkListDBModel
            """.trimMargin(), 0)
        // Unlike the park list, Pois is rebuilt by copying, so stored points of interest survive.
        // Pois_new makes imageSource nullable and otherwise repeats the earlier columns.
        driver.execute(null,
            """
            |CREATE TABLE Pois_new (
            |    parkId INTEGER NOT NULL,
            |    venueId INTEGER NOT NULL,
            |    category INTEGER NOT NULL,
            |    poiId INTEGER NOT NULL,
            |    fimsId TEXT PRIMARY KEY,
            |    uuid TEXT,
            |    name TEXT NOT NULL,
            |    isActive INTEGER NOT NULL,
            |    isMobile INTEGER NOT NULL,
            |    description TEXT,
            |    type TEXT NOT NULL,
            |    waterRide INTEGER,
            |    height TEXT NOT NULL,
            |    area TEXT NOT NULL,
            |    thrillLevel INTEGER,
            |    location TEXT NOT NULL,
            |    fastPass TEXT NOT NULL,
            |    parkModes TEXT NOT NULL,
            |    events TEXT NOT NULL,
            |    image TEXT,
            |    moreInfoButton TEXT NOT NULL,
            |    landmark TEXT,
            |    mediaGallery TEXT NOT NULL,
            |    menu TEXT,
            |    showType TEXT NOT NULL,
            |    audience TEXT NOT NULL,
            |    iconPOI TEXT,
            |    isAcceptDiningPlan INTEGER,
            |    isMobileOrderEligible INTEGER,
            |    isTastingLocation INTEGER,
            |    seating TEXT NOT NULL,
            |    dietary TEXT NOT NULL,
            |    foodTypes TEXT NOT NULL,
            |    enableCardLink INTEGER,
            |    usage TEXT NOT NULL,
            |    oneShotLink TEXT NOT NULL,
            |    isExtraCost INTEGER NOT NULL,
            |    sponsor TEXT NOT NULL,
            |    eventDates TEXT NOT NULL,
            |    poiSubcategory TEXT NOT NULL,
            |    imageSource TEXT
            |)
            """.trimMargin(), 0)
        // The two column lists pair up by position, with forty-one columns on each side. The
        // source list spells poiSubCategory while the table column is poiSubcategory; unquoted SQL
        // identifiers are matched without regard to case, so both name the same column.
        driver.execute(null,
            """
            |INSERT INTO Pois_new (
            |    parkId, venueId, category, poiId, fimsId, uuid, name, isActive, isMobile, description,
            |    type, waterRide, height, area, thrillLevel, location,
            |    fastPass, parkModes, events, image, moreInfoButton, landmark, mediaGallery, menu, showType,
            |    audience, iconPOI, isAcceptDiningPlan, isMobileOrderEligible,
            |    isTastingLocation, seating, dietary, foodTypes, enableCardLink, usage, oneShotLink,
            |    isExtraCost, sponsor, eventDates, poiSubcategory, imageSource
            |)
            |SELECT
            |    parkId, venueId, category, poiId, fimsId, uuid, name, isActive, isMobile, description,
            |    type, waterRide, height, area, thrillLevel, location,
            |    fastPass, parkModes, events, image, moreInfoButton, landmark, mediaGallery, menu, showType,
            |    audience, iconPOI, isAcceptDiningPlan, isMobileOrderEligible,
            |    isTastingLocation, seating, dietary, foodTypes, enableCardLink, usage, oneShotLink,
            |    isExtraCost, sponsor, eventDates, poiSubCategory, imageSource
            |FROM Pois
            """.trimMargin(), 0)
        // Pois is dropped only after the copy, and Pois_new then takes the name that every Pois
        // query uses.
        driver.execute(null,
            """
            |DROP TABLE Pois
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE Pois_new RENAME TO Pois
            """.trimMargin(), 0)
        // diningPlans is appended after the rebuild, so it sits last at this point, and existing
        // rows read ''.
        driver.execute(null,
            """
            |ALTER TABLE Pois ADD COLUMN diningPlans TEXT NOT NULL DEFAULT ''
            """.trimMargin(), 0)
        // The same step gives FolioDbModel the migratedToNewProfile column with a default of 0, so
        // every existing folio reads 0.
        driver.execute(null,
            """
            |ALTER TABLE FolioDbModel ADD COLUMN migratedToNewProfile INTEGER NOT NULL DEFAULT 0
            """.trimMargin(), 0)
      }
      // Steps 23 and 24 append the nullable columns waitTimeEnabled and then overrideText to Pois.
      // These match the last two columns of Pois in create, and existing rows read NULL.
      if (oldVersion <= 23 && newVersion > 23) {
        driver.execute(null,
            """
            |ALTER TABLE Pois ADD COLUMN waitTimeEnabled INTEGER
            """.trimMargin(), 0)
      }
      if (oldVersion <= 24 && newVersion > 24) {
        driver.execute(null,
            """
            |ALTER TABLE Pois ADD COLUMN overrideText TEXT
            """.trimMargin(), 0)
      }
      // Step 25 widens WalletTicketTable's key to (id, parkCode). It does this by building a new
      // table and copying rows into it, because ALTER TABLE cannot change a primary key.
      if (oldVersion <= 25 && newVersion > 25) {
        driver.execute(null,
            """
            |CREATE TABLE WalletTicketTable_new (
            |    id TEXT NOT NULL,
            |    barcode TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    category TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    expiresOn TEXT NOT NULL,
            |    lastUsed TEXT NOT NULL,
            |    chosenDate TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    location TEXT,
            |    seasonPassType TEXT,
            |    seasonPassHolderName TEXT NOT NULL DEFAULT '',
            |    seasonPassHolderPhoto TEXT NOT NULL DEFAULT '',
            |    image TEXT,
            |    state TEXT,
            |    icon TEXT,
            |    globalBarcodeId TEXT,
            |    isSeasonPassActivated INTEGER NOT NULL DEFAULT 0,
            |    currentMonthTotalUsage INTEGER,
            |    currentSeasonTotalUsage INTEGER,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    birthDate TEXT NOT NULL,
            |    parkCode TEXT NOT NULL DEFAULT '',
            |    PRIMARY KEY (id, parkCode)
            |)
            """.trimMargin(), 0)
        // This INSERT has no column list, so it relies on the new table's column order. The
        // twenty-five copied columns fill the first twenty-five positions, and '' fills parkCode.
        // Every existing ticket gets parkCode '', and the new keys stay unique because the old ids
        // already were.
        driver.execute(null,
            """
            |INSERT INTO WalletTicketTable_new SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, '' FROM WalletTicketTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE WalletTicketTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE WalletTicketTable_new RENAME TO WalletTicketTable
            """.trimMargin(), 0)
      }
      // Step 26 puts a parkId column into the keys of AddOnTable, PerksTable and
      // WalletTicketTable, then fills parkId for add-ons and perks from wallet tickets. The order
      // matters: both UPDATE statements at the end read WalletTicketTable.parkId, which exists
      // only once that table has been rebuilt.
      if (oldVersion <= 26 && newVersion > 26) {
        driver.execute(null,
            """
            |CREATE TABLE AddOnTable_new (
            |    addonId TEXT NOT NULL,
            |    name TEXT,
            |    type TEXT,
            |    ticketId TEXT,
            |    chosenDate TEXT,
            |    expireAt TEXT,
            |    parkId TEXT NOT NULL DEFAULT '',
            |    PRIMARY KEY (addonId, parkId)
            |)
            """.trimMargin(), 0)
        // Every copied add-on gets parkId ''. The new (addonId, parkId) key stays unique because
        // addonId alone was the old key. The backfill at the end of this step replaces that ''
        // wherever a ticket matches.
        driver.execute(null,
            """
            |INSERT INTO AddOnTable_new (addonId, name, type, ticketId, chosenDate, expireAt, parkId)
            |SELECT addonId, name, type, ticketId, chosenDate, expireAt, '' FROM AddOnTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE AddOnTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE AddOnTable_new RENAME TO AddOnTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE PerksTable_new (
            |    id TEXT NOT NULL,
            |    productId TEXT,
            |    passId TEXT,
            |    type TEXT,
            |    category TEXT,
            |    expireIn TEXT,
            |    redeemedIn TEXT,
            |    barcode TEXT,
            |    name TEXT,
            |    status TEXT,
            |    title TEXT,
            |    description TEXT,
            |    parkId TEXT NOT NULL DEFAULT '',
            |    PRIMARY KEY (id, parkId)
            |)
            """.trimMargin(), 0)
        // Perks are copied the same way: parkId '' for each row, with uniqueness kept because id
        // alone was the old key.
        driver.execute(null,
            """
            |INSERT INTO PerksTable_new (id, productId, passId, type, category, expireIn, redeemedIn, barcode, name, status, title, description, parkId)
            |SELECT id, productId, passId, type, category, expireIn, redeemedIn, barcode, name, status, title, description, '' FROM PerksTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE PerksTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE PerksTable_new RENAME TO PerksTable
            """.trimMargin(), 0)
        // WalletTicketTable is rebuilt a second time, copying its rows into a table whose key
        // column is named parkId instead of parkCode.
        driver.execute(null,
            """
            |CREATE TABLE WalletTicketTable_new (
            |    id TEXT NOT NULL,
            |    barcode TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    category TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    expiresOn TEXT NOT NULL,
            |    lastUsed TEXT NOT NULL,
            |    chosenDate TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    location TEXT,
            |    seasonPassType TEXT,
            |    seasonPassHolderName TEXT NOT NULL DEFAULT '',
            |    seasonPassHolderPhoto TEXT NOT NULL DEFAULT '',
            |    image TEXT,
            |    state TEXT,
            |    icon TEXT,
            |    globalBarcodeId TEXT,
            |    isSeasonPassActivated INTEGER NOT NULL DEFAULT 0,
            |    currentMonthTotalUsage INTEGER,
            |    currentSeasonTotalUsage INTEGER,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    email TEXT NOT NULL,
            |    phone TEXT NOT NULL,
            |    birthDate TEXT NOT NULL,
            |    parkId TEXT NOT NULL DEFAULT '',
            |    PRIMARY KEY (id, parkId)
            |)
            """.trimMargin(), 0)
        // parkCode from step 25 lands in parkId by position. In a database upgraded through steps
        // 25 and 26 in one call, every ticket therefore carries '' into parkId.
        driver.execute(null,
            """
            |INSERT INTO WalletTicketTable_new (
            |    id, barcode, name, category, status, expiresOn, lastUsed, chosenDate, type, location, seasonPassType,
            |    seasonPassHolderName, seasonPassHolderPhoto, image, state, icon, globalBarcodeId,
            |    isSeasonPassActivated, currentMonthTotalUsage, currentSeasonTotalUsage,
            |    firstName, lastName, email, phone, birthDate, parkId
            |)
            |SELECT
            |    id, barcode, name, category, status, expiresOn, lastUsed, chosenDate, type, location, seasonPassType,
            |    seasonPassHolderName, seasonPassHolderPhoto, image, state, icon, globalBarcodeId,
            |    isSeasonPassActivated, currentMonthTotalUsage, currentSeasonTotalUsage,
            |    firstName, lastName, email, phone, birthDate, parkCode
            |FROM WalletTicketTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE WalletTicketTable
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE WalletTicketTable_new RENAME TO WalletTicketTable
            """.trimMargin(), 0)
        // Backfills add-ons whose parkId is NULL or '' by matching AddOnTable.ticketId against a
        // ticket barcode, for example ticketId B1 against a ticket with barcode B1 and parkId P,
        // which gives the add-on parkId P. EXISTS leaves add-ons with no matching ticket
        // untouched, so the subquery is never assigned for them. When several ticket rows share a
        // barcode under different parkIds, LIMIT 1 takes whichever row the query reaches first.
        driver.execute(null,
            """
            |UPDATE AddOnTable
            |SET parkId = (
            |    SELECT parkId
            |    FROM WalletTicketTable
            |    WHERE WalletTicketTable.barcode = AddOnTable.ticketId
            |    LIMIT 1
            |)
            |WHERE (parkId IS NULL OR parkId = '')
            |  AND EXISTS (
            |    SELECT 1
            |    FROM WalletTicketTable
            |    WHERE WalletTicketTable.barcode = AddOnTable.ticketId
            |)
            """.trimMargin(), 0)
        // Perks match a ticket either way: passId equal to a ticket id, or barcode equal to a
        // ticket barcode. If both tests match different tickets, the perk takes the parkId of
        // whichever row LIMIT 1 returns first. Perks with no match keep their ''.
        driver.execute(null,
            """
            |UPDATE PerksTable
            |SET parkId = (
            |    SELECT parkId
            |    FROM WalletTicketTable
            |    WHERE WalletTicketTable.id = PerksTable.passId
            |       OR WalletTicketTable.barcode = PerksTable.barcode
            |    LIMIT 1
            |)
            |WHERE (parkId IS NULL OR parkId = '')
            |  AND EXISTS (
            |    SELECT 1
            |    FROM WalletTicketTable
            |    WHERE WalletTicketTable.id = PerksTable.passId
            |       OR WalletTicketTable.barcode = PerksTable.barcode
            |)
            """.trimMargin(), 0)
      }
    }
  }
}

/**
 * Called as AlreTraDb::class.newInstance(...) and returns the AlreTraDb interface, so callers
 * never name AlreTraDbImpl. Each table takes its own Adapter, and every Adapter has a distinct
 * type. The arguments are forwarded in declaration order, so a reordering that swaps two adapters
 * fails to compile.
 */
public fun KClass<AlreTraDb>.newInstance(
  driver: SqlDriver,
  BagItemDbModelAdapter: BagItemDbModel.Adapter,
  CustomerTableAdapter: CustomerTable.Adapter,
  FolioDbModelAdapter: FolioDbModel.Adapter,
  FolioRedeemableDbModelAdapter: FolioRedeemableDbModel.Adapter,
  FoodOrderItemDbModelAdapter: FoodOrderItemDbModel.Adapter,
  GamingReservationDbModelAdapter: GamingReservationDbModel.Adapter,
  LastRequestAdapter: LastRequest.Adapter,
  ParkDbModelAdapter: ParkDbModel.Adapter,
  ParkwaitTimeAdapter: ParkwaitTime.Adapter,
  PoisAdapter: Pois.Adapter,
  VenueStatusAdapter: VenueStatus.Adapter,
): AlreTraDb = AlreTraDbImpl(
  driver,
  BagItemDbModelAdapter,
  CustomerTableAdapter,
  FolioDbModelAdapter,
  FolioRedeemableDbModelAdapter,
  FoodOrderItemDbModelAdapter,
  GamingReservationDbModelAdapter,
  LastRequestAdapter,
  ParkDbModelAdapter,
  ParkwaitTimeAdapter,
  PoisAdapter,
  VenueStatusAdapter
)
