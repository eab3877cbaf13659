/*
 * A serializable navigation key carrying the phone number and the verification ID to its
 * destination.
 */
package com.example.kishankrishikendra

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data class Otp(val phoneNumber: String, val verificationId: String) : NavKey
