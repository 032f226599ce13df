/*
 * Collects dot-separated string asset keys as compile-time constants, so code can name a key
 * through a constant instead of repeating a literal. Each constant name is usually the upper-snake
 * form of its key, and constants are grouped by screen or feature. Some keys carry extra segments,
 * different casing or a different spelling than the name suggests. The object has no state and no
 * methods. Because every member is const val, Kotlin inlines each value into the code that uses
 * it, so a changed value reaches a caller only after that caller is recompiled.
 */
package com.alretra.kmp.core.ui.assets

/**
 * Renaming a constant leaves its key unchanged, but editing a string value points every user of
 * that constant at a different key.
 */
public object StringAssetIdentifiers {
    public const val ACTION_SUBMIT: String = "Action.Submit"

    /**
     * The constant name repeats each key segment in order, with camel case split at inner
     * capitals, e.g. General.Label.SeeAll becomes GENERAL_LABEL_SEE_ALL.
     */
    public const val GENERAL_LABEL_SEE_ALL: String = "General.Label.SeeAll"
    public const val GENERAL_LABEL_CLOSED: String = "General.Label.Closed"
    public const val GENERAL_LABEL_MINUTE_SHORT: String = "General.Label.Minute.Short"
    public const val GENERAL_LABEL_CENTIMETER_SHORT: String = "General.Label.Centimeter.Short"
    public const val GENERAL_LABEL_INCHES: String = "General.Label.Inches"
    public const val GENERAL_GUEST: String = "General.Guest"
    public const val GENERAL_FEET_AWAY: String = "General.FeetAway"
    public const val GENERAL_NOT_AVAILABLE_SHORT: String = "General.NotAvailable.Short"

    public const val ERROR_DEFAULT_FAILED_CONNECTION: String = "Error.Default.FailedConnection"
    public const val ERROR_DEFAULT_UNAUTHORIZED: String = "Error.Default.Unauthorized"
    public const val ERROR_DEFAULT_GENERAL: String = "Error.Default.General"

    /**
     * InputField becomes INPUT_FIELD, so one key segment can span two words of the name; these
     * keys branch into Empty and Invalid sub-groups.
     */
    public const val ERROR_INPUT_FIELD_EMPTY_INPUT: String = "Error.InputField.Empty.Input"
    public const val ERROR_INPUT_FIELD_INVALID_EMAIL: String = "Error.InputField.Invalid.Email"
    public const val ERROR_INPUT_FIELD_INVALID_PHONE: String = "Error.InputField.Invalid.Phone"
    /**
     * The single segment ConfirmPassword maps to CONFIRM_PASSWORD, split at its inner capital like
     * every other camel-case segment.
     */
    public const val ERROR_INPUT_FIELD_INVALID_CONFIRM_PASSWORD: String =
        "Error.InputField.Invalid.ConfirmPassword"
    public const val ERROR_INPUT_FIELD_INVALID_BIRTHDAY: String = "Error.InputField.Invalid.Birthday"

    public const val ERROR_SNACK_TITLE: String = "Error.Snack.Title"

    /**
     * InvalidNameBirthdate is a single key segment that the name expands into three words.
     */
    public const val ERROR_INVALID_NAME_BIRTHDATE_LABEL: String = "Error.InvalidNameBirthdate.Label"

    public const val ERROR_PHOTO_FILED_LABEL: String = "Error.PhotoFiled.Label"

    public const val NOTIFICATION_DIALOG_TITLE: String = "Notification.Dialog.Title"
    public const val NOTIFICATION_DIALOG_DESCRIPTION: String = "Notification.Dialog.Description"
    public const val NOTIFICATION_DIALOG_CONFIRM_BUTTON_TEXT: String = "Notification.Dialog.ConfirmButtonText"

    public const val SIGNUP_PLACEHOLDER_MOBILE_NUMBER: String = "Signup.Placeholder.MobileNumber"
    /**
     * This key extends SIGNUP_PLACEHOLDER_MOBILE_NUMBER's value with an Optional segment, so the
     * two are distinct keys even though one is a prefix of the other.
     */
    public const val SIGNUP_PLACEHOLDER_MOBILE_NUMBER_OPTIONAL: String =
        "Signup.Placeholder.MobileNumber.Optional"
    public const val SIGNUP_LABEL_PASSWORD_MISMATCH: String = "Signup.Label.Password.Mismatch"

    /**
     * OTP stays in capitals in both name and key, and Verify.Your.Account is three segments, not
     * one camel-case word.
     */
    public const val OTP_LABEL_VERIFY_YOUR_ACCOUNT: String = "OTP.Label.Verify.Your.Account"

    /**
     * The Login keys keep their Screen segment in the constant name, unlike the ForgotPassword and
     * EventCalendar keys below.
     */
    public const val LOGIN_SCREEN_ERROR_SUBTITLE: String = "Login.Screen.Error.Subtitle"
    public const val LOGIN_SCREEN_ERROR_TITLE: String = "Login.Screen.Error.Title"
    public const val LOGIN_SCREEN_INVALID_CODE: String = "Login.Screen.Invalid.Code"
    public const val LOGIN_SCREEN_INVALID_EMAIL: String = "Login.Screen.Invalid.Email"

    public const val GENERAL_PAY: String = "General.Pay"
    public const val GENERAL_EVENTS: String = "General.Events"
    public const val GENERAL_DELETE: String = "General.Delete"

    /**
     * The name leaves out the Screen segment of its key.
     */
    public const val FORGOT_PASSWORD_ACCOUNT_VERIFIED_SUCCESS: String =
        "ForgotPassword.Screen.AccountVerifiedSuccess"

    /**
     * Both titles carry a Screen segment that their names omit, and the water-park key splits
     * Water.Park into two segments.
     */
    public const val EVENT_CALENDAR_PARK_TITLE: String = "EventCalendar.Screen.Park.Title"
    public const val EVENT_CALENDAR_WATER_PARK_TITLE: String = "EventCalendar.Screen.Water.Park.Title"

    public const val HOME_EXPLORE_PARK: String = "Home.ExplorePark"
    public const val HOME_NO_TICKETS_PASSES: String = "Home.NoTicketsPasses"
    public const val HOME_RIDES: String = "Home.Rides"
    public const val HOME_SHOWS: String = "Home.Shows"
    public const val HOME_BUY_TICKETS_PASSES: String = "Home.BuyTicketsPasses"
    public const val HOME_FEATURED_ATTRACTIONS: String = "Home.FeaturedAttractions"
    public const val HOME_FAVORITE_ATTRACTIONS: String = "Home.FavoriteAttractions"
    public const val HOME_FEATURE_RESTAURANT: String = "Home.FeatureRestaurant"
    public const val HOME_FAVORITE_RESTAURANTS: String = "Home.FavoriteRestaurants"
    public const val HOME_MANAGE_ACCOUNT: String = "Home.ManageAccount"
    public const val HOME_PERSONALIZE_EXPERIENCE: String = "Home.PersonalizeExperience"
    public const val HOME_SIGN_IN_CREATE_ACCOUNT: String = "Home.SignInCreateAccount"
    public const val HOME_BEGIN_ADVENTURE: String = "Home.BeginAdventure"
    public const val HOME_SELECT_PARK: String = "Home.SelectPark"
    /**
     * The ThemePark and WaterPark keys nest under Home.SelectPark, the value of HOME_SELECT_PARK,
     * each adding one more segment.
     */
    public const val HOME_SELECT_PARK_THEME_PARK: String = "Home.SelectPark.ThemePark"
    public const val HOME_SELECT_PARK_WATER_PARK: String = "Home.SelectPark.WaterPark"
    public const val HOME_OUR_PARKS: String = "Home.OurParks"
    public const val HOME_SATISFY_CRAVING: String = "Home.SatisfyCraving"
    public const val HOME_FEATURED_PRODUCTS: String = "Home.FeaturedProducts"
    public const val HOME_SHOWS_EVENTS: String = "Home.ShowsEvents"
    /**
     * SUFL stays upper case inside the key; the same segment recurs in the Wallet and SUFL groups
     * below.
     */
    public const val HOME_BUY_SUFL: String = "Home.Buy.SUFL"
    public const val HOME_BUY_FAST_LANE: String = "Home.Buy.FastLane"

    public const val SELECT_PARK_FILTER_BY: String = "SelectPark.FilterBy"

    /**
     * IWantTo becomes I_WANT_TO, and Chat.With.Us is written as three segments.
     */
    public const val I_WANT_TO_MENU_CHAT_WITH_US: String = "IWantTo.Menu.Chat.With.Us"

    /**
     * Each key has a Screen segment that the names omit; the Message keys extend the NoEvent and
     * NoShow keys by one more segment.
     */
    public const val EVENT_SHOWS_NO_SHOW: String = "EventShows.Screen.NoShow"
    public const val EVENT_SHOWS_NO_EVENT: String = "EventShows.Screen.NoEvent"
    public const val EVENT_SHOWS_NO_EVENT_MESSAGE: String = "EventShows.Screen.NoEvent.Message"
    public const val EVENT_SHOWS_NO_SHOW_MESSAGE: String = "EventShows.Screen.NoShow.Message"

    public const val EXPLORE_FILTER_THRILL_LEVEL: String = "Explore.Filter.Thrill.Level"
    public const val EXPLORE_UNIT_METERS: String = "Explore.Unit.Meters"
    /**
     * The key spells KiloMeters with an inner capital while the name writes KILOMETERS as one
     * word, so this key cannot be rebuilt from its name by splitting on underscores.
     */
    public const val EXPLORE_UNIT_KILOMETERS: String = "Explore.Unit.KiloMeters"
    public const val EXPLORE_UNIT_MILES: String = "Explore.Unit.Miles"
    public const val EXPLORE_POI_MIN_HEIGHT: String = "Explore.Poi.Min.Height"
    public const val EXPLORE_POI_NEXT_SHOW: String = "Explore.Poi.Next.Show"
    public const val EXPLORE_SELECT_PARK: String = "Explore.SelectPark"
    public const val EXPLORE_EMPTY_MESSAGE: String = "Explore.Empty.Message"
    public const val EXPLORE_POI_NO_SHOWS: String = "Explore.Poi.No.Shows"
    public const val EXPLORE_MAP_DOWNLOAD_ERROR: String = "Explore.Map.Download.Error"
    public const val EXPLORE_SORT_DISTANCE: String = "Explore.Sort.Distance"
    /**
     * A.Z and Z.A are pairs of one-letter segments, giving Explore.Sort.Text.A.Z and
     * Explore.Sort.Text.Z.A.
     */
    public const val EXPLORE_SORT_TEXT_A_Z: String = "Explore.Sort.Text.A.Z"
    public const val EXPLORE_SORT_TEXT_Z_A: String = "Explore.Sort.Text.Z.A"
    public const val EXPLORE_WAIT_TIMES_HEADING: String = "Explore.Wait.Times.Heading"
    public const val EXPLORE_WAIT_TIMES_SUB_HEADING: String = "Explore.Wait.Times.SubHeading"
    public const val EXPLORE_WAIT_TIMES_LOGIN: String = "Explore.Wait.Times.Login"
    /**
     * Meals.Snacks is the combined key; the Snacks-only and Meals-only keys sit beside it as
     * siblings, not under it.
     */
    public const val EXPLORE_DINING_PLAN_MEALS_SNACKS: String = "Explore.Dining.Plan.Meals.Snacks"
    public const val EXPLORE_DINING_PLAN_SNACKS: String = "Explore.Dining.Plan.Snacks"
    public const val EXPLORE_DINING_PLAN_MEALS: String = "Explore.Dining.Plan.Meals"

    public const val PURCHASES_TAB_PASS_TICKETS: String = "Purchases.Tab.PassTickets"
    public const val PURCHASES_MO: String = "Purchases.Mo"
    public const val PURCHASES_SEASON_PASSES: String = "Purchases.SeasonPasses"
    public const val PURCHASES_MEMBERSHIPS: String = "Purchases.Memberships"

    public const val WALLET_TAB_PASS_PERKS: String = "Wallet.Tab.PassPerks"
    /**
     * These keys place upper-snake segments such as SEASON_PASS and DAILY_TICKETS between Wallet
     * and Label, unlike the camel-case segments used elsewhere.
     */
    public const val WALLET_SEASON_PASS_LABEL: String = "Wallet.SEASON_PASS.Label"
    public const val WALLET_EXPIRES_LABEL: String = "Wallet.Expires.Label"
    public const val WALLET_DAILY_TICKETS_LABEL: String = "Wallet.DAILY_TICKETS.Label"
    public const val WALLET_SUFL_LABEL: String = "Wallet.SUFL.Label"
    public const val WALLET_EXTRAS_LABEL: String = "Wallet.EXTRAS.Label"
    /**
     * The single segment InvalidEmailOrBirthdate becomes four words in the name.
     */
    public const val WALLET_INVALID_EMAIL_OR_BIRTHDATE: String = "Wallet.InvalidEmailOrBirthdate"
    public const val WALLET_ONLY: String = "Wallet.Only"
    public const val WALLET_MORE_VISIT_UNTIL_MAX_REWARD: String = "Wallet.MoreVisitUntilMaxReward"

    public const val WALLET_ERROR_DELETING_CARD: String = "Wallet.ErrorDeletingCard"

    public const val WALLET_PASS_EXIST: String = "Wallet.PassExist"

    public const val WALLET_DELETE_ERROR: String = "Wallet.DeleteError"

    public const val WALLET_ADMISSION_TICKET: String = "Wallet.AdmissionTicket"

    /**
     * The three SharePass keys share the Wallet.SharePass prefix and differ only in their last
     * segment.
     */
    public const val WALLET_SHARE_PASS_SCAN_OR_CLICK: String = "Wallet.SharePass.ScanOrClick"

    public const val WALLET_SHARE_PASS_TO_ADD_TICKET: String = "Wallet.SharePass.ToAddTicket"

    public const val WALLET_SHARE_PASS_YOU_SENT: String = "Wallet.SharePass.YouSent"

    /**
     * These Wallet keys have two segments each, ending in one camel-case segment.
     */
    public const val WALLET_HAUNTED_ATTRACTIONS: String = "Wallet.HauntedAttractions"
    public const val WALLET_ALL_SEASON_PASS: String = "Wallet.AllSeasonPass"
    public const val WALLET_ALL_SEASON_EXPRESS_PASS: String = "Wallet.AllSeasonExpressPass"
    public const val WALLET_CABANA: String = "Wallet.Cabana"
    public const val WALLET_DRINK: String = "Wallet.Drink"
    public const val WALLET_EXPERIENCE: String = "Wallet.Experience"
    public const val WALLET_FRIGHT_LANE: String = "Wallet.FrightLane"
    public const val WALLET_MEAL: String = "Wallet.Meal"
    public const val WALLET_FAST_LANE: String = "Wallet.FastLane"
    public const val WALLET_PARKING: String = "Wallet.Parking"
    public const val WALLET_PHOTO: String = "Wallet.Photo"
    public const val WALLET_RENTAL: String = "Wallet.Rental"
    public const val WALLET_HAUNT_ADMISSION: String = "Wallet.HauntAdmission"
    public const val WALLET_REWARD_DESCRIPTION: String = "Wallet.RewardDescription"
    public const val WALLET_LAST_NAME_VERIFICATION_ERROR: String = "Wallet.LastNameVerification.Error"
    public const val WALLET_PASS_NUMBER_COPIED: String = "Wallet.PassNumberCopied"

    public const val SUFL_RIDE_ADDED: String = "SUFL.RideAdded"
    public const val SUFL_NOT_AVAILABLE: String = "SUFL.NotAvailable"
    public const val SUFL_NO_SINGLE_USE_FAST_LANE_PRODUCT_FOUND: String =
        "SUFL.NoSingleUseFastLaneProductFound"
    /**
     * Screamium appears in two keys: one for a product that is not found and one for the
     * experience label.
     */
    public const val SUFL_NO_SCREAMIUM_PRODUCT_FOUND: String = "SUFL.NoScreamiumProductFound"
    public const val SUFL_SCREAMIUM_EXPERIENCE: String = "SUFL.ScreamiumExperience"

    public const val CHECKOUT_UPLOAD_PHOTO: String = "Checkout.UploadPhoto"
    /**
     * The key has You before CantAddMoreThanItems, a word the constant name omits.
     */
    public const val CHECKOUT_CANT_ADD_MORE_THAN_ITEMS: String = "Checkout.YouCantAddMoreThanItems"

    /**
     * The key prefix UpgradeYourDailyTicket contains Your, which the name UPGRADE_DAILY_TICKET
     * leaves out.
     */
    public const val UPGRADE_DAILY_TICKET_NO_UPGRADES_AVAILABLE: String =
        "UpgradeYourDailyTicket.NoUpgradesAvailable"

    public const val UPGRADE_DAILY_TICKET_TICKET_UPGRADED: String =
        "UpgradeYourDailyTicket.TicketUpgraded"
    public const val CHECKOUT_REQUIRED_FIELD: String = "Checkout.RequiredField"
    /**
     * The trailing period belongs to the key value, and the name drops The from
     * PleaseProvideTheNecessaryInformation.
     */
    public const val CHECKOUT_PLEASE_PROVIDE_NECESSARY_INFORMATION: String =
        "Checkout.PleaseProvideTheNecessaryInformation."

    public const val DIGITAL_PROFILE_MY_STUFF: String = "DigitalProfile.MyStuff"
    public const val DIGITAL_PROFILE_MY_ACCOUNT: String = "DigitalProfile.MyAccount"
    public const val DIGITAL_PROFILE_RETAKE: String = "DigitalProfile.Retake"
    public const val DIGITAL_PROFILE_NOTIFICATION: String = "DigitalProfile.Notification"
    public const val DIGITAL_PROFILE_NOTIFICATION_PREFERENCES: String = "DigitalProfile.NotificationPreferences"
    public const val DIGITAL_PROFILE_MY_FAVORITES: String = "DigitalProfile.MyFavorites"
    public const val DIGITAL_PROFILE_PHOTOS: String = "DigitalProfile.Photos"
    public const val DIGITAL_PROFILE_FIND_MY_PARKING_SPOT: String = "DigitalProfile.FindMyParkingSpot"
    public const val DIGITAL_PROFILE_HELP_POLICIES: String = "DigitalProfile.HelpPolicies"
    public const val DIGITAL_PROFILE_ABOUT_THIS_APP: String = "DigitalProfile.AboutThisApp"
    /**
     * This constant sits among the DigitalProfile constants, but its key starts with Help.
     */
    public const val HELP_UNAVAILABLE_TITLE: String = "Help.Unavailable.Title"
    public const val DIGITAL_PROFILE_APP_NAME: String = "DigitalProfile.AppName"
    public const val DIGITAL_PROFILE_APP_VERSION: String = "DigitalProfile.AppVersion"
    public const val DIGITAL_PROFILE_ANDROID_VERSION: String = "DigitalProfile.AndroidVersion"
    public const val DIGITAL_PROFILE_DEVICE_MODEL: String = "DigitalProfile.DeviceModel"
    public const val DIGITAL_PROFILE_SAVE_PARKING_LOCATION: String = "DigitalProfile.SaveParkingLocation"
    public const val DIGITAL_PROFILE_SAVE_PARKING_DESCRIPTION: String = "DigitalProfile.SaveParkingDescription"
    public const val DIGITAL_PROFILE_ADD_PHOTO: String = "DigitalProfile.AddPhoto"
    public const val DIGITAL_PROFILE_SAVE: String = "DigitalProfile.Save"

    public const val DIGITAL_PROFILE_PASSWORD_CHANGED: String = "DigitalProfile.Password.Changed"
    public const val DIGITAL_PROFILE_ACCOUNT_UPDATED: String = "DigitalProfile.Account.Updated"

    /**
     * NoFavourite uses this spelling in both name and key, while MyFavorites above uses the other
     * spelling, so each constant must be written with its own spelling.
     */
    public const val DIGITAL_PROFILE_NO_FAVOURITE: String = "DigitalProfile.NoFavourite"
    public const val DIGITAL_PROFILE_TAB_DINING: String = "DigitalProfile.Tab.Dining"

    /**
     * Digital and Profile are two separate segments here, so this key does not share the
     * DigitalProfile prefix of its neighbours.
     */
    public const val DIGITAL_PROFILE_MANAGE_FAVORITE_PARKS: String = "Digital.Profile.Manage.Favorite.Parks"

    /**
     * A second block of Wallet keys, using the same Wallet prefix as the first block even though
     * DigitalProfile entries come between them.
     */
    public const val WALLET_SELECT_STATE: String = "Wallet.SelectState"
    public const val WALLET_SELECTED_DATE: String = "Wallet.SelectedDate"
    public const val WALLET_USED_ON: String = "Wallet.UsedOn"
    public const val WALLET_EXPIRED_ON: String = "Wallet.ExpiredOn"
    public const val WALLET_REDEEMED_ON: String = "Wallet.RedeemedOn"

    /**
     * Filter keys use camel-case segments, e.g. Wallet.Filter.DailyTickets, unlike the
     * DAILY_TICKETS segment in WALLET_DAILY_TICKETS_LABEL.
     */
    public const val WALLET_FILTER_SEASON_PASS: String = "Wallet.Filter.SeasonPass"
    public const val WALLET_FILTER_DAILY_TICKETS: String = "Wallet.Filter.DailyTickets"
    public const val WALLET_FILTER_EXTRAS: String = "Wallet.Filter.Extras"
    public const val WALLET_FILTER_SUFL: String = "Wallet.Filter.SUFL"
    public const val WALLET_FILTER_ALL: String = "Wallet.Filter.All"

    public const val WALLET_TABS_PASSES_AND_TICKETS: String = "Wallet.Tabs.PassesAndTickets"
    public const val WALLET_VOUCHER: String = "Wallet.Voucher"

    /**
     * Both keys share Wallet.Update.Pass and end in Info or Error.
     */
    public const val WALLET_UPDATE_PASS_INFO: String = "Wallet.Update.Pass.Info"
    public const val WALLET_UPDATE_PASS_ERROR: String = "Wallet.Update.Pass.Error"

    public const val DIGITAL_PROFILE_YOUR_CAR_LOCATION: String = "DigitalProfile.YourCarLocation"
    public const val DIGITAL_PROFILE_SNACK_TITLE: String = "DigitalProfile.SnackTitle"
    public const val DIGITAL_PROFILE_SNACK_MESSAGE: String = "DigitalProfile.SnackMessage"
    public const val DIGITAL_PROFILE_SAVED: String = "DigitalProfile.Saved"
    public const val DIGITAL_PROFILE_CONTENT_DESCRIPTION: String = "DigitalProfile.ContentDescription"
    /**
     * More Explore keys after the DigitalProfile block; each member is an independent constant, so
     * where it sits in the object changes nothing.
     */
    public const val EXPLORE_PARK_DISTANCE: String = "Explore.Park.Distance"
    public const val EXPLORE_UNIT_AWAY: String = "Explore.Unit.Away"

    /**
     * These keys use the plural Filters segment, while EXPLORE_FILTER_THRILL_LEVEL above uses
     * Filter, so the two prefixes differ.
     */
    public const val EXPLORE_FILTERS_HAUNT: String = "Explore.Filters.Haunt"
    public const val EXPLORE_FILTERS_SHOWS: String = "Explore.Filters.Shows"
    public const val EXPLORE_FILTERS_SHOPS: String = "Explore.Filters.Shops"
    public const val EXPLORE_FILTERS_RESTROOMS: String = "Explore.Filters.Restrooms"
    public const val EXPLORE_FILTERS_GUEST: String = "Explore.Filters.Guest"
    /**
     * The last Explore.Filters key; like its siblings, it has three segments.
     */
    public const val EXPLORE_FILTERS_GAMES: String = "Explore.Filters.Games"
}
