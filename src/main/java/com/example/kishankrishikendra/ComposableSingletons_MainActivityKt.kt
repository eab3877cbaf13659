/*
 * Builds the root composable tree as nested lambdas. appContent applies the app theme around a
 * full-size Surface, and that Surface hosts MainNavigation.
 */
package com.example.kishankrishikendra

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

internal object ComposableSingletons_MainActivityKt {
    /**
     * Innermost layer, drawn inside the surface.
     */
    val navigationContent: @Composable () -> Unit = {
        MainNavigation()
    }

    /**
     * Reads the background colour from the theme provided by appContent, so it must stay
     * inside it.
     */
    val surfaceContent: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = navigationContent
        )
    }

    /**
     * Outermost layer, so the theme reaches everything below it, including the surface colour.
     */
    val appContent: @Composable () -> Unit = {
        KishanKrishiKendraTheme(
            content = surfaceContent
        )
    }
}
