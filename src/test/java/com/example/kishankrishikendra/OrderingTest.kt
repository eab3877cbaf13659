/*
 * Robolectric UI and store tests for the buying path: cart edits, checkout with the address and
 * delivery choice, payment, the saved order and the confirmation screen's exits. Direct
 * CartManager and PaymentScreen checks cover totals, quantity rules and the fee. openCart signs
 * in, adds urea at 266.50 and DAP at 1350.0, and opens the cart. toPayment then walks Checkout, a
 * delivery option and Continue, so later steps rely on that order. Cart and delivery choice are
 * reset before each test because the managers are shared singletons.
 */
package com.example.kishankrishikendra

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.kishankrishikendra.ui.payment.PaymentScreen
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
@Config(qualifiers = "w411dp-h891dp")
class OrderingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun reset() {
        CartManager.clear()
        UserManager.lastSelectedDeliveryMethod = "HOME_DELIVERY"
    }

    private val urea = "IFFCO Urea"
    private val dap = "High-Grade DAP Fertilizer"

    private fun tap(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    /** Signed in with a profile, two products in the cart, then the cart opened from Home. */
    private fun openCart(phone: String) {
        rule.signIn(phone)
        CartManager.addProduct("prod_urea", urea, "इफको यूरिया", "50 KG Bag", 266.50, R.drawable.prod_urea)
        CartManager.addProduct("prod_dap", dap, "", "50 KG Bag", 1350.0, R.drawable.prod_dap)
        rule.onNodeWithText("Cart (", substring = true).performClick()
        rule.waitForIdle()
    }

    private fun toPayment(phone: String, delivery: String) {
        openCart(phone)
        tap("Checkout")
        tap(delivery)
        tap("Continue to Payment")
    }

    /**
     * Finds the button with the given text that shares a parent with the product title, which
     * picks that product's row out of several alike.
     */
    private fun line(button: String, title: String) = rule.onNode(hasText(button) and hasAnySibling(hasText(title)))

    @Test
    fun cartChangesQuantitiesAndRemovesLines() {
        openCart("9100000010")
        rule.onNodeWithText(urea).assertExists()
        assertEquals(2, rule.onAllNodesWithText("50 KG Bag").fetchSemanticsNodes().size)
        // Prices show whole rupees with a thousands separator: 266.50 appears as ₹266 and the
        // 1616.5 subtotal as ₹1,616.
        rule.onNodeWithText("₹266").assertExists()
        rule.onNodeWithText("₹1,350").assertExists()
        rule.onNodeWithText("₹1,616").assertExists()
        line("+", urea).performClick()
        rule.onNode(hasText("2") and hasAnySibling(hasText(urea))).assertExists()
        // After "+" urea is 2 × 266.5 = 533, so the total becomes 533 + 1350 = 1883.
        rule.onNodeWithText("₹1,883").assertExists()
        line("−", urea).performClick()
        // Going from 2 to 0 removes the urea line, since a zero quantity drops it.
        line("−", urea).performClick()
        rule.onNodeWithText(urea).assertDoesNotExist()
        line("Remove", dap).performClick()
        rule.onNodeWithText("Your cart is empty").assertExists()
        // With the cart empty, Checkout is disabled.
        rule.onNodeWithText("Checkout").assertIsNotEnabled()
    }

    @Test
    fun checkoutShowsTheAddressAndKeepsTheDeliveryChoice() {
        openCart("9100000011")
        tap("Checkout")
        rule.onNodeWithText("Ramesh").assertExists()
        rule.onNodeWithText("Rampur, Indore, MP").assertExists()
        tap("Store Pickup")
        // The delivery choice is stored as soon as it is tapped, before payment.
        assertEquals("STORE_PICKUP", UserManager.lastSelectedDeliveryMethod)
        tap("Continue to Payment")
        rule.onNodeWithText("Items Subtotal").assertExists()
    }

    @Test
    fun payingSavesTheOrderClearsTheCartAndConfirms() {
        val phone = "9100000012"
        toPayment(phone, "Store Pickup")
        rule.onNodeWithText("₹1,616").assertExists()
        // A fee of ₹50 is added, so 1616.5 + 50 = 1666.5 shows on the button as ₹1,666.
        rule.onNodeWithText("₹50").assertExists()
        tap("UPI")
        tap("Pay ₹1,666")
        // single() fails unless paying saved exactly one order for this phone.
        val order = runBlocking { FirebaseHelper.getUserOrders(phone) }.single()
        // Loading the order by its id gives back an equal object.
        assertEquals(order, runBlocking { FirebaseHelper.getOrderById(order.orderId) })
        assertEquals(listOf("Ramesh", "Rampur, Indore, MP", "STORE_PICKUP", "UPI"), listOf(order.userName, order.address, order.deliveryMethod, order.paymentMethod))
        assertEquals(1666.5, order.totalPrice, 1e-9)
        assertEquals(setOf(urea to 1, dap to 1), order.items.map { it.title to it.quantity }.toSet())
        assertTrue(CartManager.items.isEmpty())
        rule.onNodeWithText("Order Placed Successfully!").assertExists()
    }

    @Test
    fun confirmationOpensMyOrdersAndGoesHomeOnAFreshStack() {
        val phone = "9100000013"
        // Timestamp 1 makes this older than any new order, so the new one must sort above it.
        runBlocking { FirebaseHelper.placeOrder(FirestoreOrder("OLD-1", phone, timestamp = 1)) }
        toPayment(phone, "Home Delivery")
        tap("Pay ₹1,666")
        val id = runBlocking { FirebaseHelper.getUserOrders(phone) }.first().orderId
        tap("Order Dekhein / View Order".loc())
        // The second argument turns on substring matching, so the ids are found inside their card
        // text.
        assertTrue(rule.onNodeWithText(id, true).getBoundsInRoot().top < rule.onNodeWithText("OLD-1", true).getBoundsInRoot().top)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        tap("Home Jaayein / Go to Home".loc())
        rule.onNodeWithText("Cart (0)").assertExists()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // A back press from Home finishes the activity, so Home was reached on a fresh back stack
        // with nothing under it.
        assertTrue(rule.activity.isFinishing)
    }

    private fun add(id: String, price: Double) = CartManager.addProduct(id, id, "", "1 KG", price, R.drawable.ic_logo)

    @Test
    fun updateQuantityRemovesAtZeroAndIgnoresUnknownIds() {
        add("a", 100.0)
        // A zero quantity removes the line. The unknown id "b" is then ignored rather than added.
        CartManager.updateQuantity("a", 0)
        CartManager.updateQuantity("b", 3)
        assertEquals(0, CartManager.items.size)
    }

    @Test
    fun totalsAndItemCountSpanAllLines() {
        add("a", 1234.99)
        add("b", 250.0)
        CartManager.updateQuantity("b", 3)
        // 1234.99 + 3 × 250 = 1984.99; the item count is 1 + 3 = 4.
        assertEquals(1984.99, CartManager.getTotalPrice(), 1e-9)
        assertEquals(4, CartManager.getItemCount())
        // The fraction is dropped rather than rounded, 1234.99 giving ₹1,234.
        assertEquals("₹1,234", CartManager.items.getValue("a").priceStr)
    }

    @Test
    fun paymentChargesTheFeeOnlyForANonEmptyCart() {
        // Shows the payment screen directly with an empty cart: no fee, and a disabled pay button
        // at ₹0.
        rule.runOnUiThread { rule.activity.setContent { PaymentScreen({}, {}) } }
        rule.onNodeWithText("₹50").assertDoesNotExist()
        rule.onNodeWithText("Pay ₹0").assertIsNotEnabled()
        // Added on the UI thread, so the screen, already shown, recomposes from CartManager with
        // the fee: 1000 + 50 = 1050.
        rule.runOnUiThread { add("a", 1000.0) }
        rule.onNodeWithText("₹50").assertExists()
        rule.onNodeWithText("Pay ₹1,050").assertIsEnabled()
    }
}
