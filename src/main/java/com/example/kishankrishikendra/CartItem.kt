/*
 * Holds one cart line: product details, unit price in rupees and quantity.
 */
package com.example.kishankrishikendra

data class CartItem(
    val id: String,
    val title: String,
    val hindiTitle: String,
    val packSize: String,
    val priceVal: Double,
    val imageRes: Int,
    val quantity: Int = 1
) {
    /**
     * Drops paise and groups digits by the default locale, e.g. 1299.9 becomes ₹1,299.
     */
    val priceStr: String get() = "₹${String.format("%,d", priceVal.toLong())}"
}
