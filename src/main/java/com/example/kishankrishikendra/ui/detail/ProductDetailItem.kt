/*
 * Copies a FirestoreProduct's fields into display properties once, when it is constructed. Price
 * becomes a rupee string with digit grouping, and the image name is turned into a drawable
 * resource id through FirebaseHelper. The other fields pass through unchanged, with packSize
 * exposed as weight.
 */
package com.example.kishankrishikendra.ui.detail

import com.example.kishankrishikendra.FirebaseHelper
import com.example.kishankrishikendra.FirestoreProduct

// Screen-level model of a single product's details, built from the main data model
class ProductDetailItem internal constructor(currentProduct: FirestoreProduct) {
    val id: String = currentProduct.id
    val title: String = currentProduct.title
    val hindiTitle: String = currentProduct.hindiTitle
    /**
     * The price becomes a whole number via toLong and is grouped by the default locale, e.g. 1234
     * gives ₹1,234 in an English locale.
     */
    val price: String = "\u20b9" + "%,d".format(currentProduct.price.toLong())
    val imageRes: Int = FirebaseHelper.getImageDrawableByName(currentProduct.imageName)
    val rating: String = currentProduct.rating
    val reviewCount: String = currentProduct.reviewCount
    val brand: String = currentProduct.brand
    val weight: String = currentProduct.packSize
    val category: String = currentProduct.category
    val form: String = currentProduct.form
    val descriptionEng: String = currentProduct.descriptionEng
    val descriptionHindi: String = currentProduct.descriptionHindi
    val usageEng: String = currentProduct.usageEng
    val usageHindi: String = currentProduct.usageHindi
    val isAvailable: Boolean = currentProduct.isAvailable
}
