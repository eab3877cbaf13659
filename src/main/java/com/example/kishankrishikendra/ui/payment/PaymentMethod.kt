package com.example.kishankrishikendra.ui.payment

/**
 * Payment methods supported by the app.
 */
enum class PaymentMethod { COD, UPI, CARD }
