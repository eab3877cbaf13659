package com.example.kishankrishikendra.ui.confirmation

import androidx.compose.runtime.Composable

@Composable
fun OrderConfirmationScreen(onContinueShopping: () -> Unit, onViewOrders: () -> Unit) {}

@Composable
fun ConfirmationTopBar() {}

