// Stand-in for Firebase phone sign-in, which no public registry serves and which needs Google's
// servers: it has the members the app calls. It can send no SMS, so, as an auth emulator does, it
// writes each code it issues to the log (tag PhoneAuth) and answers onCodeSent; a credential signs
// in once, when its code matches the one issued for its verification id.
package com.google.firebase.auth

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.asKotlinRandom

class FirebaseAuth private constructor() {
    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> =
        if (PhoneAuthProvider.issuedCodes.remove(credential.verificationId, credential.smsCode)) {
            Tasks.forResult(object : AuthResult {})
        } else {
            Tasks.forException(FirebaseException("The SMS code is invalid or was already used"))
        }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String)

class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor() {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String): Builder = apply { this.phoneNumber = phoneNumber }

        fun setTimeout(timeout: Long, unit: TimeUnit): Builder = this

        fun setActivity(activity: Activity): Builder = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks): Builder =
            apply { this.callbacks = callbacks }

        fun build(): PhoneAuthOptions = PhoneAuthOptions(
            checkNotNull(phoneNumber) { "A phone number is required" },
            checkNotNull(callbacks) { "Callbacks are required" }
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth): Builder = Builder()
    }
}

object PhoneAuthProvider {
    // Verification id to the code issued for it, until a sign-in uses it
    internal val issuedCodes = ConcurrentHashMap<String, String>()

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val verificationId = UUID.randomUUID().toString()
        val code = (100000..999999).random(SecureRandom().asKotlinRandom()).toString()
        issuedCodes[verificationId] = code
        Log.i("PhoneAuth", "SMS code for ${options.phoneNumber}: $code")
        options.callbacks.onCodeSent(verificationId, ForceResendingToken())
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, smsCode)
}
