/*
 * Serializable, stateless navigation key naming a single help destination.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Help : NavKey
