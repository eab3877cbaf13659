package com.example.kishankrishikendra.ui.detail

import androidx.compose.runtime.Composable

@Composable
fun ProductDetailScreen(productId: String, onBackClick: () -> Unit) {}

