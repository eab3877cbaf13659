package com.example.kishankrishikendra

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.shadows.ShadowLog

/** The last code that the sign-in stand-in sent, read from its log as a phone reads its SMS. */
fun lastSmsCode(): String = Regex("(\\d{6})$").find(ShadowLog.getLogsForTag("PhoneAuth").last().msg)!!.value

/** Types [code] into the six OTP boxes and taps Verify. */
fun AndroidComposeTestRule<*, *>.enterOtp(code: String) {
    code.forEachIndexed { i, c -> onAllNodes(hasSetTextAction())[i].performTextReplacement(c.toString()) }
    onNodeWithText("Verify / सत्यापित करें".loc()).performClick()
    waitForIdle()
}

/** From the Login screen: the number, Send OTP, then the code that was sent. */
fun AndroidComposeTestRule<*, *>.logIn(phone: String) {
    onNode(hasSetTextAction()).performTextReplacement(phone)
    onNodeWithText("Send OTP / ओटीपी भेजें".loc()).performClick()
    waitForIdle()
    enterOtp(lastSmsCode())
}

/**
 * A fresh start as a user makes it: splash, English, the phone number, the code sent, and for a
 * new number onboarding (village Rampur, district Indore, state MP). Ends on Home.
 */
fun AndroidComposeTestRule<*, *>.signIn(phone: String, name: String = "Ramesh") {
    mainClock.advanceTimeBy(3_100)
    waitForIdle()
    onNodeWithText("English").performClick()
    waitForIdle()
    logIn(phone)
    val continueText = "Aage Badhein / Continue".loc()
    if (onAllNodesWithText(continueText).fetchSemanticsNodes().isNotEmpty()) {
        listOf(name, "Rampur", "Indore", "MP").forEachIndexed { i, v -> onAllNodes(hasSetTextAction())[i].performTextInput(v) }
        onNodeWithText(continueText).performScrollTo().performClick()
        waitForIdle()
    }
}
