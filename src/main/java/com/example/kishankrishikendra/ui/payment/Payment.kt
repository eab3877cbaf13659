/*
 * Lets the user pick a payment method and places the cart as an order. The subtotal is read from
 * CartManager on each composition, and the total adds a fixed fee to it. The pay button builds a
 * FirestoreOrder from UserManager details, the chosen method and the current cart lines, and sends
 * it through FirebaseHelper.placeOrder in a coroutine. Only after that call returns does it clear
 * the cart and call onPaymentComplete. isPlacing keeps the button disabled during the call, and a
 * thrown exception becomes a toast while the cart stays as it was.
 */
package com.example.kishankrishikendra.ui.payment

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.CartManager
import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreOrder
import com.example.kishankrishikendra.FirestoreOrderItem
import com.example.kishankrishikendra.UserManager
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.cart.BackTopBar
import kotlinx.coroutines.launch

@Composable
fun PaymentScreen(onBackClick: () -> Unit, onPaymentComplete: () -> Unit) {
    // Cash on delivery is preselected, so an order can be placed without touching the radio list.
    var method by remember { mutableStateOf(PaymentMethod.COD) }
    var isPlacing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both the pay button's enabled flag and its label derive from this value.
    val subtotal = CartManager.getTotalPrice()
    // What the user pays: the card's subtotal plus its ₹50 fee, charged only for a non-empty cart.
    val total = subtotal + if (subtotal > 0.0) 50.0 else 0.0
    // The pay button works only with a non-empty cart and no order in flight; its label shows the
    // total cut to whole rupees with grouping, so 1299.5 shows as 1,299.
    Scaffold(
        topBar = { BackTopBar(loc("Payment / Bhugtan"), onBackClick) },
        bottomBar = {
            Button(
                onClick = {
                    scope.launch {
                        // Set inside the coroutine before the network call, so the button stays
                        // disabled while placeOrder runs.
                        isPlacing = true
                        try {
                            // One clock reading feeds both the order id suffix and the timestamp,
                            // so the id always matches the stored time.
                            val now = System.currentTimeMillis()
                            FirebaseHelper.placeOrder(
                                FirestoreOrder(
                                    orderId = "KKK-$now",
                                    userPhone = UserManager.phoneNumber,
                                    userName = UserManager.getDisplayName(),
                                    address = UserManager.getFullAddress(),
                                    totalPrice = total,
                                    timestamp = now,
                                    deliveryMethod = UserManager.lastSelectedDeliveryMethod,
                                    paymentMethod = method.name,
                                    items = CartManager.items.values.map {
                                        // Each cart entry becomes one order line with its id, both
                                        // titles, quantity and priceVal; pack size and image are
                                        // not stored.
                                        FirestoreOrderItem(it.id, it.title, it.hindiTitle, it.quantity, it.priceVal)
                                    }
                                )
                            )
                            // Reached only if placeOrder returns without throwing, so a failed
                            // attempt leaves the cart intact for a retry.
                            CartManager.clear()
                            onPaymentComplete()
                        } catch (e: Exception) {
                            // The user stays on this screen after the error toast.
                            Toast.makeText(context, "Error placing order: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                        } finally {
                            // Runs on both success and failure, so the button is always enabled
                            // again afterwards.
                            isPlacing = false
                        }
                    }
                },
                enabled = subtotal > 0.0 && !isPlacing,
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D))
            ) { Text(loc("Pay / Bhugtan Karein") + " ₹" + String.format("%,d", total.toLong()), fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        }
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            Arrangement.spacedBy(16.dp)
        ) {
            // The card's content is a shared lambda, so this function passes it no subtotal or
            // total.
            Card(
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(12.dp),
                content = ComposableSingletonsPaymentScreenKt.priceDetailsContent
            )
            Text(loc("Payment Method / Bhugtan ka Tarika"), color = Color(0xFF00450D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The order of PaymentMethod.entries decides the order of the rows.
            for (m in PaymentMethod.entries) {
                // This when has no else branch, so adding a PaymentMethod constant will not
                // compile until it gets a label here.
                val label = when (m) {
                    PaymentMethod.COD -> "Cash on Delivery / Delivery par Nakad"
                    PaymentMethod.UPI -> "UPI / UPI"
                    PaymentMethod.CARD -> "Debit or Credit Card / Debit ya Credit Card"
                }
                // selectable on the whole row handles taps; the RadioButton has a null onClick, so
                // it only shows the selection.
                Row(
                    Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
                        .selectable(method == m) { method = m }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(method == m, null)
                    Text(loc(label), color = Color(0xFF1A1C1C), fontSize = 15.sp)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PaymentScreenPreview() {
    KishanKrishiKendraTheme(content = ComposableSingletonsPaymentScreenKt.previewContent)
}
