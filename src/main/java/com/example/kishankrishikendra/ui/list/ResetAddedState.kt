package com.example.kishankrishikendra.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.kishankrishikendra.FirestoreProduct
import kotlinx.coroutines.delay

// Clears the product's added flag two seconds after it was set
suspend fun resetAddedState(
    isAdded: Boolean,
    addedStates: SnapshotStateMap<String, Boolean>,
    product: FirestoreProduct,
) {
    if (isAdded) {
        // If the calling coroutine is cancelled during this delay, the flag stays true.
        delay(2000L) // Wait for two seconds
        addedStates[product.id] = false // Reset the added flag
    }
}
