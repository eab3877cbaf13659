/*
 * Preview lambda rendering SplashScreen with a transition callback that does nothing.
 */
package com.example.kishankrishikendra.ui.splash

import androidx.compose.runtime.Composable

internal val splashScreenPreviewContent: @Composable () -> Unit = { SplashScreen(onTransitionToMain = {}) }
