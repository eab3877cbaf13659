/*
 * Serializable navigation key whose only argument is a product id.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class ProductDetail(val productId: String) : NavKey
