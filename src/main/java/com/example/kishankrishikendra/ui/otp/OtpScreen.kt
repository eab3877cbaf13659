/*
 * Collects a six-digit code in six one-character boxes and verifies it for the given number and
 * verificationId. Each box keeps at most one digit and moves focus forward once it is filled. The
 * button launches verifyOtp on the screen's coroutine scope and passes it the digit list,
 * isVerifying, the scope and onVerifyCompleted. Nothing in this file sets isVerifying, so turning
 * the spinner and the disabled state on and off is left to verifyOtp.
 */
package com.example.kishankrishikendra.ui.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import com.example.kishankrishikendra.ui.register.OnboardingTopBar
import kotlinx.coroutines.launch

@Composable
fun OtpScreen(phoneNumber: String, verificationId: String, onVerifyCompleted: (Boolean) -> Unit) {
    // Six entries, one per box; the number of boxes drawn follows the size of this list.
    val otpValues = remember { mutableStateListOf("", "", "", "", "", "") }
    val isVerifying = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = { OnboardingTopBar() }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(loc("Enter OTP / ओटीपी दर्ज करें"), color = Color(0xFF00450D), fontSize = 26.sp, fontWeight = FontWeight.Bold)
            // phoneNumber is shown with +91 in front, so it is expected without a country code.
            Text(loc("Code sent to / कोड भेजा गया") + " +91 $phoneNumber", color = Color(0xFF41493E), fontSize = 15.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The index i ties each field to its own slot in otpValues.
                otpValues.forEachIndexed { i, digit ->
                    OutlinedTextField(
                        value = digit,
                        onValueChange = {
                            otpValues[i] = it.filter(Char::isDigit).takeLast(1)
                            if (otpValues[i].isNotEmpty()) focusManager.moveFocus(FocusDirection.Next)
                        },
                        modifier = Modifier.width(48.dp),
                        textStyle = TextStyle(fontSize = 20.sp, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp)
                    )
                }
            }
            Button(
                onClick = {
                    scope.launch {
                        verifyOtp(otpValues, verificationId, phoneNumber, onVerifyCompleted, context, isVerifying, scope)
                    }
                },
                enabled = !isVerifying.value,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00450D))
            ) {
                // A spinner replaces the label whenever isVerifying is true.
                if (isVerifying.value) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = Color.White)
                } else {
                    Text(loc("Verify / सत्यापित करें"), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun OtpScreenPreview() {
    KishanKrishiKendraTheme { ComposableSingletonsOtpScreenKt.otpScreenPreviewContent() }
}
