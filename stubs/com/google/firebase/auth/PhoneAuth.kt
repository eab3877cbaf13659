// Stand-in for Firebase phone sign-in, which no public registry serves and which needs Google's
// servers: it has the members the app calls and can send no SMS, so every verification answers
// onVerificationFailed and every credential sign-in fails.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor() {
    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> =
        Tasks.forException(FirebaseException("Phone sign-in is not available in this build"))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String)

class PhoneAuthOptions private constructor(internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
    class Builder internal constructor() {
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String): Builder = this

        fun setTimeout(timeout: Long, unit: TimeUnit): Builder = this

        fun setActivity(activity: Activity): Builder = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks): Builder =
            apply { this.callbacks = callbacks }

        fun build(): PhoneAuthOptions = PhoneAuthOptions(checkNotNull(callbacks) { "Callbacks are required" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth): Builder = Builder()
    }
}

object PhoneAuthProvider {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        options.callbacks.onVerificationFailed(FirebaseException("SMS verification is not available in this build"))
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, smsCode)
}
