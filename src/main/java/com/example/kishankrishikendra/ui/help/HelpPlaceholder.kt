package com.example.kishankrishikendra.ui.help

import androidx.compose.runtime.Composable

@Composable
fun HelpScreen(onBackClick: () -> Unit) {}

