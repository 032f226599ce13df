package com.alretra.android

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import com.urbanairship.Airship
import org.robolectric.Shadows.shadowOf

/** The screens the app logged as visited (job 15.6): its analytics hand each to Airship, whose stand-in keeps them. */
fun screenViews() = Airship.analytics.events.filter { it.eventName == "screen_view" }.map { it.properties["screen_name"] }

/**
 * Waits until [condition] holds, running the work posted to the main looper (Dispatchers.Main) before each check:
 * Compose's waitUntil only advances its own clock.
 */
fun ComposeTestRule.awaitUntil(description: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) =
    try {
        waitUntil(description, timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("$description: not reached in $timeoutMillis ms; screens ${screenViews()}; showing ${onAllNodes(isRoot()).printToString(Int.MAX_VALUE)}", e)
    }

/** Waits until [name] is the last screen the app logged. */
fun ComposeTestRule.awaitScreen(name: String) = awaitUntil("$name shown") { screenViews().lastOrNull() == name }

/** Waits (20 s at most) until some node of the app's windows matches [node]. */
fun ComposeTestRule.awaitNode(node: SemanticsMatcher) =
    waitUntil("${node.description} shown", 20_000) { onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }

/** Clicks the first node matching [node] once one shows; again if a list redrawn in between took it away first. */
fun ComposeTestRule.tap(node: SemanticsMatcher) =
    waitUntil("${node.description} tapped", 20_000) {
        runCatching { onAllNodes(node).onFirst().performSemanticsAction(SemanticsActions.OnClick) }.isSuccess
    }

/** Turns the open date picker to [year]: its year list, scrolled to the year, then the year. */
fun ComposeTestRule.showYear(year: Int) {
    onAllNodes(hasContentDescription("change the year", substring = true)).onFirst().performClick()
    val years = hasScrollToNodeAction() and hasAnyDescendant(hasText("Navigate to year", substring = true))
    waitUntil(5_000) { onAllNodes(years).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(years).onFirst().performScrollToNode(hasText("Navigate to year $year"))
    tap("Navigate to year $year")
}
