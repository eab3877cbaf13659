package com.example.kishankrishikendra.ui.login

import androidx.compose.runtime.Composable

@Composable
fun LoginScreen(onOtpSent: (String, String) -> Unit) {}

