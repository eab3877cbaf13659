package com.example.kishankrishikendra.ui.orders

import androidx.compose.runtime.Composable

@Composable
fun MyOrdersScreen(onBackClick: () -> Unit, onOrderClick: (String) -> Unit) {}

