/*
 * Collects a farmer's name, village, district and state, then saves them when the user taps
 * Continue. RegisterOnboardingScreen keeps the four inputs and an isSaving flag in its own state.
 * Each OnboardingField shows one value and reports edits back through its callback. Continue only
 * works when name, village and district contain something other than spaces. A tap runs, in order,
 * FirebaseHelper.saveUserProfile, UserManager.saveOnboarding and then onContinueClick with the
 * name and a joined location string; any exception shows a toast instead. OnboardingTopBar is a
 * fixed header, and the preview renders the screen inside the app theme.
 */
package com.example.kishankrishikendra.ui.register

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.loc
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme
import kotlinx.coroutines.launch

@Composable
fun RegisterOnboardingScreen(
    onContinueClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each input lives in a remembered state holder, so typing recomposes the screen and the text
    // survives recomposition, but it starts empty again if the screen leaves composition.
    var name by remember { mutableStateOf("") }
    var village by remember { mutableStateOf("") }
    var district by remember { mutableStateOf("") }
    var state by remember { mutableStateOf("") }
    // The click guard, the finally block and the button content all read this flag; it is true
    // from the tap until the save coroutine finishes, whether it succeeds or fails.
    var isSaving by remember { mutableStateOf(false) }
    
    // The context is used only to show the error toast.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val context = androidx.compose.ui.platform.LocalContext.current
    val scrollState = androidx.compose.foundation.rememberScrollState()

    // State is not part of the check. The values are trimmed only here, so saved and forwarded
    // strings keep their spaces. For example, a name of "  " makes the form invalid, while " Ravi
    // " is valid and is saved as " Ravi ".
    val isFormValid = name.trim().isNotEmpty() &&
                        village.trim().isNotEmpty() &&
                        district.trim().isNotEmpty()

    // The inner padding is applied before scrolling, so the content starts below the top bar; the
    // 24dp padding comes after verticalScroll and so scrolls with the content.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            OnboardingTopBar()
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Heading & Subtext
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Both headings and all field labels go through loc, while the placeholders and
                // the top bar title are plain literals.
                Text(
                    text = loc("Apna Details Bharein / Enter Details"),
                    color = Color(0xFF00450D),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = loc("Mandi aur Delivery ki suvidha ke liye / For better delivery and market updates."),
                    color = Color(0xFF41493E),
                    fontSize = 15.sp
                )
            }

            // Details Form
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each field writes directly to its own state variable; OnboardingField holds no
                // state itself.
                OnboardingField(
                    value = name,
                    onValueChange = { name = it },
                    label = loc("Aapka Naam / Your Name"),
                    iconRes = R.drawable.ic_person,
                    placeholder = "Enter full name"
                )
                OnboardingField(
                    value = village,
                    onValueChange = { village = it },
                    label = loc("Aapka Gaon / Your Village"),
                    iconRes = R.drawable.ic_home,
                    placeholder = "Enter village name"
                )
                OnboardingField(
                    value = district,
                    onValueChange = { district = it },
                    label = loc("Aapka Zila / District"),
                    iconRes = R.drawable.ic_location_on,
                    placeholder = "Enter district"
                )
                OnboardingField(
                    value = state,
                    onValueChange = { state = it },
                    label = loc("Aapka Rajya / State"),
                    iconRes = R.drawable.ic_map,
                    placeholder = "Enter state"
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Continue Button
            val buttonBrush = if (isFormValid) {
                // When enabled, the button uses a gradient between two greens. When disabled, the
                // same grey is given twice, so the fill looks flat but is still a Brush.
                Brush.horizontalGradient(listOf(Color(0xFF00450D), Color(0xFF286B33)))
            } else {
                Brush.horizontalGradient(listOf(Color(0xFFC0C9BB), Color(0xFFC0C9BB)))
            }

            // The whole rounded box acts as the button: it is clickable only while the form is
            // valid and no save is running.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(buttonBrush, RoundedCornerShape(50))
                    .clickable(enabled = isFormValid && !isSaving) {
                        // The coroutine runs in the composition's scope, so leaving this screen
                        // cancels a save that is still running. isSaving is read and set here,
                        // before the coroutine starts, so a second tap that comes before the
                        // screen recomposes does nothing.
                        if (isSaving) return@clickable
                        isSaving = true
                        // Inside try, the remote save runs first, then the local save, then the
                        // callback. If saveUserProfile throws, neither later step runs. If
                        // saveOnboarding throws, the remote save has already happened, but
                        // onContinueClick is skipped.
                        scope.launch {
                            try {
                                // Save to Firebase using FirebaseHelper
                                com.example.kishankrishikendra.FirebaseHelper.saveUserProfile(
                                    com.example.kishankrishikendra.UserManager.phoneNumber,
                                    name,
                                    village,
                                    district,
                                    state
                                )

                                // Save the onboarding details with UserManager
                                com.example.kishankrishikendra.UserManager.saveOnboarding(name, village, district, state)

                                // Because state is optional, village "Rampur", district "Agra" and
                                // an empty state give "Rampur, Agra, ".
                                val fullLocationStr = "$village, $district, $state"
                                // The callback runs inside the coroutine, after both saves have
                                // returned, not directly from the click.
                                onContinueClick(name, fullLocationStr)
                            } catch (e: Exception) {
                                // An exception from any of the three steps ends up here. The user
                                // stays on the form with their input intact and can tap again.
                                android.widget.Toast.makeText(
                                    context,
                                    "Error saving profile: ${e.localizedMessage}",
                                    android.widget.Toast.LENGTH_SHORT
                                ).show()
                            } finally {
                                // The flag is reset in finally, so the button is enabled again
                                // after both success and failure.
                                isSaving = false
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // While saving, a spinner replaces the label. The gradient stays green because
                // isFormValid has not changed.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White
                    )
                } else {
                    // The label colour follows validity so it stays readable on the green fill or
                    // the grey fill.
                    Text(
                        text = loc("Aage Badhein / Continue"),
                        color = if (isFormValid) Color.White else Color(0xFF717A6D),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * A labelled single-line field with no state of its own: the caller supplies the value and the
 * change callback. ImeAction.Next shows a Next key, but no keyboardActions are set here.
 */
@Composable
fun OnboardingField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    iconRes: Int,
    placeholder: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        // The label sits above the field rather than inside it, so it stays visible while the user
        // types.
        Text(
            text = label,
            color = Color(0xFF00450D),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        // The container is white in both focus states; only the border changes, from grey to dark
        // green, when the field gains focus.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                Text(
                    text = placeholder,
                    color = Color(0xFF41493E).copy(alpha = 0.6f),
                    fontSize = 16.sp
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color(0xFF41493E)
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color(0xFF1A1C1C),
                unfocusedTextColor = Color(0xFF1A1C1C),
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = Color(0xFF00450D),
                unfocusedBorderColor = Color(0xFFC0C9BB)
            )
        )
    }
}

/**
 * A static header with no parameters or callbacks.
 */
@Composable
fun OnboardingTopBar() {
    // Background and border come before statusBarsPadding, so they extend behind the status bar.
    // The 64dp height comes after that padding, so the row itself sits below the status bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(1.dp, Color(0xFFC0C9BB))
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The contentDescription is null, so accessibility services skip this icon; the title text
        // next to it names the screen.
        Icon(
            painter = painterResource(R.drawable.ic_agriculture),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color(0xFF00450D)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Kishan Krishi Kendra",
            color = Color(0xFF00450D),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RegisterOnboardingScreenPreview() {
    KishanKrishiKendraTheme {
        // Only the callback is stubbed with a lambda that does nothing. A tap in an interactive
        // preview would still run the FirebaseHelper and UserManager calls before reaching it.
        RegisterOnboardingScreen(onContinueClick = { _, _ -> })
    }
}
