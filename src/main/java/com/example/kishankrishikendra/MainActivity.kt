/*
 * Starts the app's single activity: it sets up the language manager, turns on edge-to-edge drawing
 * and hands the window's content to the App composable. App holds no state of its own and only
 * draws what appContent supplies, so the screen content lives there.
 */
package com.example.kishankrishikendra

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the manager is ready before any UI composes; it gets the
        // application context, which outlives this activity.
        LanguageManager.init(applicationContext)
        enableEdgeToEdge()
        setContent {
            App()
        }
    }
}

@Composable
fun App() {
    ComposableSingletons_MainActivityKt.appContent()
}
