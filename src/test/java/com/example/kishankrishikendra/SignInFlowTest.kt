/*
 * Robolectric tests for first start and sign-in: the language choice, the Login screen's number
 * check, verification failure and instant verification, wrong and right codes, onboarding and a
 * returning user. Direct checks cover loc, the OTP records in the store and UserManager's trimming
 * and address. UI tests first move the paused clock past the splash, then go through the language
 * screen. restart closes the activity and launches a new one, so only saved state carries over.
 * Codes are read from the log with lastSmsCode, as the shared sign-in helpers do.
 */
package com.example.kishankrishikendra

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.example.kishankrishikendra.ui.login.VerificationCallbacks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun passSplash() {
        // The test clock is paused, so it is moved forward 3,100 ms to get past the splash.
        rule.mainClock.advanceTimeBy(3_100)
        rule.waitForIdle()
    }

    /** Ends this run and starts the app again, as a user reopening it. */
    private fun restart() {
        // Closes the rule's activity and launches a fresh MainActivity. Only what the app saved
        // outlives this.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        passSplash()
    }

    private fun toLogin() {
        passSplash()
        rule.onNodeWithText("English").performClick()
        rule.waitForIdle()
    }

    @Test
    fun hindiChoiceSwitchesTextsAndLaterStartOpensLogin() {
        passSplash()
        rule.onNodeWithText("हिंदी (Hindi)").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("लॉगिन करें").assertExists()
        restart()
        // After restart the language screen is skipped and Login opens in the saved Hindi.
        rule.onNodeWithText("ओटीपी भेजें").assertExists()
        rule.onNodeWithText("हिंदी (Hindi)").assertDoesNotExist()
    }

    @Test
    fun loginRefusesShortNumberAndSendsCode() {
        toLogin()
        for (typed in listOf("", "12345")) {
            // performTextInput appends, so the field holds "" and then "12345"; the later "67890"
            // completes it to ten digits.
            rule.onNode(hasSetTextAction()).performTextInput(typed)
            rule.onNodeWithText("Send OTP").performClick()
            rule.waitForIdle()
            assertEquals("Enter a valid 10-digit number", ShadowToast.getTextOfLatestToast())
            rule.onNodeWithText("Login").assertExists()
        }
        rule.onNode(hasSetTextAction()).performTextInput("67890")
        rule.onNodeWithText("Send OTP").performClick()
        rule.waitForIdle()
        // The entered number is shown with its +91 prefix.
        rule.onNodeWithText("+91 1234567890", substring = true).assertExists()
        assertEquals("OTP Sent successfully!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedVerificationStaysOnLoginAndInstantOneSignsIn() {
        // Starts true, so the failure path must be seen to set it back to false.
        val isLoading = mutableStateOf(true)
        val codesSent = mutableListOf<Pair<String, String>>()
        val verified = mutableListOf<Pair<String, Boolean>>()
        // Callbacks built directly: a code-sent lambda records (phone, id) pairs, the phone comes
        // from mutable state, and the last lambda records (phone, isExisting) after sign-in.
        val callbacks = VerificationCallbacks(isLoading, MainScope(), rule.activity, { p, id -> codesSent += p to id },
            mutableStateOf("9000000009")) { p, isExisting -> verified += p to isExisting }
        callbacks.onVerificationFailed(FirebaseException("Network error"))
        rule.waitForIdle()
        // The failure message is shown in a toast behind a "Firebase: " prefix, and no code counts
        // as sent.
        assertEquals("Firebase: Network error", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Pair<String, String>>() to false, codesSent to isLoading.value)

        // A real verification run with these callbacks, so the code-sent lambda records exactly
        // one verification id.
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber("+919000000009").setCallbacks(callbacks).build()
        )
        // A credential from that id and the last logged code goes straight to
        // onVerificationCompleted. This number has no profile, so isExisting is false.
        callbacks.onVerificationCompleted(PhoneAuthProvider.getCredential(codesSent.single().second, lastSmsCode()))
        rule.waitForIdle()
        assertEquals(listOf("9000000009" to false), verified)
    }

    @Test
    fun wrongCodeStaysAndSentCodeOpensOnboarding() {
        toLogin()
        rule.onNode(hasSetTextAction()).performTextInput("9000000004")
        rule.onNodeWithText("Send OTP").performClick()
        rule.waitForIdle()
        val code = lastSmsCode()
        rule.enterOtp("000000")
        // A wrong code leaves the Verify screen up with an "Invalid OTP code" toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid OTP code"))
        rule.onNodeWithText("Verify").assertExists()
        rule.enterOtp(code)
        // A new number goes on to onboarding, and its phone is kept in UserManager.
        rule.onNodeWithText("Aage Badhein").assertExists()
        assertEquals("9000000004", UserManager.phoneNumber)
    }

    @Test
    fun onboardingSavesProfileAndReturningUserGoesHome() {
        toLogin()
        rule.logIn("9000000005")
        val fields = rule.onAllNodes(hasSetTextAction())
        // Continue is checked as disabled before each of the three fields is typed and enabled
        // after them, so state is not required.
        listOf(" Ramesh ", "Rampur", "Indore").forEachIndexed { i, v ->
            rule.onNodeWithText("Aage Badhein").assertIsNotEnabled()
            fields[i].performTextInput(v)
        }
        rule.onNodeWithText("Aage Badhein").assertIsEnabled().performScrollTo().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Categories").assertExists()
        // The profile reached the store.
        assertTrue(runBlocking { FirebaseHelper.checkUserOnboarded("9000000005") })
        restart()
        // Local data is cleared, so the name below must come back from the store on login.
        UserManager.clear()
        rule.logIn("9000000005")
        rule.onNodeWithText("Categories").assertExists()
        // The name reads back with its surrounding spaces, as typed, while the address joins
        // village and district.
        assertEquals(" Ramesh " to "Rampur, Indore", UserManager.name to UserManager.getFullAddress())
    }

    @Test
    fun getStringPicksPartForLanguageAndChoiceIsSaved() {
        val context = rule.activity
        LanguageManager.init(context)
        // Nothing chosen yet, even after init.
        assertFalse(LanguageManager.isLanguageSelected())
        LanguageManager.setLanguage(context, "hi")
        // With "hi", loc returns the second " / " part; a string without a separator comes back
        // whole.
        assertEquals(listOf("हिंदी", "B", "Plain"), listOf("English / हिंदी", "A / B / C", "Plain").map { it.loc() })
        LanguageManager.setLanguage(context, "fr")
        // For a language that is neither "en" nor "hi" the first part is used.
        assertEquals("English", loc("English / हिंदी"))
        LanguageManager.setLanguage(context, "hi")
        // init reads back the saved choice.
        LanguageManager.init(context)
        assertEquals("hi", LanguageManager.currentLanguage)
    }

    @Test
    fun storeChecksCodeAndOnboarding() = runBlocking {
        FirebaseHelper.saveOTP("9000000007", "123456")
        // The wrong code fails, and the right one passes once.
        assertFalse(FirebaseHelper.verifyOTP("9000000007", "654321"))
        assertTrue(FirebaseHelper.verifyOTP("9000000007", "123456"))
        // A code counts once, and a record issued ten minutes ago has expired
        assertFalse(FirebaseHelper.verifyOTP("9000000007", "123456"))
        // Ten minutes in milliseconds before now, written straight to the record so verifyOTP sees
        // an old code.
        val issuedLongAgo = System.currentTimeMillis() - 10 * 60 * 1000L
        Firebase.firestore.collection("otps").document("9000000008").set(mapOf("code" to "123456", "timestamp" to issuedLongAgo)).await()
        assertFalse(FirebaseHelper.verifyOTP("9000000008", "123456"))
        assertFalse(FirebaseHelper.checkUserOnboarded("9000000007"))
        // An empty state still counts as onboarded.
        FirebaseHelper.saveUserProfile("9000000007", "Ramesh", "Rampur", "Indore", "")
        assertTrue(FirebaseHelper.checkUserOnboarded("9000000007"))
    }

    @Test
    fun userManagerTrimsOnboardingAndJoinsAddress() {
        // saveOnboarding trims each part and a blank state becomes "", while setPhone stores the
        // phone as given. The address joins only the non-empty parts with ", ".
        UserManager.saveOnboarding(" Ramesh ", " Rampur ", "Indore ", " ")
        UserManager.setPhone(" 98 ")
        assertEquals(listOf("Ramesh", "Rampur", "Indore", ""), with(UserManager) { listOf(name, village, district, state) })
        assertEquals(" 98 ", UserManager.phoneNumber)
        assertEquals("Rampur, Indore", UserManager.getFullAddress())
        // With village emptied and state set, the address becomes district then state.
        UserManager.village = ""
        UserManager.state = "MP"
        assertEquals("Indore, MP", UserManager.getFullAddress())
        UserManager.clear()
        assertEquals("", UserManager.getFullAddress())
    }
}
