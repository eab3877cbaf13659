package com.example.kishankrishikendra

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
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
    fun splashSeedsStoreAndMovesOnAfterThreeSeconds() {
        rule.onRoot().assertExists()
        rule.mainClock.advanceTimeBy(3_100)
        rule.waitForIdle()
        val products = runBlocking { FirebaseHelper.getProducts() }
        assertEquals(7, products.size)
        assertFalse(products.first { it.id == "prod_organic" }.isAvailable)
        assertEquals(5, runBlocking { FirebaseHelper.getCategories() }.size)
    }
}
