/*
 * Holds one shared composable lambda that draws the common background, so each use passes the same
 * instance.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.background.MsCommonBackground

public object ComposableSingletonsMyFavoriteStaffContentKt {
    internal val lambdaCommonBackground: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
