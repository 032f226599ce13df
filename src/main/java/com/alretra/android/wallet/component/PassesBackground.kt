/*
 * Supplies background brushes for wallet pass cards: a top-level map pairs each season-pass label
 * and each other pass type string with a list of gradient colours, and brushForLabel turns a label
 * into a linear-gradient Brush. Season-pass entries carry five colours, and several share
 * identical lists, such as GOLD, GOLD_MEMBERSHIP, GOLD_PLUS_MEMBERSHIP and MARINA. Other pass
 * types carry two copies of one colour, so they draw as a flat fill. mapOf keeps the later pair
 * when keys repeat, so a label equal to an other-type string would silently replace the earlier
 * entry.
 */
package com.alretra.android.wallet.component

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.alretra.android.core.ui.core.UiConstants
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType

// Mapping from pass-type label/raw value to gradient data (list of colors)
val gradientsByLabel: Map<String, UiConstants.GradientData> = mapOf(
    SeasonPassType.GOLD.label to UiConstants.GradientData(
        colors = listOf(
        Color(0xFFA57B35),
        Color(0xFFC99E58),
        Color(0xFFEECF94),
        Color(0xFFC99E58),
        Color(0xFFA27631),
        )
    ),
    SeasonPassType.GOLD_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFFA57B35),
            Color(0xFFC99E58),
            Color(0xFFEECF94),
            Color(0xFFC99E58),
            Color(0xFFA27631),
        )
    ),
    SeasonPassType.GOLD_PLUS_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFFA57B35),
            Color(0xFFC99E58),
            Color(0xFFEECF94),
            Color(0xFFC99E58),
            Color(0xFFA27631),
        )
    ),
    SeasonPassType.PLATINUM.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF535956),
            Color(0xFF7B7C83),
            Color(0xFF8C8E95),
            Color(0xFF55565B),
            Color(0xFF414247),
        )
    ),
    SeasonPassType.SILVER.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF828289),
            Color(0xFFDBDADE),
            Color(0xFFF0F2F3),
            Color(0xFFA6A6AD),
            Color(0xFF828289),
        )
    ),
    SeasonPassType.REGULAR.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF329CC7),
            Color(0xFF50AED5),
            Color(0xFFA4C9ED),
            Color(0xFFA2C6EB),
            Color(0xFF86A0D0),
        )
    ),
    SeasonPassType.PRESTIGE.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF252527),
            Color(0xFF353436),
            Color(0xFF3C3C3E),
            Color(0xFF2A2A2C),
            Color(0xFF212024),
        )
    ),
    SeasonPassType.PRESTIGE_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF252527),
            Color(0xFF353436),
            Color(0xFF3C3C3E),
            Color(0xFF2A2A2C),
            Color(0xFF212024),
        )
    ),
    SeasonPassType.DIAMOND_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF252527),
            Color(0xFF353436),
            Color(0xFF3C3C3E),
            Color(0xFF2A2A2C),
            Color(0xFF212024),
        )
    ),
    SeasonPassType.DIAMOND_ELITE_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF252527),
            Color(0xFF353436),
            Color(0xFF3C3C3E),
            Color(0xFF2A2A2C),
            Color(0xFF212024),
        )
    ),
    SeasonPassType.PRE_K.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFFAAD1AD),
            Color(0xFF87C5A6),
            Color(0xFF64B89F),
            Color(0xFF5FBDC0),
            Color(0xFF41A9CB),
        )
    ),
    SeasonPassType.TOAL.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFFB99331),
            Color(0xFFD9BB5B),
            Color(0xFFEFE6B5),
            Color(0xFFC5A43A),
            Color(0xFFAF8519),
        )
    ),
    SeasonPassType.HAUNT.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF191817),
            Color(0xFF222120),
            Color(0xFF484643),
            Color(0xFF383531),
            Color(0xFF191817),
        )
    ),
    SeasonPassType.MARINA.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFFA57B35),
            Color(0xFFC99E58),
            Color(0xFFEECF94),
            Color(0xFFC99E58),
            Color(0xFFA27631),
        )
    ),
    SeasonPassType.LEGACY_MEMBERSHIP.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF329CC7),
            Color(0xFF50AED5),
            Color(0xFFA4C9ED),
            Color(0xFFA2C6EB),
            Color(0xFF86A0D0),
        )
    ),
    SeasonPassType.SIX_FLAGS_GENERIC_SEASON_PASS.label to UiConstants.GradientData(
        colors = listOf(
            Color(0xFF329CC7),
            Color(0xFF50AED5),
            Color(0xFFA4C9ED),
            Color(0xFFA2C6EB),
            Color(0xFF86A0D0),
        )
    ),
    // OtherTypes map to flat color gradients (two-stop identical colors)
    OtherTypes.CABANA.type to UiConstants.GradientData(
        colors = listOf(Color(0xFFFF824E), Color(0xFFFF824E)),
    ),
    OtherTypes.DRINKS.type to UiConstants.GradientData(
        colors = listOf(Color(0xFFF9D11F), Color(0xFFF9D11F)),
    ),
    OtherTypes.EXPERIENCE.type to UiConstants.GradientData(
        colors = listOf(Color(0xFF17948C), Color(0xFF17948C)),
    ),
    OtherTypes.FASTLANE.type to UiConstants.GradientData(
        colors = listOf(Color(0xFF1866CF), Color(0xFF1866CF)),
    ),
    OtherTypes.MEAL.type to UiConstants.GradientData(
        colors = listOf(Color(0xFF84329B), Color(0xFF84329B)),
    ),
    OtherTypes.OTHER.type to UiConstants.GradientData(
        colors = listOf(Color(0xFF1E326A), Color(0xFF1E326A)),
    ),
    OtherTypes.PARKING.type to UiConstants.GradientData(
        colors = listOf(Color(0xFF71DBD4), Color(0xFF71DBD4)),
    ),
    OtherTypes.PHOTO.type to UiConstants.GradientData(
        colors = listOf(Color(0xFFE8E64F), Color(0xFFE8E64F)),
    ),
    OtherTypes.RENTAL.type to UiConstants.GradientData(
        colors = listOf(Color(0xFFFCD670), Color(0xFFFCD670)),
    ),
)

/**
 * Resolves a pass label to a drawable brush by exact, case-sensitive string match against the map
 * keys. It works for season-pass labels and other-type strings alike. Any unknown string gets the
 * gold gradient, so a misspelt or new label still renders instead of failing.
 */
fun brushForLabel(label: String?): Brush {
    // A null label is looked up as the empty string rather than skipped, so it takes the same path
    // as any other key.
    val key = label ?: ""
    // On a miss, the gold entry is the fallback. The !! depends on the SeasonPassType.GOLD.label
    // entry staying in gradientsByLabel. Removing or renaming that key would make every unmatched
    // label throw a NullPointerException here instead of drawing gold.
    val data = gradientsByLabel[key] ?: gradientsByLabel[SeasonPassType.GOLD.label]!!
    // With no start or end given, Compose draws the gradient from the top-left to the bottom-right
    // of the drawn area, with colours spaced evenly. Five colours land at fractions 0, 0.25, 0.5,
    // 0.75 and 1. The two equal colours of an other-type entry produce a single solid colour.
    return Brush.linearGradient(colors = data.colors)
}
