package com.melravel.app.ui.common.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun MsHeaderSegmentedSection(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) = MsHeaderSegmentedSectionBase(
    modifier = modifier,
    topPadding = MsAppTheme.spaces.space5,
    content = content
)

@Composable
fun MsHeaderSegmentedSectionWithBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) = MsHeaderSegmentedSectionBase(
    modifier = modifier,
    topPadding = MsAppTheme.spaces.space5,
    content = content
)

/**
 * Shared layout behind both public variants, where only the top padding is a parameter. A radius
 * of 1000.sdp exceeds half of any realistic height, so Compose scales the corners down and the
 * fill renders as a pill.
 */
@Composable
private fun MsHeaderSegmentedSectionBase(
    modifier: Modifier = Modifier,
    topPadding: Dp,
    content: @Composable () -> Unit
) {
    // Padding comes before background, so the gray fill is inset by the padding, while
    // fillMaxWidth and the caller's modifier size the outer box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MsAppTheme.spaces.space6,
                top = topPadding,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space3
            )
            .background(
                color = MsAppTheme.colors.primitive.gray051,
                shape = RoundedCornerShape(1000.sdp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
