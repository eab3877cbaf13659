/*
 * Lists the signed-in user's past orders, with a details button and a reorder button on each card.
 * Orders are fetched for UserManager.phoneNumber when the screen enters composition. While the
 * result is still null the list draws nothing, and an empty result shows a message instead.
 * Reorder copies every line of an order into CartManager, adds its quantity to whatever the cart
 * already holds, and confirms with a toast.
 */
package com.example.kishankrishikendra.ui.orders

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.example.kishankrishikendra.UserManager
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedTitle
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.cart.BackTopBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun MyOrdersScreen(onBackClick: () -> Unit, onOrderClick: (String) -> Unit) {
    // Null while loading; getUserOrders already sorts newest first.
    var orders by remember { mutableStateOf<List<FirestoreOrder>?>(null) }
    // Keyed on Unit, so it runs once each time the screen enters composition; a change to
    // UserManager.phoneNumber while the screen is showing does not refetch.
    LaunchedEffect(Unit) { orders = FirebaseHelper.getUserOrders(UserManager.phoneNumber) }
    val context = LocalContext.current
    // Remembered so the formatter is not rebuilt on every recomposition; it uses the device
    // locale, so month names and the am/pm marker follow that locale.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()) }

    Scaffold(
        topBar = { BackTopBar(loc("My Orders / Mere Orders"), onBackClick) }
    ) { innerPadding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9)),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // While orders is null the builder returns early, so the list shows neither the empty
            // message nor any cards.
            val list = orders ?: return@LazyColumn
            if (list.isEmpty()) item { Text(loc("No orders yet / Abhi koi order nahi"), color = Color(0xFF41493E)) }
            items(list) { order ->
                Column(
                    Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(order.orderId, color = Color(0xFF00450D), fontWeight = FontWeight.Bold)
                        Text(order.status, color = Color(0xFF286B33), fontWeight = FontWeight.Bold)
                    }
                    // timestamp is treated as milliseconds since the epoch, as Date expects.
                    Text(dateFormat.format(Date(order.timestamp)), color = Color(0xFF41493E), fontSize = 13.sp)
                    order.items.forEach { Text("${it.localizedTitle()} × ${it.quantity}", fontSize = 14.sp) }
                    // "%.2f" keeps two decimals without grouping, so a total of 1250.5 shows as
                    // 1250.50.
                    Text(loc("Total / Kul") + ": ₹%.2f".format(order.totalPrice), fontWeight = FontWeight.Bold)
                    // The callback gets the same order id that is shown in the card's heading.
                    OutlinedButton({ onOrderClick(order.orderId) }, Modifier.fillMaxWidth(), content = ComposableSingletons.detailsButtonContent)
                    Button(
                        onClick = {
                            // Each line's ordered quantity goes on top of what the cart holds.
                            order.items.forEach {
                                // Read before addProduct so the new count starts from the cart as
                                // it stood; with 2 already in the cart and 3 on the order line,
                                // the quantity is set to 5.
                                val had = CartManager.items[it.id]?.quantity ?: 0
                                // The cart entry is built from the order line's data, with an
                                // empty pack size.
                                CartManager.addProduct(it.id, it.title, it.hindiTitle, "", it.price, FirebaseHelper.getImageDrawableByName(it.id))
                                CartManager.updateQuantity(it.id, had + it.quantity)
                            }
                            Toast.makeText(context, loc("Added to cart / Cart mein joda gaya"), Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D)),
                        content = ComposableSingletons.reorderButtonContent
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MyOrdersScreenPreview() {
    KishanKrishiKendraTheme { ComposableSingletons.myOrdersScreenLambda() }
}
