/*
 * Enumerates the two delivery choices: home delivery or store pickup.
 */
package com.example.kishankrishikendra.ui.checkout

enum class DeliveryMethod { HOME_DELIVERY, STORE_PICKUP }
