/*
 * Robolectric UI and store tests for the product catalogue: Home entries, category lists, product
 * detail in the chosen language, and search. The store tests call FirebaseHelper and CartManager
 * directly. The text helpers run every label through loc, so one English/Hindi string matches
 * whichever language is active. The cart is cleared before each test because CartManager is shared
 * across tests.
 */
package com.example.kishankrishikendra

import androidx.activity.compose.setContent
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import com.example.kishankrishikendra.ui.detail.ProductDetailScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun clearCart() = CartManager.clear()

    private fun text(s: String) = rule.onNodeWithText(s.loc(), substring = true)
    /**
     * Each listed product shows one price with the rupee sign, so this asserts that exactly n
     * products are listed.
     */
    private fun rows(n: Int) = rule.onAllNodesWithText("\u20b9", substring = true).assertCountEquals(n)
    private fun back() {
        // Sends back through the dispatcher, as a system back press would, then waits for
        // navigation.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }
    private fun tap(s: String) {
        // Scrolls first because the target may sit below the fold of a scrolling list.
        text(s).performScrollTo().performClick()
        rule.waitForIdle()
    }

    @Test
    fun homeShowsCatalogueAndOpensItsEntries() {
        rule.signIn("9000000401")
        listOf("Seeds", "Fertiliser", "Pesticide", "Tools", "Irrigation", "Sabhi / All", "IFFCO Urea",
            "Today's Agri-Weather", "Beej, Khaad, Dawai").forEach { text(it).assertExists() }
        listOf("Search Icon", "Voice Search Icon", "AI Assistant")
            .forEach { rule.onNodeWithContentDescription(it, useUnmergedTree = true).assertExists() }
        // Each entry must leave Home, since the search text is gone. Back must then return to Home
        // for the next entry.
        for (entry in listOf("Profile / प्रोफ़ाइल", "My Orders / मेरे ऑर्डर", "Cart / कार्ट")) {
            tap(entry)
            text("Beej, Khaad, Dawai").assertDoesNotExist()
            back()
        }
        tap("Beej, Khaad, Dawai")
        // The search screen is recognised by its editable text field.
        rule.onNode(hasSetTextAction()).assertExists()
    }

    @Test
    fun categoryListsProductsAddsToCartAndOpensDetail() {
        rule.signIn("9000000402")
        tap("Fertiliser")
        // Five fertiliser products, the same five ids checked in the store test below.
        rows(5)
        text("\u20b9266").assertExists()
        // The out-of-stock product's button is disabled.
        rule.onNodeWithText("Out of Stock").assertIsNotEnabled()
        // The first add button belongs to urea, as the cart check below shows.
        rule.onAllNodesWithText("Add to Cart / कार्ट में डालें".loc())[0].performClick()
        assertEquals(1, CartManager.items["prod_urea"]?.quantity)
        text("Added").assertExists()
        // Moving the paused test clock 2,100 ms forward is enough for the "Added" confirmation to
        // go away.
        rule.mainClock.advanceTimeBy(2_100)
        text("Added").assertDoesNotExist()
        back()
        // After back, the Home cart entry shows the new count in brackets.
        text("Cart / कार्ट").assertTextContains("(1)", substring = true)
        tap("Sabhi / All")
        // The all-categories filter lists all seven products.
        rows(7)
        tap("Hybrid Wheat Seeds")
        text("Kishan-Seeds").assertExists()
    }

    @Test
    fun detailShowsProductInChosenLanguageAndAddsIt() {
        rule.signIn("9000000403")
        // Switched on the UI thread. The labels asserted below are all expected in Hindi.
        rule.runOnUiThread { LanguageManager.setLanguage(rule.activity, "hi") }
        tap("इफको यूरिया")
        listOf("\u20b9266", "4.8 ★", "150 reviews", "ब्रांड: IFFCO", "50 KG Bag", "Granular",
            "नाइट्रोजनयुक्त उर्वरक", "टॉप ड्रेसिंग").forEach { text(it).assertExists() }
        tap("कार्ट में डालें")
        assertEquals(1, CartManager.getItemCount())
        // An unknown product id shows the not-found text in the current language.
        rule.runOnUiThread { rule.activity.setContent { ProductDetailScreen("no_such_id") {} } }
        text("उत्पाद नहीं मिला").assertExists()
    }

    @Test
    fun searchFindsByTextAndOpensResult() {
        rule.signIn("9000000404")
        tap("Beej, Khaad, Dawai")
        rows(7)
        val box = rule.onNode(hasSetTextAction())
        // Replacement rather than input, so each query replaces the previous one instead of
        // appending.
        box.performTextReplacement("iffco")
        // The brand query matches two products, one of them the NPK fertiliser.
        rows(2)
        text("Water Soluble NPK").assertExists()
        box.performTextReplacement("गेहूं")
        rows(1)
        text("Hybrid Wheat Seeds").assertExists()
        box.performTextReplacement("tractor")
        // A query with no match lists nothing and shows the empty message.
        rows(0)
        text("No products found").assertExists()
        box.performTextReplacement("iffco")
        tap("IFFCO Urea")
        text("nitrogenous fertilizer").assertExists()
    }

    /**
     * Seeds the store so the direct queries have products without going through the UI.
     */
    private fun seeded() = runBlocking { FirebaseHelper.seedDatabaseIfEmpty() }

    @Test
    fun getProductsFiltersByCategoryAndTreatsAllLabelAsAll() {
        seeded()
        val fertiliser = runBlocking { FirebaseHelper.getProducts("Fertiliser") }
        assertEquals(setOf("prod_urea", "prod_dap", "prod_organic", "prod_micronutrient", "prod_npk"), fertiliser.map { it.id }.toSet())
        // Passing the localized all-categories label behaves like passing no category: all seven
        // come back.
        assertEquals(7, runBlocking { FirebaseHelper.getProducts("Sabhi / All".loc()) }.size)
        assertEquals(7, runBlocking { FirebaseHelper.getProducts() }.size)
    }

    @Test
    fun searchProductsMatchesTitleHindiTitleBrandAndCategoryIgnoringCase() {
        seeded()
        fun ids(q: String) = runBlocking { FirebaseHelper.searchProducts(q) }.map { it.id }.sorted()
        assertEquals(listOf("prod_urea"), ids("UREA"))
        assertEquals(listOf("prod_wheat"), ids("गेहूं"))
        assertEquals(listOf("prod_dap"), ids("paras"))
        assertEquals(listOf("prod_nozzle"), ids("tOoLs"))
        // A blank query matches all seven products.
        assertEquals(7, ids(" ").size)
        assertEquals(emptyList<String>(), ids("tractor"))
    }

    @Test
    fun addProductBumpsQuantityAndKeepsFirstLine() {
        // The second add reuses id "p", so it only raises the quantity; the first line's titles,
        // unit and price of 10.0 stay. getItemCount sums quantities: 2 + 1 = 3.
        CartManager.addProduct("p", "A", "अ", "1 kg", 10.0, 0)
        CartManager.addProduct("p", "B", "ब", "2 kg", 99.0, 0)
        CartManager.addProduct("q", "C", "स", "1 kg", 5.0, 0)
        assertEquals(CartItem("p", "A", "अ", "1 kg", 10.0, 0, quantity = 2), CartManager.items["p"])
        assertEquals(3, CartManager.getItemCount())
    }
}
