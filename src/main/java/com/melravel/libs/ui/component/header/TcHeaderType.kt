/*
 * Lists the header variants a header component can take: three plain object variants and one
 * Flexible variant that carries composable slots, with content and foldingContent drawn from a
 * Float progress.
 */
package com.melravel.libs.ui.component.header

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

sealed interface TcHeaderType {
    data object Default : TcHeaderType

    data object Static : TcHeaderType

    data object FullScreen : TcHeaderType

    /**
     * Only topSpacer and content are required; animationArea defaults to BOTTOM and both extra
     * slots may stay null.
     */
    data class Flexible(
        val topSpacer: @Composable () -> Unit,
        val content: @Composable ColumnScope.(progress: Float) -> Unit,
        val animationArea: TcHeaderAnimationArea = TcHeaderAnimationArea.BOTTOM,
        val fixedTopContent: (@Composable ColumnScope.() -> Unit)? = null,
        val foldingContent: (@Composable ColumnScope.(progress: Float) -> Unit)? = null
    ) : TcHeaderType
}
