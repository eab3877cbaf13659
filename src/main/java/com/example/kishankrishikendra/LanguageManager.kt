/*
 * Keeps the chosen app language in Compose state and saves it to SharedPreferences. An empty value
 * means no choice has been made yet. init should run before setLanguage, so the choice is saved
 * and restored.
 */
package com.example.kishankrishikendra

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

object LanguageManager {
    private const val PREFS_NAME = "kishan_prefs"
    private const val KEY_LANG = "selected_lang"

    private var prefs: SharedPreferences? = null
    /**
     * Compose state, so UI that reads currentLanguage recomposes when it changes.
     */
    private val currentLanguageState = mutableStateOf("")

    var currentLanguage: String
        get() = currentLanguageState.value
        private set(value) { currentLanguageState.value = value }

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key yields "", which makes isLanguageSelected return false.
        currentLanguage = prefs?.getString(KEY_LANG, "") ?: ""
    }

    fun isLanguageSelected(): Boolean {
        return currentLanguage.isNotEmpty()
    }

    fun setLanguage(context: Context, lang: String) {
        currentLanguage = lang
        // If init never ran, prefs is null and the choice lives only in memory until the process
        // ends.
        prefs?.edit()?.putString(KEY_LANG, lang)?.apply()
    }

    // Text in the form "English / Hindi" yields the part for the current language.
    fun getString(text: String): String {
        if (!text.contains("/")) return text
        // Only the first two parts are used: "a / b / c" gives "a" or "b".
        val parts = text.split("/")
        if (parts.size < 2) return text
        val eng = parts[0].trim()
        val hin = parts[1].trim()
        // Any language other than "hi" falls back to the English part.
        return if (currentLanguage == "hi") hin else eng
    }
}
