/*
 * Holds the visual settings for a sheet: overlay colour and slots, size, shape, colours, the
 * tap-to-close flag, an optional handle, and the enter and exit transitions. Every setting has a
 * default, so a caller overrides only what it needs. The public TcSheetLayout reads overlayColor,
 * overlayContent and handleContent from LocalTcSheetTheme. sheetHandleLambda is the handle drawn
 * when no custom one is given.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 테마 정의 모듈
 * 사용자가 전달한 스타일과 기본값을 결합하여 렌더링에 사용할 값을 담는 클래스
 *
 * Default overlay is black at 0.1 alpha; content slots draw nothing.
 */
data class TcSheetTheme(
    internal val overlayColor: Color = Color.Black.copy(alpha = 0.1f),
    internal val overlayContent: @Composable (() -> Unit) -> Unit = {

    },
    internal val handleContent: @Composable () -> Unit = {

    },
    val sheetWidth: Dp? = null,
    val sheetHeight: Dp? = null,
    val sheetHeightPercent: Float? = null,
    val shape: Shape = RoundedCornerShape(bottomStart = 42.dp, bottomEnd = 42.dp),
    val containerColor: Color = Color.White,
    val contentColor: Color = Color.Black,
    val tapToClose: Boolean = false,
    val sheetHandle: (@Composable () -> Unit)? = null,
    val enter: EnterTransition = slideInVertically { -it },
    val exit: ExitTransition = slideOutVertically { it },
) {
    /**
     * 팩토리 메서드 모듈화
     * 기본값을 채워 TcSheetTheme 인스턴스를 생성
     */
    companion object {
        /**
         * These defaults match the constructor's. overlayColor, overlayContent and handleContent
         * are not parameters here, so themes built with this function always get a black overlay
         * at 0.1 alpha and empty overlay and handle slots. The default enter starts one full
         * height above and slides down into place, and the default exit slides down by one full
         * height.
         */
        fun createTheme(
            sheetWidth: Dp? = null,
            sheetHeight: Dp? = null,
            sheetHeightPercent: Float? = null,
            shape: Shape = RoundedCornerShape(bottomStart = 42.dp, bottomEnd = 42.dp),
            containerColor: Color = Color.White,
            contentColor: Color = Color.Black,
            tapToClose: Boolean = false,
            sheetHandle: (@Composable () -> Unit)? = null,
            enter: EnterTransition = slideInVertically { -it },
            exit: ExitTransition = slideOutVertically { it },
        ): TcSheetTheme = TcSheetTheme(
            sheetWidth = sheetWidth,
            sheetHeight = sheetHeight,
            sheetHeightPercent = sheetHeightPercent,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            tapToClose = tapToClose,
            sheetHandle = sheetHandle,
            enter = enter,
            exit = exit
        )
    }
}

/**
 * The internal TcSheetLayout falls back to this lambda when customHandle is null. It wraps
 * TcSheetHandle in a composable lambda of the same type as sheetHandle.
 */
internal val sheetHandleLambda: @Composable (() -> Unit) = {
    TcSheetHandle()
}
