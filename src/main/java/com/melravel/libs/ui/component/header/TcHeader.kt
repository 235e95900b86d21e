/*
 * Routes a header request to an implementation chosen by type, forwarding the shared padding,
 * color and content arguments unchanged. Default and Static both use TcDefaultHeader, FullScreen
 * uses the sliding TcFullScreenHeader, and Flexible adds its own slots and animation area taken
 * from the type.
 */
package com.melravel.libs.ui.component.header

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Defaults to zero padding, a transparent background and the Default type, but isVisible has no
 * default, so callers must pass it even for Static, which ignores it.
 */
@Composable
fun TcHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 0.dp,
        vertical = 0.dp,
    ),
    backgroundColor: Color = Color.Transparent,
    isVisible: Boolean,
    type: TcHeaderType = TcHeaderType.Default,
    content: @Composable ColumnScope.(alpha: Float) -> Unit,
) {
    // The is checks smart-cast type, which lets the Flexible branch read animationArea, topSpacer
    // and the content slots; Static always passes true for isVisible.
    when (type) {
        is TcHeaderType.Default -> TcDefaultHeader(
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = backgroundColor,
            isVisible = isVisible,
            content = content,
        )

        is TcHeaderType.Static -> TcDefaultHeader(
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = backgroundColor,
            isVisible = true,
            content = content,
        )

        is TcHeaderType.FullScreen -> TcFullScreenHeader(
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = backgroundColor,
            isVisible = isVisible,
            content = content,
        )

        is TcHeaderType.Flexible -> TcFlexibleHeader(
            modifier = modifier,
            contentPadding = contentPadding,
            backgroundColor = backgroundColor,
            animationArea = type.animationArea,
            isVisible = isVisible,
            topSpacer = type.topSpacer,
            headerContent = type.content,
            fixedTopContent = type.fixedTopContent,
            foldingContent = type.foldingContent,
            content = content,
        )
    }
}
