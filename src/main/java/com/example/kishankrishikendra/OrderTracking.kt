/*
 * A serializable navigation key whose orderId travels with the entry, so the destination knows its
 * order.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class OrderTracking(val orderId: String) : NavKey
