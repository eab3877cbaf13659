package com.example.kishankrishikendra.ui.checkout

import androidx.compose.runtime.Composable

@Composable
fun CheckoutScreen(onBackClick: () -> Unit, onCheckoutContinue: () -> Unit) {}

