/*
 * Keeps the current user's profile as mutable strings on one process-wide object. Setters fill it,
 * the getters build display text with fallbacks, and clear() empties it; nothing is written to
 * storage here.
 */
package com.example.kishankrishikendra

object UserManager {

    var name: String = ""
    var phoneNumber: String = ""
    var village: String = ""
    var district: String = ""
    var state: String = ""
    var lastSelectedDeliveryMethod: String = "HOME_DELIVERY"

    fun saveOnboarding(name: String, village: String, district: String, state: String) {
        this.name = name.trim()
        this.village = village.trim()
        this.district = district.trim()
        this.state = state.trim()
    }

    fun setPhone(phone: String) {
        this.phoneNumber = phone
    }

    fun getFullAddress(): String {
        // Blank parts are dropped, so village "", district "X" and state "Y" give "X, Y".
        val parts = listOf(village, district, state).filter { it.isNotBlank() }
        return if (parts.isEmpty()) "" else parts.joinToString(", ")
    }

    fun getDisplayName(): String = if (name.isNotBlank()) name else "Kisan Bhai"

    fun getDisplayPhone(): String = if (phoneNumber.isNotBlank()) phoneNumber else ""

    /**
     * lastSelectedDeliveryMethod is not reset and keeps its value.
     */
    fun clear() {
        name = ""
        phoneNumber = ""
        village = ""
        district = ""
        state = ""
    }
}
