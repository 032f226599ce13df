/*
 * Builds a state transform that either clears the favourite flag on one restaurant or ride, or
 * writes the user's name into the state, depending on `branch`. `name` is an item id in branches 0
 * and 1 and a display name in every other branch. It is itself a `(ParkHomeState) ->
 * ParkHomeState` function, so callers can pass it straight to a state update. The result is always
 * a copy built with `copy`, and branches 0 and 1 return `s` itself when the component they need is
 * absent.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

class ParkHomeContentUpdater(
    val name: String,
    val branch: Int,
) : (ParkHomeState) -> ParkHomeState {
    /**
     * Branch 0 works on restaurants, branch 1 on rides, and any other value renames the user.
     */
    override fun invoke(s: ParkHomeState): ParkHomeState {
        when (branch) {
            0 -> {
                // The safe cast inside `firstNotNullOfOrNull` picks the first restaurant
                // component, and yields null when the list has none.
                val comp = s.contentItems
                    .firstNotNullOfOrNull {
                        it as? ParkHomeContent.FavouriteRestaurantComponent
                    }
                if (comp != null) {
                    // Only entries whose id equals name lose their favourite flag. If no id
                    // matches, the list stays the same but the components are still rebuilt.
                    val updated = comp.restaurantList.map { u ->
                        if (u.id == name) u.copy(isFavourite = false) else u
                    }
                    // Every restaurant component is replaced by a copy of the first one found.
                    return s.copy(
                        contentItems = s.contentItems.map { c ->
                            if (c is ParkHomeContent.FavouriteRestaurantComponent) {
                                comp.copy(restaurantList = updated)
                            } else {
                                c
                            }
                        },
                    )
                }
                // With no restaurant component, the same state instance is returned, so an
                // equality-based update sees no change.
                return s
            }

            1 -> {
                val comp = s.contentItems
                    .firstNotNullOfOrNull {
                        it as? ParkHomeContent.HomeRidesComponent
                    }
                if (comp != null) {
                    // Matching works as in branch 0: with rides r1 and r2 and name "r2", only r2
                    // gets `isFavourite = false`, and a ride that is already false stays false.
                    val updated = comp.rideList.map { u ->
                        if (u.id == name) u.copy(isFavourite = false) else u
                    }
                    // Every ride component is replaced by a copy of the first one found.
                    return s.copy(
                        contentItems = s.contentItems.map { c ->
                            if (c is ParkHomeContent.HomeRidesComponent) {
                                comp.copy(rideList = updated)
                            } else {
                                c
                            }
                        },
                    )
                }
                return s
            }

            else -> {
                // `userName` is set even when no welcome component exists, and each welcome
                // component gets the same name.
                return s.copy(
                    contentItems = s.contentItems.map { c ->
                        if (c is ParkHomeContent.WelcomeUserComponent) {
                            c.copy(name = name)
                        } else {
                            c
                        }
                    },
                    userName = name,
                )
            }
        }
    }
}
