/*
 * Holds composable lambdas as properties of one object, so each lambda is created once when the
 * object initializes and every read returns that same instance. Most of them draw a fixed piece of
 * the home screen: a tagline, several icons, or a weather card whose text and values are all
 * hard-coded. The topBar, fab and preview properties only delegate to HomeTopBar, HomeFAB and
 * HomeScreen, so changing those composables changes what these lambdas show. None takes parameters
 * or keeps mutable state, so callers can read them in any order.
 */
package com.example.kishankrishikendra.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R

/**
 * Cached composable lambdas for [HomeScreen].
 */
internal object ComposableSingletonsHomeScreen {
    /**
     * Declared as vals so each call site shares one lambda object; creating the lambda inline at
     * each use would give a new instance per call.
     */
    val topBarLambda: @Composable () -> Unit = { HomeTopBar() }
    val fabLambda: @Composable () -> Unit = { HomeFAB() }
    /**
     * copy(alpha = 0.6f) changes only the alpha channel and keeps the RGB of the base color, so
     * the tagline stays the same hue but fainter.
     */
    val taglineLambda: @Composable () -> Unit = {
        Text(
            text       = "Beej, Khaad, Dawai khojein...",
            color      = Color(0xFF41493E).copy(alpha = 0.6f),
            fontSize   = 16.sp
        )
    }
    /**
     * The contentDescription strings give screen readers a label for icons that carry no visible
     * text; the search and mic icons share the 24 dp size but use different tints.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter            = androidx.compose.ui.res.painterResource(id = R.drawable.ic_search),
            contentDescription = "Search Icon",
            modifier           = Modifier.size(24.dp),
            tint               = Color(0xFF41493E)
        )
    }
    val micIconLambda: @Composable () -> Unit = {
        Icon(
            painter            = androidx.compose.ui.res.painterResource(id = R.drawable.ic_mic),
            contentDescription = "Voice Search Icon",
            modifier           = Modifier.size(24.dp),
            tint               = Color(0xFF00450D)
        )
    }
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a Column-scoped
     * content slot; its body fills that slot with a Box so children can be stacked and aligned.
     */
    val weatherCardLambda: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Translucent decorative circle in the top-end corner
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(96.dp)
                    .background(Color(0xFF1B5E20).copy(alpha = 0.2f), CircleShape)
            )
            
            // Declared after the circle within the same Box, so the Row is drawn on top of it.
            // SpaceBetween pushes the text column to the start and the sun column to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment     = Alignment.CenterVertically
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text       = "Today's Agri-Weather",
                        color      = Color.White,
                        fontSize   = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text       = "Indore, MP | Clear Sky",
                        color      = Color.White.copy(alpha = 0.8f),
                        fontSize   = 11.sp
                    )
                    
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    // Bottom alignment puts the 11 sp humidity text on the lower edge of the 28 sp
                    // temperature, and its 2 dp bottom padding lifts it slightly off that edge.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(
                            text       = "32°C",
                            color      = Color.White,
                            fontSize   = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text       = "Humidity: 45%",
                            color      = Color.White.copy(alpha = 0.8f),
                            fontSize   = 11.sp,
                            modifier   = Modifier.padding(bottom = 2.dp)
                        )
                    }
                }
                
                // Icon illustration 🌤️
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The column stacks the 48 dp icon, a 4 dp gap and one line of 11 sp text,
                    // centered horizontally under each other.
                    Icon(
                        painter            = androidx.compose.ui.res.painterResource(id = R.drawable.ic_wb_sunny),
                        contentDescription = "Sunny Weather",
                        modifier           = Modifier.size(48.dp),
                        tint               = Color(0xFFFFD600)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text       = "Good for Sowing",
                        color      = Color(0xFFACF4A4),
                        fontSize   = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
    /**
     * Unlike the other icons here, no tint is passed, so Icon falls back to the current content
     * color of wherever this lambda is placed.
     */
    val aiAssistantIconLambda: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_psychiatry),
            contentDescription = "AI Assistant",
            modifier = Modifier.size(28.dp)
        )
    }
    /**
     * All six callbacks are empty lambdas, so taps in this HomeScreen do nothing; it only renders
     * the screen.
     */
    val previewLambda: @Composable () -> Unit = {
        HomeScreen(
            onCategoryClick = {},
            onFeatureProductClick = {},
            onCartClick = {},
            onProfileClick = {},
            onSearchClick = {},
            onMyOrdersClick = {}
        )
    }
}
