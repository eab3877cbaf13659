package com.example.kishankrishikendra.ui.language

import androidx.compose.runtime.Composable

// Shows the language selection screen with a no-op selection handler
internal val languageSelectionScreenContent: @Composable () -> Unit = {
    LanguageSelectionScreen({})
}
