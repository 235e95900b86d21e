/*
 * Holds the shared default size for the loading indicators.
 */
package com.melravel.app.ui.common.loading

import androidx.compose.ui.unit.dp

object MsLoadingDefaults {
    /**
     * Default size for both MsFrameLoadingAnimation and MsPagingLoading.
     */
    val OverscrollIndicatorSize = 48.dp
}
