/*
 * Lists app screens, each carrying a lowercase snake_case string in value. The string is the entry
 * name converted to snake_case, so SuflTicketDetail gives "sufl_ticket_detail". Callers pass
 * value, not the enum, to logScreenView, which takes a String.
 */
package com.alretra.kmp.core.ui.analytics.events

/**
 * All value strings are distinct, so an entry can be found from its string by searching entries.
 */
enum class ScreenName(val value: String) {
    // Auth flow
    SignIn("sign_in"),

    // Park home
    ParkHome("park_home"),
    NotificationList("notification_list"),

    // Park selection
    SelectParkList("select_park_list"),
    ForceParkSelection("force_park_selection"),

    ExploreList("explore_list"),

    ExploreFilters("explore_filters"),
    PoiDetail("poi_detail"),

    // Wallet
    WalletTickets("wallet_tickets"),
    WalletPassPerks("wallet_pass_perks"),
    WalletPay("wallet_pay"),

    // Ticket details
    SeasonPassDetail("season_pass_detail"),
    DailyTicketDetail("daily_ticket_detail"),
    SuflTicketDetail("sufl_ticket_detail"),
    ExtraTicketDetail("extra_ticket_detail"),
    PassPerkDetail("pass_perk_detail"),
    ActivatePass("activate_pass"),

    // Account
    AccountMenu("account_menu"),

    // More
    MoreMenu("more_menu"),

    /**
     * These entries have no group comment; their order affects only ordinal and entries iteration.
     */
    EventCalendar("event_calendar"),
    BrowseProducts("browse_products"),
    ProductList("product_list"),
    SuflProductsList("sufl_products_list"),
    ComparePasses("compare_passes"),
    Search("search"),
    UpcomingShowsAndEvents("upcoming_shows_and_events"),
    EventDetail("event_detail"),
    ShowDetail("show_detail"),
    FindParking("find_parking"),
    OrderCart("order_cart"),
    OrderPayment("order_payment"),
    MyFavourites("my_favourites"),
    MobileFoodOrdering("mobile_food_ordering"),
    /**
     * The trailing comma is legal Kotlin and lets entries be appended without editing this line.
     */
    WebView("web_view"),
}
