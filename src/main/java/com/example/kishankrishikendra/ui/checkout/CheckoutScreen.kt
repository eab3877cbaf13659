/*
 * Shows the delivery address taken from UserManager and lets the user pick a DeliveryMethod before
 * going on to payment. The choice lives in remembered state that drives the radio buttons. On
 * every tap it is also written to UserManager.lastSelectedDeliveryMethod as the enum name, and
 * that stored value is how the choice outlives this screen. The continue button neither checks nor
 * passes the method. Anything that needs the method later has to read it from UserManager.
 */
package com.example.kishankrishikendra.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.UserManager
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.ui.cart.BackTopBar

/**
 * Takes only navigation callbacks; the address, name and starting method all come from
 * UserManager.
 */
@Composable
fun CheckoutScreen(onBackClick: () -> Unit, onCheckoutContinue: () -> Unit) {
    // Starts from the last choice, which UserManager keeps by the enum's name.
    var method by remember {
        // If the stored name is null or matches no entry, the choice falls back to HOME_DELIVERY.
        // That fallback is not written back to UserManager until the user taps a row.
        mutableStateOf(DeliveryMethod.entries.firstOrNull { it.name == UserManager.lastSelectedDeliveryMethod } ?: DeliveryMethod.HOME_DELIVERY)
    }
    Scaffold(
        topBar = { BackTopBar(loc("Checkout / Checkout"), onBackClick) },
        bottomBar = {
            Button(
                onClick = onCheckoutContinue,
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D))
            ) { Text(loc("Continue to Payment / Bhugtan Karein"), fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        }
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            Arrangement.spacedBy(16.dp)
        ) {
            Text(loc("Delivery Address / Delivery Pata"), color = Color(0xFF00450D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Card(colors = CardDefaults.cardColors(containerColor = Color.White), shape = RoundedCornerShape(12.dp)) {
                Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                    // Decorative location icon, tinted the primary green.
                    Icon(painterResource(R.drawable.ic_location_on), null, Modifier.size(24.dp), tint = Color(0xFF00450D))
                    Column {
                        // Read from UserManager on each composition; this screen keeps no copy of
                        // the name or the address.
                        Text(UserManager.getDisplayName(), color = Color(0xFF1A1C1C), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Text(UserManager.getFullAddress(), color = Color(0xFF41493E), fontSize = 14.sp)
                    }
                }
            }
            Text(loc("Delivery Method / Delivery ka Tarika"), color = Color(0xFF00450D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            for (m in DeliveryMethod.entries) {
                // Every entry other than HOME_DELIVERY gets the Store Pickup label, so a third
                // enum constant would show that label too.
                val label = if (m == DeliveryMethod.HOME_DELIVERY) "Home Delivery / Ghar par Delivery" else "Store Pickup / Dukaan se Lein"
                // The whole row is the tap target, and selectable also marks the row's selected
                // state for accessibility.
                Row(
                    Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp))
                        .selectable(method == m) {
                            // Kept by name for the order that Payment builds.
                            method = m
                            // Written on every tap, including a tap on the row that is already
                            // selected.
                            UserManager.lastSelectedDeliveryMethod = m.name
                        }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the radio button takes no taps of its own; taps fall
                    // through to the row's selectable handler, and there is only one handler.
                    RadioButton(method == m, null)
                    // The label string is passed through loc at draw time.
                    Text(loc(label), color = Color(0xFF1A1C1C), fontSize = 15.sp)
                }
            }
        }
    }
}
