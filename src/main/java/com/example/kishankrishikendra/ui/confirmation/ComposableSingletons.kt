/*
 * Supplies the fixed composable lambdas that the order confirmation screen drops into its slots.
 * Each lambda is built once and held in a field of a singleton object, so every caller gets the
 * same instance instead of a new lambda on each recomposition. The summary card lays out two rows
 * split by a divider. The button lambdas share one layout of a label, an 8 dp gap and an icon. All
 * colours are hex ARGB values with full alpha.
 */
package com.example.kishankrishikendra.ui.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc

/**
 * Shared composable lambdas used by the order confirmation screen.
 */
internal object ComposableSingletonsOrderConfirmationScreen {
  // Top bar slot
  internal val topBarContent: @Composable () -> Unit =
    @Composable {
      // Passes no parameters, so whatever the top bar shows comes from ConfirmationTopBar itself.
      ConfirmationTopBar()
    }

  // Order summary card content
  internal val orderSummaryContent: @Composable ColumnScope.() -> Unit =
    @Composable {
      // The ColumnScope receiver is not used for any modifier; this inner Column adds the 16 dp
      // inset and the 12 dp gaps between the header row, the divider and the delivery row.
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // SpaceBetween together with fillMaxWidth puts the ID block at the start edge and the
        // receipt icon at the end edge, whatever the card width.
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            // The caption labels here and at the delivery label share this colour, so change them
            // together.
            Text(
              text = "Order ID",
              color = Color(0xFF41493E),
              fontSize = 12.sp
            )
            // The ID is literal text and is not read from any order data, so every confirmation
            // shows the same value.
            Text(
              text = "#KKK-98765",
              color = Color(0xFF00450D),
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold
            )
          }
          // With contentDescription null, accessibility services skip this icon and the nearby
          // texts carry the meaning; the same holds for every icon in this object.
          Icon(
            painter = painterResource(R.drawable.ic_receipt_long),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color(0xFF286B33)
          )
        }
        // copy(alpha = 0.5f) replaces whatever alpha the colour value carries, so the divider is
        // always drawn at half opacity.
        HorizontalDivider(color = Color(0xFFC0C9BB).copy(alpha = 0.5f))
        // Unlike the header row, spacedBy keeps the truck icon and the text block together at the
        // start, 12 dp apart, instead of spreading them across the width.
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Icon(
            painter = painterResource(R.drawable.ic_local_shipping),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF00450D)
          )
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Text(
              text = loc("Expected Delivery / संभावित डिलीवरी"),
              color = Color(0xFF41493E),
              fontSize = 12.sp
            )
            // Like the order ID, the date is fixed text, and unlike the caption above it, it is
            // not passed through loc.
            Text(
              text = "24 Oct, 2023",
              color = Color(0xFF1A1C1C),
              fontSize = 15.sp,
              fontWeight = FontWeight.Bold
            )
          }
        }
      }
    }

  // "Go to Home" button content
  internal val goToHomeButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      // This Row has no width modifier, so it only wraps the label and the icon; where it sits
      // inside the button depends on the caller's RowScope.
      Row(horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = loc("Home Jaayein / Go to Home"),
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
          painter = painterResource(R.drawable.ic_home),
          contentDescription = null,
          modifier = Modifier.size(20.dp)
        )
      }
    }

  // "View Order" button content
  internal val viewOrderButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      // Uses the same structure and sizes as the home button content; only the label text and the
      // drawable differ.
      Row(horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = loc("Order Dekhein / View Order"),
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
          painter = painterResource(R.drawable.ic_visibility),
          contentDescription = null,
          modifier = Modifier.size(20.dp)
        )
      }
    }

  // Screen with no-op navigation callbacks
  internal val previewContent: @Composable () -> Unit =
    @Composable {
      // remember keeps each empty lambda as a single instance across recompositions, so the screen
      // receives stable callbacks; which argument maps to which action follows
      // OrderConfirmationScreen's parameter order.
      OrderConfirmationScreen(remember { {} }, remember { {} })
    }
}
