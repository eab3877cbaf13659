/*
 * Stored lambdas rendering the tracking bottom bar and an OrderTrackingScreen preview with a
 * sample order and a back action that does nothing.
 */
package com.example.kishankrishikendra.ui.tracking

import androidx.compose.runtime.Composable

internal val trackingBottomBarContent: @Composable () -> Unit = { TrackingBottomBar() }
internal val orderTrackingPreviewContent: @Composable () -> Unit = {
    OrderTrackingScreen(
        orderId = "#KKK-7890",
        onBackClick = {},
    )
}
