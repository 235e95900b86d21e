package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.alignByBaseline
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlin.math.abs

private val RowLabelWidth = 17.dp
private val RowLabelHeight = 42.dp

@Composable
private fun RowTopLabel(text: String) {
    // The fixed-height outer box keeps each label row 42.dp tall and centres the 32.sdp chip
    // inside it.
    Box(modifier = Modifier.height(RowLabelHeight), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .width(RowLabelWidth)
                .height(32.sdp)
                .border(0.5.sdp, MsAppTheme.colors.primitive.weatherChipBorder, MsAppTheme.shapes.full)
                .background(MsAppTheme.colors.primitive.weatherChipBackground, MsAppTheme.shapes.full),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text,
                textAlign = TextAlign.Center,
                color = MsAppTheme.colors.primitive.primary,
                fontSize = 9.ssp,
                lineHeight = 9.ssp,
                fontWeight = FontWeight.Bold,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold
            )
        }
    }
}

@Composable
private fun ValueWithUnit(valueText: String, unitText: String, valueColor: Color, unitColor: Color) {
    // alignByBaseline on both texts lines the large value and the small unit up on a shared
    // baseline.
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            valueText,
            modifier = Modifier.alignByBaseline(),
            textAlign = TextAlign.Center,
            color = valueColor,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.ssp,
            fontWeight = FontWeight.Medium,
            fontFamily = MsAppTheme.typography.customFont.jostRegular
        )
        Text(
            unitText,
            modifier = Modifier.alignByBaseline(),
            textAlign = TextAlign.Center,
            color = unitColor,
            fontSize = MsAppTheme.typography.fontSize.small5,
            lineHeight = 9.9.ssp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.54.ssp,
            fontFamily = MsAppTheme.typography.customFont.poppinsRegular
        )
    }
}

// Consumes the vertical part of mostly-horizontal scrolls, and any leftover horizontal
// scroll or fling, so they are not passed on to the parent.
@Composable
private fun rememberHorizontalEdgeBounceLock(): NestedScrollConnection {
    // Keyed on nothing, so the same connection instance survives recomposition.
    return remember {
        object : NestedScrollConnection {
            /**
             * The default consumes nothing, so the child receives the full fling first.
             */
            override suspend fun onPreFling(available: Velocity): Velocity = super.onPreFling(available)

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only when horizontal dominates is the vertical part taken before the child sees
                // it, so the child scrolls along x alone: (30, 5) returns (0, 5). Equal magnitudes
                // count as vertical and nothing is taken.
                return if (abs(available.x) > abs(available.y)) Offset(0f, available.y) else Offset.Zero
            }

            /**
             * Whatever horizontal delta the child leaves, for example at its edge, is kept here,
             * while the vertical leftover still reaches the parent.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset(available.x, 0f)

            /**
             * Same rule as onPostScroll, applied to leftover fling velocity.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity(available.x, 0f)
        }
    }
}
