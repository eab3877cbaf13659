/*
 * Serializable navigation key for the checkout screen, carrying no arguments.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

@Serializable
data object Checkout : NavKey
