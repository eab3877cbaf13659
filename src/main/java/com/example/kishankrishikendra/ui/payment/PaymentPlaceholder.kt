package com.example.kishankrishikendra.ui.payment

import androidx.compose.runtime.Composable

@Composable
fun PaymentScreen(onBackClick: () -> Unit, onPaymentComplete: () -> Unit) {}

