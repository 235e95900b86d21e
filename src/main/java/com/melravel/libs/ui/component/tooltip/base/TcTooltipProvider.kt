/*
 * Lets descendants reach a tooltip action and theme through composition locals, and draws tooltips
 * from the shared management state via TcTooltipContent, whose hide requests return to the same
 * action by key.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * With no default value, reading this outside TcTooltipProvider throws.
 */
val LocalTcTooltip = staticCompositionLocalOf<TcTooltipAction> {
    error("Not found")
}

val LocalTcTooltipTheme = staticCompositionLocalOf<TcTooltipTheme> {
    error("Not found")
}

@Composable
fun TcTooltipProvider(
    onChangeSystemBarTheme: (dark: Boolean) -> Unit = {},
    theme: TcTooltipTheme = TcTooltipTheme(
        caretSize = DpSize(
            20.sdp,
            10.sdp
        )
    ),
    content: @Composable () -> Unit
) {

    // One object both supplies the action for descendants and feeds state and callbacks to
    // TcTooltipContent, so both sides share it.
    val managemenet = rememberTcTooltipStateManagement()
    CompositionLocalProvider(
        LocalTcTooltip provides managemenet.action,
        LocalTcTooltipTheme provides theme
    ) {
        with(managemenet) {
            TcTooltipContent(
                state = state,
                onChangeSystemBarTheme = onChangeSystemBarTheme,
                onHideRequest = {
                    managemenet.action.hide(it.key)
                },
                onHided = ::onHided,
                onShown = ::onShown,
                content = content
            )
        }
    }
}
