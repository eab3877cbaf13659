package com.example.kishankrishikendra.ui.otp

import androidx.compose.runtime.Composable

/**
 * Its "test_ver_id" makes verifyOtp check the stored OTP, skipping Firebase phone auth.
 */
object ComposableSingletonsOtpScreenKt {
  // Preview content showing the OTP screen with the test verification id.
  internal val otpScreenPreviewContent: @Composable () -> Unit = {
    OtpScreen(phoneNumber = "9876543210", verificationId = "test_ver_id", onVerifyCompleted = {})
  }
}
