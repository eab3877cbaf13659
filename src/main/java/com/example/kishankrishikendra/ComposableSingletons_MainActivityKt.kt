package com.example.kishankrishikendra

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

/**
 * Nesting runs theme, then surface, then navigation.
 */
internal object ComposableSingletons_MainActivityKt {
    val lambda34789744: @Composable () -> Unit = {
        MainNavigation()
    }

    /**
     * Reads the background colour from the theme provided by lambda564214432, so it must stay
     * inside it.
     */
    val lambda1304143115: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = lambda34789744
        )
    }

    val lambda564214432: @Composable () -> Unit = {
        KishanKrishiKendraTheme(
            content = lambda1304143115
        )
    }
}
