/*
 * Shows the language picker: logo, app name, a prompt in both languages and two tappable options
 * that report a language code. LanguageSelectionScreen only lays these out and hands "en" or "hi"
 * to onLanguageSelected. Storing the choice and moving on are left to the caller. LanguageOption
 * draws the bordered, full-width tappable row that both options share.
 */
package com.example.kishankrishikendra.ui.language

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.kishankrishikendra.R
import com.example.kishankrishikendra.theme.KishanKrishiKendraTheme

/**
 * The visible labels are fixed strings and never go through loc; only the code string reaches the
 * caller.
 */
@Composable
fun LanguageSelectionScreen(onLanguageSelected: (String) -> Unit) {
    // spacedBy with CenterVertically puts 16dp gaps between the children and centers the whole
    // group vertically on screen.
    Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(Color(0xFFF9F9F9))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified as the tint keeps the logo's own colors instead of painting it a
            // single color.
            Icon(painterResource(R.drawable.ic_logo), null, Modifier.size(96.dp), tint = Color.Unspecified)
            Text("Kishan Krishi Kendra", color = Color(0xFF00450D), fontSize = 26.sp, fontWeight = FontWeight.Bold)
            // Shown before any choice, so both languages appear together.
            Text("Choose your language / अपनी भाषा चुनें", color = Color(0xFF41493E), fontSize = 16.sp)
            // Each option label is written in its own language, and its click sends only the
            // two-letter code.
            LanguageOption("English") { onLanguageSelected("en") }
            LanguageOption("हिंदी (Hindi)") { onLanguageSelected("hi") }
        }
    }
}

/**
 * A Text styled as a bordered, full-width button; it is private to this screen.
 */
@Composable
private fun LanguageOption(label: String, onClick: () -> Unit) {
    // The padding comes after clickable, so the 20dp is inside the touch target and the whole box
    // responds, not just the text.
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFF00450D), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(20.dp),
        color = Color(0xFF00450D),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * The preview body calls languageSelectionScreenContent inside the theme, not
 * LanguageSelectionScreen itself.
 */
@Preview(showBackground = true)
@Composable
fun LanguageSelectionScreenPreview() {
    KishanKrishiKendraTheme { languageSelectionScreenContent() }
}
