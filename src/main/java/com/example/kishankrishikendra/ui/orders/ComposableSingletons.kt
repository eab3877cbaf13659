/*
 * Builds the contents for two order buttons, each an icon with a bold label, plus a lambda that
 * shows MyOrdersScreen with empty callbacks. The button contents use a RowScope receiver, so they
 * can be passed straight into a button's content slot.
 */
package com.example.kishankrishikendra.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc

/**
 * Composable lambdas of the My Orders screen, held once so they keep a stable identity.
 */
object ComposableSingletons {
    /**
     * The inner Row centres the 18dp icon, a 6dp gap and the 13sp label on both axes.
     */
    val detailsButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // A null content description marks the icon as decorative, so only the label text
            // describes the button.
            Icon(painterResource(R.drawable.ic_visibility), null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(loc("Details Dekhein / View Details"), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * This has the same layout as detailsButtonContent, with only the drawable and label changed,
     * so changes to one should be matched in the other.
     */
    val reorderButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Icon(painterResource(R.drawable.ic_reorder), null, Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(loc("Dobara Order / Reorder"), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * MyOrdersScreen gets two empty lambdas as its first two arguments, so whatever those
     * callbacks would trigger does nothing here.
     */
    val myOrdersScreenLambda: @Composable () -> Unit = { MyOrdersScreen({}, {}) }
}
