/*
 * Shows a full-screen solid-colour column with a centred logo and title, and starts
 * runSplashTransition with the callback that leaves the splash. The preview only wraps the shared
 * preview content in the app theme.
 */
package com.example.kishankrishikendra.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

@Composable
fun SplashScreen(onTransitionToMain: () -> Unit) {
    // Keyed on Unit, so the transition starts once when the screen enters composition and is not
    // restarted by recomposition. The coroutine running it is cancelled if the screen leaves
    // composition first.
    LaunchedEffect(Unit) { runSplashTransition(onTransitionToMain) }
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF00450D)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of the default content tint.
        // The null content description gives the logo no accessibility label.
        Icon(painterResource(R.drawable.ic_logo), null, Modifier.size(96.dp), tint = Color.Unspecified)
        Text("Kishan Krishi Kendra", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
    }
}

@Preview(showBackground = true)
@Composable
fun SplashScreenPreview() {
    KishanKrishiKendraTheme(content = splashScreenPreviewContent)
}
