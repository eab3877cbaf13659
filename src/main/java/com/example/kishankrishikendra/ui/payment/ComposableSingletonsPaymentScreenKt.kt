/*
 * Defines two composable lambdas as object-level values. The first renders the body of a
 * price-details card: it reads the cart total from CartManager while composing, derives a delivery
 * fee from it, and shows both as whole-rupee amounts in label/amount rows. The second shows
 * PaymentScreen with empty callbacks for previews.
 */
package com.example.kishankrishikendra.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.kishankrishikendra.CartManager

internal object ComposableSingletonsPaymentScreenKt {

    // Card content listing the items subtotal and the delivery fee.
    val priceDetailsContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.Start) {
            // The total is read directly during composition, so the shown amounts are only as
            // current as the latest recomposition of this block.
            val totalPrice = CartManager.getTotalPrice()
            // Delivery fee only applies when the cart is not empty
            val fee = if (totalPrice > 0.0) 50.0 else 0.0
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                Text("Items Subtotal", color = Color(0xFF41493E), fontSize = 14.sp)
                // toLong drops any fraction, so 1234.75 shows as ₹1,234; String.format uses the
                // default locale, which decides the grouping separator.
                Text(
                    "\u20b9" + String.format("%,d", totalPrice.toLong()),
                    color = Color(0xFF1A1C1C),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                Text("Delivery Fee (Mandi Charges)", color = Color(0xFF41493E), fontSize = 14.sp)
                // Uses the same whole-rupee formatting, so the fee shows as ₹50 for a non-empty
                // cart and ₹0 otherwise.
                Text(
                    "\u20b9" + String.format("%,d", fee.toLong()),
                    color = Color(0xFF1A1C1C),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }

    // Preview content with no-op callbacks.
    val previewContent: @Composable () -> Unit = {
        PaymentScreen({}, {})
    }
}
