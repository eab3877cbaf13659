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
internal object `ComposableSingletons$OrderConfirmationScreenKt` {
  // Top bar slot
  internal val `lambda$2101147442`: @Composable () -> Unit =
    @Composable {
      ConfirmationTopBar()
    }

  // Order summary card content
  internal val `lambda$-908576907`: @Composable ColumnScope.() -> Unit =
    @Composable ColumnScope@ {
      // The 12dp spacing applies between the header row, the divider and the delivery row.
      Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
      ) {
        // SpaceBetween pins the order ID column to the start and the receipt icon to the end,
        // whatever the text width.
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            // Color(Long) reads the value as packed ARGB. The caption labels here and at the
            // delivery label share this value, so change them together.
            val localColor = Color(4282468670L)
            Text(
              text = "Order ID",
              color = localColor,
              fontSize = 12.sp
            )
            // The order number and the shipping icon tint use the same value, which keeps them
            // visually paired.
            val localColor2 = Color(4278207757L)
            Text(
              text = "#KKK-98765",
              color = localColor2,
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold
            )
          }
          // A null contentDescription marks the icon as decorative, so screen readers skip it.
          Icon(
            painter = painterResource(R.drawable.ic_receipt_long),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = Color(4280838963L)
          )
        }
        // copy(alpha = 0.5f) replaces whatever alpha the packed value carries, so the divider is
        // always drawn at half opacity.
        HorizontalDivider(color = Color(4290824635L).copy(alpha = 0.5f))
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Icon(
            painter = painterResource(R.drawable.ic_local_shipping),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(4278207757L)
          )
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            val localColor3 = Color(4282468670L)
            Text(
              text = loc(  "Expected Delivery / संभावित डिलीवरी"),
              color = localColor3,
              fontSize = 12.sp
            )
            val localColor4 = Color(4279901212L)
            Text(
              text = "24 Oct, 2023",
              color = localColor4,
              fontSize = 15.sp,
              fontWeight = FontWeight.Bold
            )
          }
        }
      }
    }

  // "Go to Home" button content
  internal val `lambda$956274025`: @Composable RowScope.() -> Unit =
    @Composable RowScope@ {
      // The button slot is already a RowScope. This inner Row groups the label and icon so they
      // are centred as one unit.
      Row(horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = loc(  "Home Jaayein / Go to Home"),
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
  internal val `lambda$1739970208`: @Composable RowScope.() -> Unit =
    @Composable RowScope@ {
      Row(horizontalArrangement = Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = loc(  "Order Dekhein / View Order"),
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
  internal val `lambda$-1579716996`: @Composable () -> Unit =
    @Composable {
      // remember keeps each empty callback as the same instance across recompositions, so the
      // screen never sees new callback arguments. Both callbacks do nothing when invoked.
      OrderConfirmationScreen(remember { {} }, remember { {} })
    }
}
