/*
 * Serializable navigation key with no arguments, declared as a single data object.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Search : NavKey
