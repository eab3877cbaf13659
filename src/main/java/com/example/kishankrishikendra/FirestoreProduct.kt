/*
 * Product record with all-defaulted fields, including bilingual title, description and usage text.
 * The localized extension helpers read these fields. Rating, review count, brand and form start
 * with preset display text rather than being blank.
 */
package com.example.kishankrishikendra

data class FirestoreProduct(
    val id: String = "",
    val title: String = "",
    val hindiTitle: String = "",
    val packSize: String = "",
    val price: Double = 0.0,
    val imageName: String = "",
    val isAvailable: Boolean = true,
    val filterTag: String = "",
    val category: String = "",
    val rating: String = "4.5 \u2605",
    val reviewCount: String = "50 reviews",
    val brand: String = "Generic",
    val form: String = "Granular",
    val descriptionEng: String = "",
    val descriptionHindi: String = "",
    val usageEng: String = "",
    val usageHindi: String = ""
)
