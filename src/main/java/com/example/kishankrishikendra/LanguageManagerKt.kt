/*
 * Localization helpers. loc routes bilingual "English / Hindi" strings through
 * LanguageManager.getString. Each localizedX returns the Hindi field when the language is "hi",
 * else the English one.
 */
@file:JvmName("LanguageManagerKt")

package com.example.kishankrishikendra

fun String.loc(): String = LanguageManager.getString(this)

/**
 * Without this name, loc(String) and the String.loc() extension compile to the same JVM signature
 * and clash.
 */
@JvmName("locText")
fun loc(text: String): String = text.loc()

fun FirestoreProduct.localizedTitle(): String {
    // With "hi" and a blank hindiTitle, the English title is returned instead.
    return if (LanguageManager.currentLanguage == "hi") hindiTitle.ifBlank { title } else title
}

fun FirestoreProduct.localizedDescription(): String {
    return if (LanguageManager.currentLanguage == "hi") descriptionHindi.ifBlank { descriptionEng } else descriptionEng
}

fun FirestoreProduct.localizedUsage(): String {
    return if (LanguageManager.currentLanguage == "hi") usageHindi.ifBlank { usageEng } else usageEng
}

fun FirestoreCategory.localizedTitle(): String {
    return if (LanguageManager.currentLanguage == "hi") hindiTitle.ifBlank { title } else title
}

fun CartItem.localizedTitle(): String {
    return if (LanguageManager.currentLanguage == "hi") hindiTitle.ifBlank { title } else title
}

fun FirestoreOrderItem.localizedTitle(): String {
    return if (LanguageManager.currentLanguage == "hi") hindiTitle.ifBlank { title } else title
}
