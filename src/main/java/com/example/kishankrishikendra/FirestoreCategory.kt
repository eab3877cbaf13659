/*
 * Category record for Firestore; defaults give the no-arg constructor that deserialization needs.
 */
package com.example.kishankrishikendra

data class FirestoreCategory(
    val title: String = "",
    val hindiTitle: String = "",
    val iconName: String = ""
)
