/*
 * A serializable navigation key with no arguments, so one shared instance identifies this
 * destination.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object LanguageSelection : NavKey
