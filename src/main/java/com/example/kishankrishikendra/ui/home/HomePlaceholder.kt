package com.example.kishankrishikendra.ui.home

import androidx.compose.runtime.Composable

@Composable
fun HomeScreen(onCategoryClick: (String) -> Unit, onFeatureProductClick: (String) -> Unit, onCartClick: () -> Unit, onProfileClick: () -> Unit, onSearchClick: () -> Unit, onMyOrdersClick: () -> Unit) {}

@Composable
fun HomeTopBar() {}

@Composable
fun HomeFAB() {}

