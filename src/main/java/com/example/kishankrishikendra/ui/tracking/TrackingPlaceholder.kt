package com.example.kishankrishikendra.ui.tracking

import androidx.compose.runtime.Composable

@Composable
fun OrderTrackingScreen(orderId: String, onBackClick: () -> Unit) {}

@Composable
fun TrackingBottomBar() {}

