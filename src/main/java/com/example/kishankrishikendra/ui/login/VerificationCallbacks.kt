package com.example.kishankrishikendra.ui.login

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.example.kishankrishikendra.FirebaseHelper
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal class VerificationCallbacks(
    private val isLoading: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val onSendOtp: (String, String) -> Unit,
    private val phoneNumber: MutableState<String>
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        isLoading.value = false
    }

    override fun onVerificationFailed(e: FirebaseException) {
        // Firebase phone auth failed: store a locally generated OTP and continue in fallback mode
        coroutineScope.launch {
            try {
                val fallbackOTP = (100000..999999).random(SecureRandom().asKotlinRandom()).toString()
                FirebaseHelper.saveOTP(phoneNumber.value, fallbackOTP)
                Toast.makeText(context, "Firebase: ${e.localizedMessage}. Fallback Dev OTP: $fallbackOTP", Toast.LENGTH_LONG).show()
                onSendOtp(phoneNumber.value, "fallback_mode")
            } catch (ex: Exception) {
                Toast.makeText(context, "Error: ${ex.localizedMessage}", Toast.LENGTH_SHORT).show()
            } finally {
                isLoading.value = false
            }
        }
    }

    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        isLoading.value = false
        Toast.makeText(context, "OTP Sent successfully!", Toast.LENGTH_SHORT).show()
        onSendOtp(phoneNumber.value, verificationId)
    }
}
