package com.example.kishankrishikendra.ui.search

import androidx.compose.runtime.Composable

@Composable
fun SearchScreen(onBackClick: () -> Unit, onProductClick: (String) -> Unit) {}

