/*
 * Checks the code typed into the OTP boxes, either against a stored code through FirebaseHelper or
 * by signing in with Firebase phone auth. When the code is accepted, it asks whether the number is
 * already onboarded, loads that user's data if so, and passes the flag to onVerifyCompleted. The
 * shared isVerifying state is set true at entry and cleared once a result is known; a rejected
 * code shows a Toast instead of calling the callback.
 */
package com.example.kishankrishikendra.ui.otp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.kishankrishikendra.FirebaseHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun verifyOtp(
    otpValues: SnapshotStateList<String>,
    verificationId: String,
    phoneNumber: String,
    onVerifyCompleted: (Boolean) -> Unit,
    context: Context,
    isVerifying: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
  isVerifying.value = true
  // Empty boxes add nothing, so ["1","2","","4"] gives "124", a shorter code that then fails the
  // check.
  val enteredOtp = otpValues.joinToString(separator = "")

  // Fallback and test ids are checked against the stored OTP instead of Firebase phone auth.
  if (verificationId == "fallback_mode" || verificationId == "test_ver_id") {
    val isCorrect = FirebaseHelper.verifyOTP(phoneNumber, enteredOtp)
    if (isCorrect) {
      val isOnboarded = FirebaseHelper.checkUserOnboarded(phoneNumber)
      if (isOnboarded) {
        FirebaseHelper.loadUserData(phoneNumber)
      }
      onVerifyCompleted(isOnboarded)
    } else {
      Toast.makeText(context, "Mismatched/Invalid OTP code!", Toast.LENGTH_SHORT).show()
    }
    isVerifying.value = false
  } else {
    try {
      val credential = PhoneAuthProvider.getCredential(verificationId, enteredOtp)
      val auth = FirebaseAuth.getInstance()
      // The listener fires after verifyOtp has returned, so its suspend calls run in a new
      // coroutine on coroutineScope, and isVerifying stays true until then.
      auth.signInWithCredential(credential).addOnCompleteListener { task ->
        coroutineScope.launch {
          if (task.isSuccessful) {
            val isOnboarded = FirebaseHelper.checkUserOnboarded(phoneNumber)
            if (isOnboarded) {
              FirebaseHelper.loadUserData(phoneNumber)
            }
            onVerifyCompleted(isOnboarded)
            isVerifying.value = false
          } else {
            Toast.makeText(
                context,
                "Invalid OTP code: ${task.exception?.localizedMessage}",
                Toast.LENGTH_LONG
              )
              .show()
            isVerifying.value = false
          }
        }
      }
    } catch (e: Exception) {
      Toast.makeText(context, "Error verifying OTP: ${e.localizedMessage}", Toast.LENGTH_LONG)
        .show()
      isVerifying.value = false
    }
  }
}
