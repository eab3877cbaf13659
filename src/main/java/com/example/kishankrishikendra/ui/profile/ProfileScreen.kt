/*
 * Shows the user's name, phone and address from UserManager, four menu rows that hand off to
 * navigation callbacks, and a logout button. ProfileMenuRow draws each menu entry as a full-width
 * tappable row with an icon and a label. The screen keeps no state of its own; everything is read
 * from UserManager at composition. Logout clears UserManager before calling onLogoutClick.
 */
package com.example.kishankrishikendra.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

@Composable
fun ProfileScreen(
    onBackClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onAddressBookClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onHelpClick: () -> Unit,
    onLogoutClick: () -> Unit
) {
    Scaffold(
        topBar = { BackTopBar(loc("My Profile / Meri Profile"), onBackClick) }
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // This header reads UserManager directly each time it composes, so it shows whatever
            // that object holds at that moment.
            Row(
                Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.ic_person), null, Modifier.size(48.dp), tint = Color(0xFF00450D))
                Column(Modifier.padding(start = 12.dp)) {
                    Text(UserManager.getDisplayName(), color = Color(0xFF00450D), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(UserManager.getDisplayPhone(), color = Color(0xFF41493E))
                    Text(UserManager.getFullAddress(), color = Color(0xFF41493E), fontSize = 14.sp)
                }
            }
            // Each menu row only forwards its callback.
            ProfileMenuRow(R.drawable.ic_receipt_long, loc("My Orders / Mere Orders"), onMyOrdersClick)
            ProfileMenuRow(R.drawable.ic_location_on, loc("Address Book / Pata Book"), onAddressBookClick)
            ProfileMenuRow(R.drawable.ic_map, loc("Language / Bhasha"), onLanguageClick)
            ProfileMenuRow(R.drawable.ic_call, loc("Help / Madad"), onHelpClick)
            // The clear runs first, so whatever onLogoutClick leads to already finds UserManager
            // cleared.
            OutlinedButton(
                onClick = {
                    UserManager.clear()
                    onLogoutClick()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFBA1A1A))
            ) {
                Text(loc("Logout / Logout Karein"), fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * iconRes must be a drawable resource id, because painterResource loads it.
 */
@Composable
fun ProfileMenuRow(iconRes: Int, label: String, onClick: () -> Unit) {
    // clickable comes before padding, so a tap anywhere in the padded white row counts.
    Row(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, accessibility services skip the icon, and the label
        // alone carries the meaning.
        Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = Color(0xFF00450D))
        Text(label, Modifier.padding(start = 12.dp), color = Color(0xFF1A1C1C), fontSize = 16.sp)
    }
}
