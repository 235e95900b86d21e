package com.melravel.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.button.close.MsCloseButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.util.platform.TcContextProvider
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.component.insets.TcInsetsProvider
import com.melravel.libs.ui.component.scaffold.TcScaffoldProvider
import com.melravel.libs.ui.component.scaffold.TcScaffoldTheme
import com.melravel.libs.ui.component.tooltip.base.TcTooltipProvider
import com.melravel.libs.ui.component.tooltip.base.TcTooltipTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

val insetsProviderLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcInsetsProvider(
        content = content
    )
}

val contextProviderLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcContextProvider(
        content = content
    )
}

/**
 * Every screen inside this scaffold gets MsCommonBackground as its background.
 */
val scaffoldLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcScaffoldProvider(
        theme = TcScaffoldTheme(
            backgroundComposable = {
                MsCommonBackground()
            }
        ),
        content = content
    )
}

/**
 * Arrangement.End pins the close button to the trailing edge, and the end padding keeps it off
 * that edge.
 */
val closeButtonRowLambda: (
    @Composable (
        onClose: () -> Unit
    ) -> Unit
) = { onClose ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space3
            ),
        verticalAlignment = Alignment.CenterVertically, // V
        horizontalArrangement = Arrangement.End, // H
        content = {
            MsCloseButton(
                onClick = onClose
            )
        }
    )
}

/**
 * A no-op composable for slots that require content but have nothing to show.
 */
val emptyLambda: @Composable () -> Unit = {
    // 아무것도 하지 않는 빈 구현
}

/**
 * Top padding follows the safe-area top inset read from LocalTcInsets, so the button's offset
 * depends on the enclosing insets provider and changes with it.
 */
val closeButtonColumnLambda: (
    @Composable (
        onClose: () -> Unit
    ) -> Unit
) = { onClose ->
    val insets = LocalTcInsets.current
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                top = insets.safeArea.calculateTopPadding(),
                start = 8.sdp
            ),
        content = {
            MsCloseButton(
                onClick = onClose
            )
        }
    )
}

/**
 * The tooltip background is transparent, so only the white content and arrow are drawn by this
 * theme. Sizes use sdp, so they scale with the screen.
 */
val tooltipLambda: (
    @Composable (
        content: @Composable () -> Unit
    ) -> Unit
) = { content ->
    TcTooltipProvider(
        theme = TcTooltipTheme(
            backgroundColor = Color.Transparent,
            contentColor = MsAppTheme.colors.primitive.white,
            arrowSize = DpSize(10.sdp, 6.sdp),
            cornerRadius = 12.sdp,
            paddingValue = 2.sdp
        ),
        content = content
    )
}
