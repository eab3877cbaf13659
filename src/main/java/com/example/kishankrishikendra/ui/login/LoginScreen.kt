/*
 * Collects a ten-digit mobile number and starts Firebase phone verification for it with a +91
 * prefix. The button checks the length and sets isLoading, which disables the button and swaps its
 * label for a spinner. It then passes the number, the coroutine scope, the context and both
 * navigation callbacks to VerificationCallbacks, which receives Firebase's results. The state
 * holders are passed as objects rather than as delegated values, so that callback object works on
 * the same state this screen draws from.
 */
package com.example.kishankrishikendra.ui.login

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.register.OnboardingTopBar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

@Composable
fun LoginScreen(onOtpSent: (String, String) -> Unit, onVerifyCompleted: (String, Boolean) -> Unit) {
    // Plain MutableStates, as VerificationCallbacks reads and resets them.
    val phoneNumber = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // This composable never launches anything on the scope; it only hands it to
    // VerificationCallbacks.
    val scope = rememberCoroutineScope()
    // This must be an Activity, because the verification request casts it to one.
    val context = LocalContext.current

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = { OnboardingTopBar() }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(loc("Login / लॉगिन करें"), color = Color(0xFF00450D), fontSize = 26.sp, fontWeight = FontWeight.Bold)
            Text(loc("Enter your mobile number / अपना मोबाइल नंबर दर्ज करें"), color = Color(0xFF41493E), fontSize = 15.sp)
            // Non-digits are dropped and the input is capped at ten characters, so pasting "+91
            // 98765 43210" leaves "9198765432" because the country-code digits come first.
            OutlinedTextField(
                value = phoneNumber.value,
                onValueChange = { phoneNumber.value = it.filter(Char::isDigit).take(10) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = ComposableSingletonsLoginScreen.phonePlaceholder,
                leadingIcon = ComposableSingletonsLoginScreen.phoneLeadingIcon,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            Button(
                onClick = {
                    if (phoneNumber.value.length != 10) {
                        Toast.makeText(context, loc("Enter a valid 10-digit number / सही 10 अंकों का नंबर दर्ज करें"), Toast.LENGTH_SHORT).show()
                        return@Button
                    }
                    isLoading.value = true
                    val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                        .setPhoneNumber("+91" + phoneNumber.value)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(context as Activity)
                        .setCallbacks(VerificationCallbacks(isLoading, scope, context, onOtpSent, phoneNumber, onVerifyCompleted))
                        .build()
                    PhoneAuthProvider.verifyPhoneNumber(options)
                },
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D))
            ) {
                // A spinner replaces the label while isLoading is true.
                if (isLoading.value) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = Color.White)
                } else {
                    Text(loc("Send OTP / ओटीपी भेजें"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LoginScreenPreview() {
    KishanKrishiKendraTheme { ComposableSingletonsLoginScreen.previewContent() }
}
