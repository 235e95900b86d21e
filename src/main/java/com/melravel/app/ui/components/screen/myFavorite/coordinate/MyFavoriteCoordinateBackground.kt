/*
 * Supplies the favorite-coordinate screen's background as a composable lambda that only draws the
 * shared common background.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.background.MsCommonBackground

val myFavoriteCoordinateBackground: @Composable () -> Unit = {
    MsCommonBackground()
}
