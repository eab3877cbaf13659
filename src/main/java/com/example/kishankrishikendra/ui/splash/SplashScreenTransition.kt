/*
 * Splash timing: start seeding in a child coroutine, wait three seconds, then move on to the main
 * screen.
 */
package com.example.kishankrishikendra.ui.splash

import com.example.kishankrishikendra.FirebaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runSplashTransition(onTransitionToMain: () -> Unit) {
    // Not awaited, so the callback can fire before seeding finishes.
    launch { FirebaseHelper.seedDatabaseIfEmpty() }
    delay(3_000L)
    onTransitionToMain()
}
