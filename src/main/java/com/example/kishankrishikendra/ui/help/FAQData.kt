/*
 * Holds one question with its answer for the help section.
 */
package com.example.kishankrishikendra.ui.help

data class FAQData(
    val question: String,
    val answer: String
)
