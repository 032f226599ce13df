/*
 * Builds and updates the state of the settings and help screen. The init block starts concurrent
 * coroutines with launchDefault: one checks sign-in and then follows the profile, one follows the
 * home park and its help links, one fetches the pictures URL. Each writes through updateState.
 * They share one layout rule for settingSectionList: the static section built by
 * buildSettingsSections comes first, and the help section, if there is one, comes second. That
 * rule is why a rebuild can keep the rest with drop(1). onViewAction handles sign-out, the
 * sign-out popup and analytics for menu clicks.
 */
package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.profile.presentation.more.model.DynamicSettingsType
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpAction
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.SettingsItem
import com.alretra.kmp.profile.presentation.more.model.SettingsSection
import com.alretra.kmp.profile.presentation.more.model.StaticSettingType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.store5.StoreReadResponse

@Immutable
class SettingsAndHelpViewModel(
    val stringResolver: StringResolver,
    private val amplifyDataSource: AmplifyDataSource,
    val sessionManagerDao: SessionManagerDao,
    private val profileRepository: ProfileRepository,
    private val parkRepository: ParkRepository,
    private val eventBus: EventBus,
    private val errorHandler: ErrorHandler,
    val radarManager: RadarManager,
    private val analyticsHandler: AnalyticsHandler,
) : SalientViewModel<SettingsAndHelpViewState, SettingsAndHelpAction, ViewEvent>() {
    /**
     * Starting state: not loading, no sections, no snack, signed out. picturesUrl starts empty, so
     * the first static section is built without Photos.
     */
    override fun createInitialState(): SettingsAndHelpViewState = SettingsAndHelpViewState(
        isLoading = false,
        username = "",
        settingSectionList = emptyList(),
        errorMessage = SnackState.None,
        isUserLoggedIn = false,
        showSignOutPopUp = false,
        picturesUrl = "",
    )

    init {
        launchDefault {
            // The spinner stays on until the park collector sees either a null park or a Data
            // response for the links.
            updateState { it.copy(isLoading = true) }

            launchDefault {
                // The session check only decides whether the static sections are built here at
                // once. The profile observation below runs either way.
                val isLoggedIn = profileRepository.isLoggedIn()
                // When signed out, username keeps its initial empty value until a sign-in stores
                // the profile, which the observation below then shows. The static sections are
                // still built so the screen is not left blank; a help section that arrived during
                // the session check stays.
                if (isLoggedIn.not()) {
                    updateState { state ->
                        state.copy(
                            settingSectionList = buildSettingsSections(stringResolver, state.picturesUrl) + state.settingSectionList.drop(1),
                        )
                    }
                }
                // filterIsInstance drops Loading and Error responses, so only a loaded Customer
                // changes the state. That is also the only place isUserLoggedIn becomes true. This
                // collection does not end on its own, so nothing can follow it in this coroutine.
                profileRepository.observeProfile(forceRefresh = false)
                    .filterIsInstance<StoreReadResponse.Data<Customer>>()
                    .map { it.value }
                    .collectLatest { customer ->
                        updateState { state ->
                            state.copy(
                                username = customer.firstName,
                                isUserLoggedIn = true,
                            )
                        }
                    }
            }

            // This write replaces the whole list with the static section alone, built with
            // whatever picturesUrl the state holds at that moment.
            updateState { state ->
                state.copy(
                    settingSectionList = buildSettingsSections(stringResolver, state.picturesUrl),
                )
            }

            launchDefault {
                // A new home park emission cancels the links collection started for the previous
                // park, so only the current park's links reach the state.
                parkRepository.getHomePark().collectLatest { park ->
                    if (park == null) {
                        // With no home park there are no links to load. The spinner is cleared and
                        // a general error alert is shown instead.
                        updateState {
                            it.copy(
                                isLoading = false,
                                errorMessage = SnackState.Alert(
                                    message = stringResolver.resolve(
                                        StringAssetIdentifiers.ERROR_DEFAULT_GENERAL,
                                    ),
                                ),
                            )
                        }
                        // This ends the handling of this emission only. A later non-null park
                        // starts the links collection normally.
                        return@collectLatest
                    }
                    // The links are keyed by the park's parkId. Responses that match none of the
                    // three checks below leave the state unchanged.
                    parkRepository.observeDynamicLinks(park.parkId).collectLatest { linksResponse ->
                        if (linksResponse is StoreReadResponse.Loading) {
                            // Loading only turns the spinner on. It is turned off again only at
                            // the end of the Data branch.
                            updateState { it.copy(isLoading = true) }
                        }
                        // Only the Exception kind of error becomes a snack. Its text comes from
                        // errorHandler.formatError.
                        if (linksResponse is StoreReadResponse.Error.Exception) {
                            updateState {
                                it.copy(
                                    errorMessage = SnackState.Alert(
                                        message = errorHandler.formatError(linksResponse.error),
                                    ),
                                )
                            }
                            // Hide the snack again after five seconds
                            launchDefault {
                                // The wait runs on a coroutine of its own, so the links collection
                                // goes on receiving responses meanwhile.
                                delay(timeMillis = 5000)
                                updateState { it.copy(errorMessage = SnackState.None) }
                            }
                        }
                        if (linksResponse is StoreReadResponse.Data) {
                            // Each link becomes a DEFAULT_ITEM that carries its title and URL. The
                            // list is made mutable only so About This App can be appended.
                            val links = linksResponse.value.map { link ->
                                SettingsItem(
                                    key = DynamicSettingsType.DEFAULT_ITEM,
                                    title = link.title,
                                    contentUrl = link.url,
                                )
                            }.toMutableList()
                            // About This App ends the section, also for a park without links.
                            links.add(
                                element = SettingsItem(
                                    key = DynamicSettingsType.ABOUT_THIS_APP,
                                    title = stringResolver.resolve(
                                        StringAssetIdentifiers.DIGITAL_PROFILE_ABOUT_THIS_APP,
                                    ),
                                ),
                            )
                            // The help section title is resolved again on each Data emission.
                            val section = SettingsSection(
                                title = stringResolver.resolve(
                                    StringAssetIdentifiers.DIGITAL_PROFILE_HELP_POLICIES,
                                ),
                                items = links,
                            )
                            // Sections are replaced rather than appended: the static list plus
                            // the help section. Repeated Data emissions therefore never duplicate
                            // a section. Example: four links give a section of five items, with
                            // About This App last.
                            updateState {
                                it.copy(
                                    settingSectionList = buildSettingsSections(stringResolver, it.picturesUrl) + section,
                                )
                            }
                            // The check uses the raw links, not the built list, because the built
                            // list always holds at least About This App.
                            if (linksResponse.value.isEmpty()) {
                                // A park without help links shows the help-unavailable alert; its
                                // action, or five seconds, clear it.
                                updateState {
                                    it.copy(
                                        errorMessage = SnackState.AlertWithAction(
                                            title = stringResolver.resolve(StringAssetIdentifiers.HELP_UNAVAILABLE_TITLE),
                                            message = "Help content is currently unavailable.",
                                            action = DismissSnackStateAction(this@SettingsAndHelpViewModel),
                                        ),
                                    )
                                }
                                // This starts the five-second timer; the alert's own action is the
                                // other way to clear it.
                                dismissSnackState(5000)
                            }
                            // The spinner is cleared last, after the sections and any
                            // help-unavailable alert are in place.
                            updateState { it.copy(isLoading = false) }
                        }
                    }
                }
            }

            launchDefault {
                // This is a one-shot read of the home park, separate from the flow collected
                // above.
                val selectedExperience = parkRepository.getHomeParkNonFlow()
                // When no home park is set, the pictures URL is requested with an empty id.
                val parkId = selectedExperience?.parkId ?: ""
                // The result decides whether Photos is shown, since buildSettingsSections adds it
                // only for a non-empty URL.
                val photosUrl = parkRepository.getPicturesUrl(parkId = parkId)
                // The static section is built again with the URL, so Photos appears; the help
                // section after it stays.
                updateState {
                    it.copy(
                        picturesUrl = photosUrl,
                        settingSectionList = buildSettingsSections(stringResolver, photosUrl) + it.settingSectionList.drop(1),
                    )
                }
            }
        }
    }

    /** Clears the snack after [delayMillis], on a coroutine of its own. */
    fun dismissSnackState(delayMillis: Long) {
        // Each call starts its own timer, so two calls in a row clear the snack twice.
        launchDefault {
            delay(delayMillis)
            updateState { it.copy(errorMessage = SnackState.None) }
        }
    }

    /**
     * Popup and menu actions change state or log at once. Sign-out works asynchronously.
     */
    fun onViewAction(action: SettingsAndHelpAction) {
        when (action) {
            SettingsAndHelpAction.OnSignOut -> launchDefault {
                // Closing the popup and flagging sign-out success happen inside the signOutUser
                // callback, so they take effect only when that block runs.
                profileRepository.signOutUser {
                    updateState { it.copy(showSignOutPopUp = false, isUserLoggedIn = false) }
                }
            }

            // Only the popup flag changes; the session is left as it is.
            SettingsAndHelpAction.DismissSignOutPopUp -> updateState { it.copy(showSignOutPopUp = false) }
            // Opening the popup does not sign out; OnSignOut does that.
            SettingsAndHelpAction.ShowSignOutPopUp -> updateState { it.copy(showSignOutPopUp = true) }
            is SettingsAndHelpAction.OnMenuOptionClick -> analyticsHandler.logEvent(
                event = AnalyticsEventType.MoreOptions(name = action.name),
            )
        }
    }

    /**
     * Returns a list with exactly one section, the static one. Callers rely on that when they
     * drop(1) to replace it. The caller's resolver is used rather than the property, although
     * every call here passes the property.
     */
    fun buildSettingsSections(
        stringResolver: StringResolver,
        photosUrl: String,
    ): List<SettingsSection> {
        // The title of the static section.
        val title = stringResolver.resolve(key = StringAssetIdentifiers.DIGITAL_PROFILE_MY_STUFF)
        // The item order is fixed. Example: an empty photosUrl gives five items (My Account,
        // Notifications, Notification Preferences, My Favorites, Find My Parking). A non-empty one
        // gives six, with Photos fifth.
        val items = mutableListOf<SettingsItem>().apply {
            add(
                element = SettingsItem(
                    key = StaticSettingType.MY_ACCOUNT,
                    title = stringResolver.resolve(
                        key = StringAssetIdentifiers.DIGITAL_PROFILE_MY_ACCOUNT,
                    ),
                ),
            )
            add(
                element = SettingsItem(
                    key = StaticSettingType.NOTIFICATIONS,
                    title = stringResolver.resolve(
                        key = StringAssetIdentifiers.DIGITAL_PROFILE_NOTIFICATION,
                    ),
                ),
            )
            add(
                element = SettingsItem(
                    key = StaticSettingType.NOTIFICATION_PREFERENCES,
                    title = stringResolver.resolve(
                        StringAssetIdentifiers.DIGITAL_PROFILE_NOTIFICATION_PREFERENCES,
                    ),
                ),
            )
            add(
                element = SettingsItem(
                    key = StaticSettingType.MY_FAVORITES,
                    title = stringResolver.resolve(
                        key = StringAssetIdentifiers.DIGITAL_PROFILE_MY_FAVORITES,
                    ),
                ),
            )
            // Any non-empty URL enables Photos; the URL itself is not stored in the item.
            if (photosUrl.isNotEmpty()) {
                add(
                    element = SettingsItem(
                        key = StaticSettingType.PHOTOS,
                        title = stringResolver.resolve(
                            key = StringAssetIdentifiers.DIGITAL_PROFILE_PHOTOS,
                        ),
                    ),
                )
            }
            add(
                element = SettingsItem(
                    key = StaticSettingType.FIND_MY_PARKING,
                    title = stringResolver.resolve(
                        key = StringAssetIdentifiers.DIGITAL_PROFILE_FIND_MY_PARKING_SPOT,
                    ),
                ),
            )
        }.toList()
        // Wrapping the items in a single-element list lets callers join the help section with the
        // plus operator.
        return listOf(element = SettingsSection(title = title, items = items))
    }
}
