/*
 * Turns Firebase phone-verification events into login UI updates and caller callbacks. When a code
 * is sent, the caller gets the number and verification id. When verification finishes on its own,
 * the user is signed in, onboarding is checked, and onVerifyCompleted fires. When it fails, the
 * user sees a toast. Every handler ends by setting the shared isLoading state to false.
 */
package com.example.kishankrishikendra.ui.login

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.example.kishankrishikendra.FirebaseHelper
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isLoading and phoneNumber belong to the caller, so writes here update its UI. phoneNumber is
 * read when each event arrives, not when this object is built.
 */
internal class VerificationCallbacks(
    private val isLoading: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val onSendOtp: (String, String) -> Unit,
    private val phoneNumber: MutableState<String>,
    private val onVerifyCompleted: (String, Boolean) -> Unit
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        // Instant or automatic verification: no code is typed, so sign in with the credential here
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            coroutineScope.launch {
                if (task.isSuccessful) {
                    // The onboarding lookup uses the typed phone number, not the credential. User
                    // data is loaded only for onboarded numbers, and the load is called before
                    // onVerifyCompleted.
                    val isOnboarded = FirebaseHelper.checkUserOnboarded(phoneNumber.value)
                    if (isOnboarded) {
                        FirebaseHelper.loadUserData(phoneNumber.value)
                    }
                    onVerifyCompleted(phoneNumber.value, isOnboarded)
                } else {
                    // If the task has no exception, the template prints "Error: null".
                    Toast.makeText(context, "Error: ${task.exception?.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
                // Loading is cleared after either branch, once the coroutine reaches this line.
                isLoading.value = false
            }
        }
    }

    override fun onVerificationFailed(e: FirebaseException) {
        // Firebase phone auth failed, so no code reached the phone: stay on Login and show why
        Toast.makeText(context, "Firebase: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        isLoading.value = false
    }

    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        // The resend token is not passed on. The caller needs the verification id to check the
        // code the user types later.
        isLoading.value = false
        Toast.makeText(context, "OTP Sent successfully!", Toast.LENGTH_SHORT).show()
        onSendOtp(phoneNumber.value, verificationId)
    }
}
