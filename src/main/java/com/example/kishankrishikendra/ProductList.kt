/*
 * Serializable navigation key whose only argument is a category name.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class ProductList(val categoryName: String) : NavKey
