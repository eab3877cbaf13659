/*
 * Wraps screen content in a MaterialTheme whose light color scheme overrides only primary,
 * secondary, background and surface; every other color role keeps the lightColorScheme default.
 */
package com.example.kishankrishikendra.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's light Material theme in the greens its screens use.
 */
@Composable
fun KishanKrishiKendraTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(0xFF00450D),
            secondary = Color(0xFF286B33),
            background = Color(0xFFF9F9F9),
            surface = Color.White
        ),
        content = content
    )
}
