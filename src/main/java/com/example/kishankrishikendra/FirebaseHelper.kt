/*
 * Wraps every Firestore read and write the app makes: default catalogue seeding, login codes, user
 * profiles, the product catalogue and orders. All calls go through one lazily created Firestore
 * instance and suspend until the underlying task completes. Most readers catch any exception and
 * return false, null or an empty list, while saveOTP, saveUserProfile and placeOrder let failures
 * reach their caller. Records link by key: users and login codes are stored under the phone
 * number, products under their id, and orders under orderId, with userPhone used to find a
 * member's orders.
 */
package com.example.kishankrishikendra

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.tasks.await

object FirebaseHelper {
    /**
     * Created on first use, so no Firestore connection is made until one of the suspend functions
     * runs.
     */
    private val db by lazy { Firebase.firestore }
    private const val TAG = "FirebaseHelper"
    // How long a stored login code stays valid after it is saved
    private const val OTP_VALIDITY_MS = 5 * 60 * 1000L

    // Helper to map local drawable name to R.drawable IDs
    fun getImageDrawableByName(name: String): Int {
        // Unknown names, including an empty string, fall back to the logo; for example "prod_urea"
        // gives R.drawable.prod_urea, while "prod_unknown" gives R.drawable.ic_logo.
        return when (name) {
            "prod_urea" -> R.drawable.prod_urea
            "prod_dap" -> R.drawable.prod_dap
            "prod_organic" -> R.drawable.prod_organic
            "prod_wheat" -> R.drawable.prod_wheat
            "prod_npk" -> R.drawable.prod_npk
            "prod_nozzle" -> R.drawable.prod_nozzle
            "prod_micronutrient" -> R.drawable.prod_micronutrient
            "prod_ph_meter" -> R.drawable.prod_ph_meter
            "prod_spray_bottle" -> R.drawable.prod_spray_bottle
            "prod_vermicompost" -> R.drawable.prod_vermicompost
            "prod_tomato_seeds" -> R.drawable.prod_tomato_seeds
            "prod_neem_oil_large" -> R.drawable.prod_neem_oil_large
            "prod_nano_urea_large" -> R.drawable.prod_nano_urea_large
            "banner_rabi" -> R.drawable.banner_rabi
            "banner_irrigation" -> R.drawable.banner_irrigation
            else -> R.drawable.ic_logo
        }
    }

    // Helper to map local icon name to R.drawable category icons
    fun getCategoryIconByName(name: String): Int {
        // Any name not listed falls back to the generic grid icon, so a category stored with a new
        // icon name still renders.
        return when (name) {
            "ic_potted_plant" -> R.drawable.ic_potted_plant
            "ic_science" -> R.drawable.ic_science
            "ic_pest_control" -> R.drawable.ic_pest_control
            "ic_handyman" -> R.drawable.ic_handyman
            "ic_water_drop" -> R.drawable.ic_water_drop
            else -> R.drawable.ic_grid_view
        }
    }

    // SEED DATABASE IF EMPTY
    suspend fun seedDatabaseIfEmpty() {
        // Any exception inside the block is logged and swallowed, so a caller cannot tell a failed
        // seed from a successful one.
        try {
            // Check categories
            val categoriesSnap = db.collection("categories").limit(1).get().await()
            // Reading at most one document is enough to tell whether the collection is empty.
            // Categories and products are checked separately, so either can be seeded while the
            // other already holds data.
            if (categoriesSnap.isEmpty) {
                Log.d(TAG, "Seeding default categories...")
                val defaultCategories = listOf(
                    FirestoreCategory("Seeds", "बीज", "ic_potted_plant"),
                    FirestoreCategory("Fertiliser", "खाद", "ic_science"),
                    FirestoreCategory("Pesticide", "दवाई", "ic_pest_control"),
                    FirestoreCategory("Tools", "औजार", "ic_handyman"),
                    FirestoreCategory("Irrigation", "सिंचाई", "ic_water_drop")
                )
                for (cat in defaultCategories) {
                    db.collection("categories").add(cat).await()
                }
            }

            // Check products
            val productsSnap = db.collection("products").limit(1).get().await()
            // Seeding only happens when the collection is empty, so products added or edited later
            // are never overwritten here.
            if (productsSnap.isEmpty) {
                Log.d(TAG, "Seeding default products...")
                // Each imageName matches a branch in getImageDrawableByName, and each category
                // matches a name in the default categories, so the seeded items resolve to real
                // drawables and appear under a category filter.
                val defaultProducts = listOf(
                    FirestoreProduct(
                        id = "prod_urea",
                        title = "IFFCO Urea",
                        hindiTitle = "इफको यूरिया",
                        packSize = "50 KG Bag",
                        price = 266.50,
                        imageName = "prod_urea",
                        isAvailable = true,
                        filterTag = "Urea",
                        category = "Fertiliser",
                        rating = "4.8 ★",
                        reviewCount = "150 reviews",
                        brand = "IFFCO",
                        form = "Granular",
                        descriptionEng = "IFFCO Urea is a premium quality nitrogenous fertilizer that provides nitrogen essential for crop growth.",
                        descriptionHindi = "इफको यूरिया एक प्रीमियम गुणवत्ता वाला नाइट्रोजनयुक्त उर्वरक है जो फसल के विकास के लिए आवश्यक नाइट्रोजन प्रदान करता है।",
                        usageEng = "Apply 45-50 kg per acre during sowing or top dressing as recommended.",
                        usageHindi = "सिफारिश के अनुसार बुवाई या टॉप ड्रेसिंग के दौरान प्रति एकड़ 45-50 किलोग्राम का प्रयोग करें।"
                    ),
                    FirestoreProduct(
                        id = "prod_dap",
                        title = "High-Grade DAP Fertilizer",
                        hindiTitle = "उत्तम डीएपी फॉस्फेट - 50kg",
                        packSize = "50 KG Bag",
                        price = 1350.00,
                        imageName = "prod_dap",
                        isAvailable = true,
                        filterTag = "DAP",
                        category = "Fertiliser",
                        rating = "4.7 ★",
                        reviewCount = "215 reviews",
                        brand = "Paras",
                        form = "Granular",
                        descriptionEng = "Provides essential phosphorus and nitrogen for root development.",
                        descriptionHindi = "जड़ विकास के लिए आवश्यक फास्फोरस और नाइट्रोजन प्रदान करता है।",
                        usageEng = "Broadcast 50kg per acre during land preparation.",
                        usageHindi = "भूमि की तैयारी के दौरान प्रति एकड़ 50 किलोग्राम का छिड़काव करें।"
                    ),
                    FirestoreProduct(
                        id = "prod_organic",
                        title = "Premium Organic Compost",
                        hindiTitle = "जैविक कम्पोस्ट खाद - 25kg",
                        packSize = "25 KG Bag",
                        price = 450.00,
                        imageName = "prod_organic",
                        isAvailable = false,
                        filterTag = "Organic",
                        category = "Fertiliser",
                        rating = "4.9 ★",
                        reviewCount = "128 reviews",
                        brand = "Kheti-Vikas",
                        form = "Powder",
                        descriptionEng = "100% natural, fully decomposed organic compost.",
                        descriptionHindi = "100% प्राकृतिक, पूरी तरह से विघटित जैविक खाद।",
                        usageEng = "Mix 2-3 tons per acre into the soil before sowing.",
                        usageHindi = "बुवाई से पहले मिट्टी में 2-3 टन प्रति एकड़ मिलाएं।"
                    ),
                    FirestoreProduct(
                        id = "prod_micronutrient",
                        title = "Micronutrient Mix Premium",
                        hindiTitle = "सूक्ष्म पोषक तत्व मिक्स - 5kg",
                        packSize = "5 KG Pack",
                        price = 890.00,
                        imageName = "prod_micronutrient",
                        isAvailable = true,
                        filterTag = "Popular",
                        category = "Fertiliser",
                        rating = "4.6 ★",
                        reviewCount = "95 reviews",
                        brand = "Agro-Care",
                        form = "Powder",
                        descriptionEng = "Contains essential trace elements including Zinc, Iron, Manganese.",
                        descriptionHindi = "जिंक, आयरन, मैंगनीज सहित आवश्यक ट्रेस तत्व शामिल हैं।",
                        usageEng = "Apply 5-10kg per acre alongside NPK.",
                        usageHindi = "एनपीके के साथ प्रति एकड़ 5-10 किलोग्राम का प्रयोग करें।"
                    ),
                    FirestoreProduct(
                        id = "prod_wheat",
                        title = "Hybrid Wheat Seeds S-12",
                        hindiTitle = "हाइब्रिड गेहूं बीज एस-12 - 5kg",
                        packSize = "5 KG Pack",
                        price = 850.00,
                        imageName = "prod_wheat",
                        isAvailable = true,
                        filterTag = "Popular",
                        category = "Seeds",
                        rating = "4.8 ★",
                        reviewCount = "180 reviews",
                        brand = "Kishan-Seeds",
                        form = "Seeds",
                        descriptionEng = "High-yielding hybrid wheat seeds optimized for Rabi season.",
                        descriptionHindi = "रबी सीजन के लिए अनुकूलित उच्च उपज वाले गेहूं के बीज।",
                        usageEng = "Sow at 40kg per acre.",
                        usageHindi = "प्रति एकड़ 40 किलोग्राम की दर से बुवाई करें।"
                    ),
                    FirestoreProduct(
                        id = "prod_npk",
                        title = "Water Soluble NPK 19-19-19",
                        hindiTitle = "एनपीके 19-19-19 घुलनशील - 1kg",
                        packSize = "1 KG Pouch",
                        price = 120.00,
                        imageName = "prod_npk",
                        isAvailable = true,
                        filterTag = "Popular",
                        category = "Fertiliser",
                        rating = "4.7 ★",
                        reviewCount = "110 reviews",
                        brand = "IFFCO",
                        form = "Soluble Powder",
                        descriptionEng = "Perfectly balanced NPK ratio for foliar spray.",
                        descriptionHindi = "पर्ण स्प्रे के लिए पूरी तरह से संतुलित एनपीके अनुपात।",
                        usageEng = "Spray 5-10g per liter of water.",
                        usageHindi = "प्रति लीटर पानी में 5-10 ग्राम स्प्रे करें।"
                    ),
                    FirestoreProduct(
                        id = "prod_nozzle",
                        title = "Spray Nozzle Pro",
                        hindiTitle = "स्प्रे नोजल प्रो - 5 Nos",
                        packSize = "Set of 5",
                        price = 450.00,
                        imageName = "prod_nozzle",
                        isAvailable = true,
                        filterTag = "Popular",
                        category = "Tools",
                        rating = "4.5 ★",
                        reviewCount = "64 reviews",
                        brand = "Agri-Tools",
                        form = "Brass Fittings",
                        descriptionEng = "Heavy-duty adjustable spray nozzles made from pure brass.",
                        descriptionHindi = "शुद्ध पीतल से बने भारी शुल्क वाले समायोज्य स्प्रे नोजल।",
                        usageEng = "Thread onto standard sprayer booms.",
                        usageHindi = "मानक स्प्रेयर बूम पर फिट करें।"
                    )
                )
                // Products use their own id as the document key, which getProductById relies on;
                // writing one again with set replaces that document instead of creating a
                // duplicate.
                for (prod in defaultProducts) {
                    db.collection("products").document(prod.id).set(prod).await()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error seeding database: ", e)
        }
    }

    // OTP SAVE/VERIFY MECHANISM
    // Stores the code with its creation time under the phone number
    suspend fun saveOTP(phoneNumber: String, code: String) {
        // The timestamp is the device clock in milliseconds; verifyOTP compares it with its own
        // clock reading to decide freshness.
        val data = mapOf(
            "code" to code,
            "timestamp" to System.currentTimeMillis()
        )
        // Saving replaces any earlier code for the same number, so only the most recent code can
        // be matched. Failures are not caught here and reach the caller.
        db.collection("otps").document(phoneNumber).set(data).await()
    }

    // Verify OTP entered by user
    suspend fun verifyOTP(phoneNumber: String, inputCode: String): Boolean {
        return try {
            val doc = db.collection("otps").document(phoneNumber).get().await()
            // A missing document means either no code was sent or a previous successful match
            // already deleted it.
            if (doc.exists()) {
                val dbCode = doc.getString("code")
                // A missing timestamp becomes 0, which makes the elapsed time huge and the code
                // always expired.
                val issuedAt = doc.getLong("timestamp") ?: 0L
                // A code counts once, and only while it is fresh: a match removes the record
                val isValid = dbCode == inputCode && System.currentTimeMillis() - issuedAt <= OTP_VALIDITY_MS
                // Deleting only on a match means a wrong or expired attempt leaves the record in
                // place for another try. If the delete throws, the catch below returns false even
                // though the code matched.
                if (isValid) db.collection("otps").document(phoneNumber).delete().await()
                isValid
            } else {
                // No stored record: nothing to match against
                false
            }
        } catch (e: Exception) {
            // The code cannot be confirmed when the lookup fails
            false
        }
    }

    // Check if a user has completed onboarding details
    suspend fun checkUserOnboarded(phoneNumber: String): Boolean {
        return try {
            val doc = db.collection("users").document(phoneNumber).get().await()
            // Only a stored true counts. A missing field reads as null, so a user document without
            // the flag is treated as not onboarded.
            doc.exists() && doc.getBoolean("onboarded") == true
        } catch (e: Exception) {
            false
        }
    }

    // Load user details from DB into UserManager
    suspend fun loadUserData(phoneNumber: String): Boolean {
        return try {
            // The flag is not checked here, so any existing user document loads, whether or not
            // checkUserOnboarded would accept it.
            val doc = db.collection("users").document(phoneNumber).get().await()
            if (doc.exists()) {
                // Missing fields become empty strings, so UserManager never receives null from
                // this path.
                val name = doc.getString("name") ?: ""
                val village = doc.getString("village") ?: ""
                val district = doc.getString("district") ?: ""
                val state = doc.getString("state") ?: ""

                // The five UserManager fields are set only after every read has succeeded. When
                // the document is absent or the read fails, UserManager keeps whatever values it
                // held before.
                UserManager.name = name
                // The phone number comes from the argument rather than the stored field; it is the
                // same value as the document key.
                UserManager.phoneNumber = phoneNumber
                UserManager.village = village
                UserManager.district = district
                UserManager.state = state
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    // Save user details to DB completing Onboarding
    suspend fun saveUserProfile(phoneNumber: String, name: String, village: String, district: String, state: String) {
        // Setting onboarded to true here is what makes checkUserOnboarded return true for this
        // number afterwards.
        val userMap = mapOf(
            "name" to name,
            "phoneNumber" to phoneNumber,
            "village" to village,
            "district" to district,
            "state" to state,
            "onboarded" to true
        )
        // set replaces the whole user document, so any field not in this map is removed. Errors
        // are not caught.
        db.collection("users").document(phoneNumber).set(userMap).await()
    }

    // Fetch Categories
    suspend fun getCategories(): List<FirestoreCategory> {
        return try {
            // The collection is read without a filter or order, so categories come back in
            // whatever order Firestore returns them.
            val snap = db.collection("categories").get().await()
            // Each document is mapped onto FirestoreCategory by field name.
            snap.toObjects(FirestoreCategory::class.java)
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Fetch Products, optionally filter by Category
    suspend fun getProducts(category: String? = null): List<FirestoreProduct> {
        return try {
            // A null category or one equal to loc() applied to "Sabhi / All" returns every
            // product. Any other value must match the stored category exactly, so "fertiliser"
            // would not match the seeded "Fertiliser".
            val query: Query = if (category != null && category != "Sabhi / All".loc()) {
                db.collection("products").whereEqualTo("category", category)
            } else {
                db.collection("products")
            }
            val snap = query.get().await()
            snap.toObjects(FirestoreProduct::class.java)
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Fetch Single Product by ID
    suspend fun getProductById(id: String): FirestoreProduct? {
        return try {
            val doc = db.collection("products").document(id).get().await()
            // A document that does not exist maps to null, the same result a failed read gives
            // through the catch.
            doc.toObject(FirestoreProduct::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // Search Products matching title, Hindi title, brand or category
    suspend fun searchProducts(query: String): List<FirestoreProduct> {
        return try {
            // The whole collection is fetched and filtered on the device, so each search reads
            // every product.
            val snap = db.collection("products").get().await()
            val allProducts = snap.toObjects(FirestoreProduct::class.java)
            // A blank query, such as "" or "  ", returns the full list unfiltered.
            if (query.isBlank()) allProducts
            else {
                // The match is a case-insensitive substring test on four fields. For example,
                // "iffco" matches both "IFFCO Urea" by title and the NPK product by brand "IFFCO",
                // and "seed" matches the wheat product through its category "Seeds".
                allProducts.filter { 
                    it.title.lowercase().contains(query.lowercase()) ||
                    it.hindiTitle.lowercase().contains(query.lowercase()) ||
                    it.brand.lowercase().contains(query.lowercase()) ||
                    it.category.lowercase().contains(query.lowercase())
                }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Place / Save Order
    suspend fun placeOrder(order: FirestoreOrder) {
        // The order's own orderId is the document key, which getOrderById reads back; placing an
        // order with an existing orderId replaces that order. Failures reach the caller.
        db.collection("orders").document(order.orderId).set(order).await()
    }

    // Fetch Orders for Logged in Member
    suspend fun getUserOrders(phoneNumber: String): List<FirestoreOrder> {
        return try {
            // The filter uses only userPhone, so every order saved with that phone number is
            // returned.
            val snap = db.collection("orders")
                .whereEqualTo("userPhone", phoneNumber)
                .get()
                .await()
            // Each order document is mapped onto FirestoreOrder by field name.
            val list = snap.toObjects(FirestoreOrder::class.java)
            // Sort by timestamp descending
            list.sortedByDescending { it.timestamp }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Fetch Order Details
    suspend fun getOrderById(orderId: String): FirestoreOrder? {
        return try {
            // The orderId is used directly as the document key, so an id with no matching document
            // gives null.
            val doc = db.collection("orders").document(orderId).get().await()
            doc.toObject(FirestoreOrder::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
