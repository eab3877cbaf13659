/*
 * Runs MainActivity under Robolectric on the test clock. It checks that the title still shows
 * without language choices at 2.9 seconds and that the choices show by 3.1 seconds. It then reads
 * FirebaseHelper for seven products and five categories.
 */
package com.example.kishankrishikendra

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashSeedsStoreAndOpensLanguageSelectionAfterThreeSecondsOnFirstRun() {
        rule.mainClock.advanceTimeBy(2_900)
        rule.onNodeWithText("Kishan Krishi Kendra").assertExists()
        rule.onNodeWithText("English").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(200)
        rule.waitForIdle()
        rule.onNodeWithText("English").assertExists()
        rule.onNodeWithText("हिंदी (Hindi)").assertExists()
        // runBlocking waits for each suspend call, so these counts are read only after the clock
        // has moved past the splash.
        val products = runBlocking { FirebaseHelper.getProducts() }
        assertEquals(7, products.size)
        assertFalse(products.first { it.id == "prod_organic" }.isAvailable)
        assertEquals(5, runBlocking { FirebaseHelper.getCategories() }.size)
    }
}
