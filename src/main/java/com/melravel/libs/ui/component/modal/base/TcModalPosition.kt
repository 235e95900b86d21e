/*
 * Modal placement: Top or Bottom carry a padding, default 0.dp; Center carries none.
 */
package com.melravel.libs.ui.component.modal.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class TcModalPosition {

    data class Top(
        val padding: Dp = 0.dp
    ) : TcModalPosition()

    data object Center : TcModalPosition()

    data class Bottom(
        val padding: Dp = 0.dp
    ) : TcModalPosition()
}
