/*
 * Keeps two composable lambdas as values: a bold "Out of Stock" label for a row slot, and the
 * Fertiliser product list with empty callbacks.
 */
package com.example.kishankrishikendra.ui.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this lambda serve as row-shaped content, such as a button's content
 * slot.
 */
internal val outOfStockButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Out of Stock",
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}

// Shows the product list for the "Fertiliser" category with no-op callbacks
internal val productListScreenContent: @Composable () -> Unit = {
    ProductListScreen("Fertiliser", {}, {})
}
