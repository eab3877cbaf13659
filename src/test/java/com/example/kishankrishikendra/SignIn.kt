package com.example.kishankrishikendra

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.shadows.ShadowToast

/** The code from the fallback Toast of the Login screen. */
fun lastToastCode(): String = Regex("OTP: (\\d{6})").find(ShadowToast.getTextOfLatestToast())!!.groupValues[1]

/** Types [code] into the six OTP boxes and taps Verify. */
fun AndroidComposeTestRule<*, *>.enterOtp(code: String) {
    code.forEachIndexed { i, c -> onAllNodes(hasSetTextAction())[i].performTextReplacement(c.toString()) }
    onNodeWithText("Verify / सत्यापित करें".loc()).performClick()
    waitForIdle()
}

/** From the Login screen: the number, Send OTP, then the code from the Toast. */
fun AndroidComposeTestRule<*, *>.logIn(phone: String) {
    onNode(hasSetTextAction()).performTextReplacement(phone)
    onNodeWithText("Send OTP / ओटीपी भेजें".loc()).performClick()
    waitForIdle()
    enterOtp(lastToastCode())
}

/**
 * A fresh start as a user makes it: splash, English, the phone number, the fallback code, and for a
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
