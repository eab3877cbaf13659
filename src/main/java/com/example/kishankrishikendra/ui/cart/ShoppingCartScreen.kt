/*
 * Renders the cart from CartManager's shared state, edits it in place, and supplies the back-arrow
 * bar that other screens reuse. ShoppingCartScreen reads the lines and the total on each
 * composition. Its remove, minus and plus controls call CartManager directly, so the next
 * composition shows new rows and a new total without any local state here. Leaving the screen is
 * left to the caller through onBackClick and onCheckoutClick. The checkout button only works while
 * at least one line is present.
 */
package com.example.kishankrishikendra.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.CartManager
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedTitle

/**
 * Shows each cart line with image, title, pack size, price, a remove link and minus/plus buttons,
 * above a fixed bottom bar holding the total and checkout. Rows are sorted by id, so their order
 * does not depend on the map's iteration order.
 */
@Composable
fun ShoppingCartScreen(onBackClick: () -> Unit, onCheckoutClick: () -> Unit) {
    // CartManager.items is a state map, so every change below recomposes this screen.
    val items = CartManager.items.values.sortedBy { it.id }
    // Read in the same composition as items, so the bottom-bar total always matches the rows
    // listed below it.
    val total = CartManager.getTotalPrice()
    Scaffold(
        topBar = { BackTopBar(loc("My Cart / Mera Cart"), onBackClick) },
        bottomBar = {
            Column(Modifier.background(Color.White).padding(16.dp), Arrangement.spacedBy(12.dp)) {
                // The total is turned into a Long before formatting, so fractions are dropped
                // rather than rounded: a total of 1234.99 shows as ₹1,234.
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                    Text(loc("Total / Kul Rashi"), color = Color(0xFF41493E), fontSize = 16.sp)
                    // Grouped the way CartItem.priceStr shows a price.
                    Text("₹" + String.format("%,d", total.toLong()), color = Color(0xFF00450D), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                // Disabled while the cart is empty, so checkout cannot begin with no lines.
                Button(
                    onClick = onCheckoutClick,
                    enabled = items.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D))
                ) { Text(loc("Checkout / Aage Badhein"), fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            }
        }
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            Arrangement.spacedBy(12.dp)
        ) {
            // Shown in place of rows; the loop below then draws nothing, and the checkout button
            // stays disabled.
            if (items.isEmpty()) Text(loc("Your cart is empty / Cart khaali hai"), color = Color(0xFF41493E), fontSize = 16.sp)
            for (item in items) {
                Card(colors = CardDefaults.cardColors(containerColor = Color.White), shape = RoundedCornerShape(12.dp)) {
                    Row(Modifier.fillMaxWidth().padding(12.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                        // Decorative image, so it has no content description.
                        Image(painterResource(item.imageRes), null, Modifier.size(64.dp))
                        Column(Modifier.weight(1f)) {
                            Text(item.localizedTitle(), color = Color(0xFF1A1C1C), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            Text(item.packSize, color = Color(0xFF41493E), fontSize = 13.sp)
                            Text(item.priceStr, color = Color(0xFF00450D), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            // Drops the whole line whatever its quantity, unlike the minus button,
                            // which lowers it one step at a time.
                            TextButton(onClick = { CartManager.removeProduct(item.id) }) {
                                Text(loc("Remove / Hatayein"), color = Color(0xFFBA1A1A))
                            }
                        }
                        // A quantity of 0 makes updateQuantity drop the line.
                        OutlinedButton({ CartManager.updateQuantity(item.id, item.quantity - 1) }, Modifier.size(40.dp), contentPadding = ButtonDefaults.TextButtonContentPadding) { Text("−") }
                        Text("${item.quantity}", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        // No upper limit is applied on this screen: a quantity of 3 sends 4.
                        OutlinedButton({ CartManager.updateQuantity(item.id, item.quantity + 1) }, Modifier.size(40.dp), contentPadding = ButtonDefaults.TextButtonContentPadding) { Text("+") }
                    }
                }
            }
        }
    }
}

/**
 * White bar with a back arrow and a title, shared by the cart, checkout and payment screens.
 */
@Composable
fun BackTopBar(title: String, onBackClick: () -> Unit) {
    // Status bar padding comes before the fixed 64dp height, so the bar grows by the inset and its
    // content area stays 64dp tall below the status bar.
    Row(
        Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().padding(horizontal = 8.dp).height(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow is plain text made clickable, and the padding after clickable puts the 12dp
        // inside the touch area, not just the glyph.
        Text("←", Modifier.clickable(onClick = onBackClick).padding(12.dp), color = Color(0xFF00450D), fontSize = 24.sp)
        Text(title, color = Color(0xFF00450D), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
