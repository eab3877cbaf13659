/*
 * Order record mapped to Firestore. All fields have defaults so it can be deserialized with a
 * no-arg constructor, and status starts as Pending.
 */
package com.example.kishankrishikendra

data class FirestoreOrder(
    val orderId: String = "",
    val userPhone: String = "",
    val userName: String = "",
    val address: String = "",
    val totalPrice: Double = 0.0,
    val status: String = "Pending",
    val timestamp: Long = 0,
    val deliveryMethod: String = "",
    val paymentMethod: String = "",
    val items: List<FirestoreOrderItem> = emptyList()
)
