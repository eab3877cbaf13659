/*
 * An argument-free, serializable navigation key; every reference to this destination uses the same
 * object instance.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object OrderConfirmation : NavKey
