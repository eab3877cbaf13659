/*
 * Declares Main as a single serializable Navigation 3 key that a back stack can hold and save.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Main : NavKey
