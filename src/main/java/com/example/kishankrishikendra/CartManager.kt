/*
 * Keeps one app-wide cart, keyed by product id, in Compose snapshot state so that composables
 * reading it recompose on change. Adding an id already present raises its quantity instead of
 * making a second line. Setting a quantity of zero or less removes the line. Totals are recomputed
 * from the map on each call.
 */
package com.example.kishankrishikendra

import androidx.compose.runtime.mutableStateMapOf

object CartManager {
    val items = mutableStateMapOf<String, CartItem>()

    fun addProduct(id: String, title: String, hindiTitle: String, packSize: String, priceVal: Double, imageRes: Int) {
        val existing = items[id]
        if (existing != null) {
            // Stores a changed copy because CartItem is immutable, and the map only sees
            // reassignment.
            items[id] = existing.copy(quantity = existing.quantity + 1)
        } else {
            items[id] = CartItem(id, title, hindiTitle, packSize, priceVal, imageRes, quantity = 1)
        }
    }

    fun removeProduct(id: String) {
        items.remove(id)
    }

    fun updateQuantity(id: String, qty: Int) {
        val existing = items[id]
        if (existing != null) {
            if (qty <= 0) {
                items.remove(id)
            } else {
                items[id] = existing.copy(quantity = qty)
            }
        }
    }

    fun clear() {
        items.clear()
    }

    fun getTotalPrice(): Double {
        var sum = 0.0
        for (item in items.values) {
            sum += item.priceVal * item.quantity
        }
        return sum
    }

    fun getItemCount(): Int {
        var count = 0
        for (item in items.values) {
            count += item.quantity
        }
        return count
    }
}
