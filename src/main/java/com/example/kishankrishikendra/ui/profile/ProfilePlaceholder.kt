package com.example.kishankrishikendra.ui.profile

import androidx.compose.runtime.Composable

@Composable
fun ProfileScreen(onBackClick: () -> Unit, onMyOrdersClick: () -> Unit, onAddressBookClick: () -> Unit, onLanguageClick: () -> Unit, onHelpClick: () -> Unit, onLogoutClick: () -> Unit) {}

