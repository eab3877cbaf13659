/*
 * Plain order line item; every property has a default, so no-argument construction works.
 */
package com.example.kishankrishikendra

data class FirestoreOrderItem(
    val id: String = "",
    val title: String = "",
    val hindiTitle: String = "",
    val quantity: Int = 0,
    val price: Double = 0.0
)
