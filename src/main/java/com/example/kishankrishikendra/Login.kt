/*
 * A singleton navigation key; being a data object, it prints readably and compares equal across
 * deserialized copies.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Login : NavKey
