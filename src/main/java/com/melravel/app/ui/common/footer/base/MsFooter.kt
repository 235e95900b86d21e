/*
 * Draws the app footer by passing the caller's padding, visibility flag and content to TcFooter,
 * with a modifier that adds a frosted haze effect linked to the given HazeState.
 */
package com.melravel.app.ui.common.footer.base

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.footer.TcFooter
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

@Composable
fun MsFooter(
    contentPadding: PaddingValues,
    isVisible: Boolean = true,
    hazeState: HazeState? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The style is rebuilt on each recomposition: a transparent background under a gray025 tint at
    // 70% alpha, with an 8 sdp blur, so content behind the footer shows through softened.
    val hazeStyle = HazeStyle(
        backgroundColor = Color.Transparent,
        tint = HazeTint(
            color = MsAppTheme.colors.primitive.gray025
                .copy(alpha = 0.7f)
        ),
        blurRadius = 8.sdp,
    )

    // The haze modifier is the only modifier TcFooter gets, and its result is returned directly.
    return TcFooter(
        modifier = Modifier
            .hazeEffect(
                state = hazeState,
                style = hazeStyle
            ),
        contentPadding = contentPadding,
        isVisible = isVisible,
        content = content
    )
}
