package com.example.kishankrishikendra.ui.cart

import androidx.compose.runtime.Composable

@Composable
fun ShoppingCartScreen(onBackClick: () -> Unit, onCheckoutClick: () -> Unit) {}

