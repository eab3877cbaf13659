/*
 * Holds the composable lambdas that the login screen reuses: the phone field's placeholder text,
 * its leading icon, and a preview of the whole screen. Each lambda is a field of a singleton
 * object, so it is built once and every caller gets the same instance.
 */
package com.example.kishankrishikendra.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.kishankrishikendra.R

object ComposableSingletonsLoginScreen {

    @JvmField
    val phonePlaceholder: @Composable () -> Unit = { Text("9876543210", color = Color(0xFFC0C9BB)) }

    /**
     * Draws the call icon, a 12dp gap, and then a thin vertical divider, all centred in one row.
     */
    @JvmField
    val phoneLeadingIcon: @Composable () -> Unit = {
        Row(
            Modifier.padding(start = 16.dp, end = 8.dp), 
            horizontalArrangement = Arrangement.Start, 
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painterResource(R.drawable.ic_call),
                null, 
                Modifier.size(28.dp), 
                tint = Color(0xFF41493E)
            )
            Spacer(Modifier.width(12.dp))
            // This 1dp by 28dp box is the divider. Its height matches the icon's 28dp size, so the
            // two line up when centred.
            Box(
                Modifier
                    .width(1.dp)
                    .height(28.dp)
                    .background(Color(0xFFC0C9BB))
            )
        }
    }

    /**
     * Both LoginScreen callbacks are no-ops that ignore their two arguments, so the preview
     * renders with no real behaviour behind it.
     */
    @JvmField
    val previewContent: @Composable () -> Unit = { LoginScreen({ _, _ -> }, { _, _ -> }) }
}
