package com.example.kishankrishikendra.ui.otp

import androidx.compose.runtime.Composable

@Composable
fun OtpScreen(phoneNumber: String, verificationId: String, onVerifyCompleted: (Boolean) -> Unit) {}

