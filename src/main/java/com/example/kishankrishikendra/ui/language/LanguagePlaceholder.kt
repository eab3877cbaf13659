package com.example.kishankrishikendra.ui.language

import androidx.compose.runtime.Composable

@Composable
fun LanguageSelectionScreen(onLanguageSelected: (String) -> Unit) {}

