/*
 * Robolectric UI tests that drive MainActivity through the account area: the My Orders list and
 * reorder, order tracking, profile entries with logout and login, and the help questions. Two
 * tests check FirebaseHelper.getUserOrders and UserManager directly. CartManager and UserManager
 * are singletons that outlive one test, so they are reset before each. Orders are written straight
 * through FirebaseHelper with fixed timestamps 30 days apart, so their order and printed dates are
 * predictable.
 */
package com.example.kishankrishikendra

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.kishankrishikendra.ui.help.faqs
import com.example.kishankrishikendra.ui.tracking.OrderTrackingScreen
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AccountTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The urea item comes to 2 × 266.5 = 533.0. The DAP item has an empty second title and comes
     * to 1350.0, so an order holding both totals 1883.0.
     */
    private val urea = FirestoreOrderItem("prod_urea", "IFFCO Urea", "इफको यूरिया", 2, 266.5)
    private val dap = FirestoreOrderItem("prod_dap", "High-Grade DAP Fertilizer", "", 1, 1350.0)
    /**
     * Epoch milliseconds. t2 is 30 days of 86,400,000 ms later, and the Long literal keeps the
     * product from overflowing Int.
     */
    private val t1 = 1_700_000_000_000
    private val t2 = t1 + 30 * 86_400_000L

    @Before
    fun reset() {
        CartManager.clear()
        UserManager.clear()
        // Set explicitly because UserManager.clear keeps the delivery choice, as the last test
        // shows.
        UserManager.lastSelectedDeliveryMethod = "HOME_DELIVERY"
    }

    /**
     * placeOrder suspends, so runBlocking waits for the write. The total is summed from the items
     * so the totals the screens show match the lines.
     */
    private fun place(id: String, phone: String, time: Long, vararg items: FirestoreOrderItem) = runBlocking {
        FirebaseHelper.placeOrder(FirestoreOrder(id, phone, totalPrice = items.sumOf { it.price * it.quantity }, timestamp = time, items = items.toList()))
    }

    private fun click(text: String) {
        rule.onNodeWithText(text).performClick()
        // Waits for recomposition and navigation to settle before the next lookup.
        rule.waitForIdle()
    }

    /** Signs in, places two orders (the newer one holds DAP and urea) and opens My Orders from Home. */
    private fun openMyOrders(phone: String) {
        rule.signIn(phone)
        place("KKK-1", phone, t1, urea)
        place("KKK-2", phone, t2, dap, urea)
        click("My Orders")
    }

    /**
     * Vertical position in the root; a smaller value means the text is drawn higher up.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun myOrdersListsBothNewestFirstAndReorderRefillsCart() {
        openMyOrders("9000000061")
        assertTrue(top("KKK-2") < top("KKK-1"))
        // Each timestamp is formatted with the test JVM's default locale and time zone and matched
        // as a substring of its card.
        for (t in listOf(t1, t2)) rule.onNodeWithText(SimpleDateFormat("dd MMM yyyy").format(Date(t)), substring = true).assertIsDisplayed()
        // Neither order sets a status, so both show the same Pending label.
        rule.onAllNodesWithText("Pending").assertCountEquals(2)
        rule.onNodeWithText("High-Grade DAP Fertilizer × 1").assertIsDisplayed()
        // Urea is in both orders, so its line appears on both cards.
        rule.onAllNodesWithText("IFFCO Urea × 2").assertCountEquals(2)
        rule.onNodeWithText("Total: ₹1883.00").assertIsDisplayed()
        rule.onNodeWithText("Total: ₹533.00").assertIsDisplayed()
        // Index 0 is the top card, the newer order, so reorder should put its DAP and urea
        // quantities into the cart.
        rule.onAllNodesWithText("Dobara Order")[0].performClick()
        assertEquals(mapOf("prod_dap" to 1, "prod_urea" to 2), CartManager.items.mapValues { it.value.quantity })
        // The order items carry no image, yet the cart line gets the product's drawable.
        assertEquals(R.drawable.prod_dap, CartManager.items["prod_dap"]!!.imageRes)
    }

    @Test
    fun viewDetailsTracksTheOrderAndUnknownIdShowsMessage() {
        openMyOrders("9000000062")
        // The first button belongs to the top card, the newer order.
        rule.onAllNodesWithText("Details Dekhein")[0].performClick()
        rule.waitForIdle()
        for (text in listOf("KKK-2", "Status: Pending", "High-Grade DAP Fertilizer × 1   ₹1350.00", "Total: ₹1883.00", "Need help? Call us"))
            rule.onNodeWithText(text).assertIsDisplayed()
        // Replaces the activity's whole content with the tracking screen for an id that was never
        // placed, bypassing navigation.
        rule.runOnUiThread { rule.activity.setContent { OrderTrackingScreen("KKK-none") {} } }
        rule.onNodeWithText("Order not found: KKK-none").assertIsDisplayed()
    }

    @Test
    fun profileShowsSavedDetailsOpensEntriesAndLogsOut() {
        rule.signIn("9000000063", "Suresh")
        click("Profile")
        for (text in listOf("Suresh", "9000000063", "Rampur, Indore, MP")) rule.onNodeWithText(text).assertIsDisplayed()
        // Each entry is opened from Profile and left with the "←" back arrow. The new number has
        // no orders, so My Orders shows its empty message.
        for ((entry, shown) in listOf("My Orders" to "No orders yet", "Help" to "How can I pay?")) {
            click(entry)
            rule.onNodeWithText(shown).assertIsDisplayed()
            click("←")
        }
        click("Address Book")
        // Address Book leaves the profile screen, and the system back press below returns to it
        // before logout.
        rule.onNodeWithText("My Profile").assertDoesNotExist()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("Logout")
        rule.onNodeWithText("Login").assertIsDisplayed()
        // Logout empties the stored phone number.
        assertEquals("", UserManager.phoneNumber)
        // logIn rather than signIn, because the app already sits on Login and the profile is
        // saved. The name comes back without onboarding.
        rule.logIn("9000000063")
        click("Profile")
        rule.onNodeWithText("Suresh").assertIsDisplayed()
        click("Language")
        rule.onNodeWithText("Choose your language", substring = true).assertIsDisplayed()
    }

    @Test
    fun helpShowsEveryQuestionWithItsAnswer() {
        rule.signIn("9000000065")
        click("Profile")
        click("Help")
        for (faq in faqs) {
            rule.onNodeWithText(faq.question.loc()).assertIsDisplayed()
            rule.onNodeWithText(faq.answer.loc()).assertIsDisplayed()
        }
    }

    @Test
    fun getUserOrdersKeepsOnlyThatPhonesOrdersNewestFirst() {
        place("R-a1", "9000000066", t1, urea)
        place("R-b", "9000000067", t2, urea)
        place("R-a3", "9000000066", t2 + 1, dap)
        // Only the first phone's two orders come back, the later timestamp first. The other
        // phone's order is left out.
        assertEquals(listOf("R-a3", "R-a1"), runBlocking { FirebaseHelper.getUserOrders("9000000066") }.map { it.orderId })
        // A phone with no orders gives an empty list.
        assertEquals(0, runBlocking { FirebaseHelper.getUserOrders("9000000068") }.size)
    }

    @Test
    fun clearKeepsDeliveryChoiceAndBlankNameReadsKisanBhai() {
        // The name is trimmed and the blank district is left out of the address.
        UserManager.saveOnboarding(" Ramesh ", "Rampur", "", "MP")
        UserManager.lastSelectedDeliveryMethod = "STORE_PICKUP"
        assertEquals("Ramesh" to "Rampur, MP", UserManager.getDisplayName() to UserManager.getFullAddress())
        UserManager.clear()
        // clear resets the profile but keeps the last delivery choice.
        assertEquals("STORE_PICKUP", UserManager.lastSelectedDeliveryMethod)
        assertEquals("Kisan Bhai" to "", UserManager.getDisplayName() to UserManager.getFullAddress())
        // A name of only spaces counts as blank and reads as the default display name.
        UserManager.name = "  "
        assertEquals("Kisan Bhai", UserManager.getDisplayName())
    }
}
