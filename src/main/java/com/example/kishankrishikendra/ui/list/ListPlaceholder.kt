package com.example.kishankrishikendra.ui.list

import androidx.compose.runtime.Composable

@Composable
fun ProductListScreen(categoryName: String, onBackClick: () -> Unit, onProductClick: (String) -> Unit) {}

