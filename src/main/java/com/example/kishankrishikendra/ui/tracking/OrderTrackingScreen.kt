/*
 * Loads one order by id through FirebaseHelper.getOrderById and shows its id, status, address, one
 * row per item with its line total, and the order total, between a back bar and a help footer. Two
 * pieces of remembered state separate "still loading" from "not found": until the fetch returns
 * the body stays empty, and after it a null result shows a message naming the id. Every label goes
 * through loc, which picks the part for the current language from a "first / second" string, so in
 * English the footer reads "Need help? Call us".
 */
package com.example.kishankrishikendra.ui.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreOrder
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.localizedTitle
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.cart.BackTopBar

@Composable
fun OrderTrackingScreen(orderId: String, onBackClick: () -> Unit) {
    // Stays null both before the fetch returns and when no order matches, so it cannot tell those
    // cases apart by itself.
    var order by remember { mutableStateOf<FirestoreOrder?>(null) }
    // Set only after the fetch returns. The not-found message depends on it, so it does not flash
    // while loading.
    var loaded by remember { mutableStateOf(false) }
    // Keyed on orderId, so a different id runs the fetch again. If getOrderById throws, loaded is
    // never set and the body stays blank.
    LaunchedEffect(orderId) {
        order = FirebaseHelper.getOrderById(orderId)
        loaded = true
    }

    Scaffold(
        topBar = { BackTopBar(loc("Track Order / Order Track Karein"), onBackClick) },
        bottomBar = trackingBottomBarContent
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Copied into a local val because a delegated var cannot be smart-cast to non-null in
            // the else branch.
            val o = order
            if (o == null) {
                // With order null and loaded false nothing is drawn; this is the loading state.
                if (loaded) Text(loc("Order not found / Order nahi mila") + ": $orderId", color = Color(0xFF41493E))
            } else {
                Text(o.orderId, color = Color(0xFF00450D), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.ic_local_shipping), null, Modifier.size(24.dp), tint = Color(0xFF286B33))
                    Text(loc("Status / Sthiti") + ": " + o.status, Modifier.padding(start = 8.dp), fontWeight = FontWeight.Bold)
                }
                Text(o.address, color = Color(0xFF41493E), fontSize = 14.sp)
                o.items.forEach {
                    // The line total is price × quantity with two decimals, for example 266.5 × 2
                    // gives ₹533.00.
                    Text("${it.localizedTitle()} × ${it.quantity}   ₹" + "%.2f".format(it.price * it.quantity), fontSize = 14.sp)
                }
                // The format call binds to the literal after the plus, so the localized label is
                // joined to the formatted text; a total of 1883.0 reads "Total: ₹1883.00".
                Text(loc("Total / Kul") + ": ₹%.2f".format(o.totalPrice), fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun TrackingBottomBar() {
    // navigationBarsPadding keeps the help row clear of the system navigation bar. The outer
    // padding then spaces the content inside it.
    Row(
        Modifier.fillMaxWidth().background(Color.White).navigationBarsPadding().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.ic_call), null, Modifier.size(20.dp), tint = Color(0xFF00450D))
        Text(loc("Need help? Call us / Madad chahiye? Humein call karein"), Modifier.padding(start = 8.dp), color = Color(0xFF00450D))
    }
}

@Preview(showBackground = true)
@Composable
fun OrderTrackingScreenPreview() {
    KishanKrishiKendraTheme { orderTrackingPreviewContent() }
}
