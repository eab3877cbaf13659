/*
 * An argument-free, serializable navigation key; as a data object it has value equality and a
 * readable name.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Payment : NavKey
