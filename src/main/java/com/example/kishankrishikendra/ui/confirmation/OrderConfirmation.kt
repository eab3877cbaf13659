/*
 * Shows the screen after an order is placed: a centered success message, an order summary card and
 * two buttons, under a title-only top bar. The top bar, the summary card body, both button labels
 * and the preview body come from lambdas stored on ComposableSingletonsOrderConfirmationScreen.
 * This screen supplies only layout, colors and click callbacks. It reads no order or cart data
 * itself, so whatever the summary card shows comes from that stored lambda.
 */
package com.example.kishankrishikendra.ui.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

/**
 * Offers no back arrow; both buttons leave the screen through callbacks that the caller wires to
 * navigation.
 */
@Composable
fun OrderConfirmationScreen(onContinueShopping: () -> Unit, onViewOrders: () -> Unit) {
    Scaffold(topBar = ComposableSingletonsOrderConfirmationScreen.topBarContent) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).background(Color(0xFFF9F9F9)).padding(24.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.CenterHorizontally
        ) {
            // Decorative icon, so it has no content description.
            Icon(painterResource(R.drawable.ic_agriculture), null, Modifier.size(72.dp), tint = Color(0xFF00450D))
            // TextAlign.Center only matters when the message wraps, because the column already
            // centers each child horizontally.
            Text(
                loc("Order Placed Successfully! / Order Safal Raha!"),
                color = Color(0xFF00450D),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                loc("Thank you for shopping with us / Kharidari ke liye dhanyavaad"),
                color = Color(0xFF41493E),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            // Unlike the centered texts, the card spans the full width. Its body is a stored
            // lambda that runs in the card's column scope.
            Card(
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = ComposableSingletonsOrderConfirmationScreen.orderSummaryContent
            )
            // Primary action. It and the outlined button below are both 56dp tall, the same height
            // as the main buttons on the cart and checkout screens.
            Button(
                onClick = onContinueShopping,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D)),
                content = ComposableSingletonsOrderConfirmationScreen.goToHomeButtonContent
            )
            OutlinedButton(
                onClick = onViewOrders,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFF00450D)),
                content = ComposableSingletonsOrderConfirmationScreen.viewOrderButtonContent
            )
        }
    }
}

/**
 * Center-aligned title bar with no back arrow. It uses the same 64dp height and status bar padding
 * as BackTopBar.
 */
@Composable
fun ConfirmationTopBar() {
    Row(
        Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().padding(horizontal = 16.dp).height(64.dp),
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        Text(loc("Order Confirmed / Order Pakka"), color = Color(0xFF00450D), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Wraps the stored preview body in KishanKrishiKendraTheme so the preview shows the green scheme.
 */
@Preview(showBackground = true)
@Composable
fun OrderConfirmationScreenPreview() {
    KishanKrishiKendraTheme(content = ComposableSingletonsOrderConfirmationScreen.previewContent)
}
