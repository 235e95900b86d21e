package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/** 시간대별 시간 라벨을 가로 스크롤로 보여주는 헤더 Row이다. */
@Composable
private fun HourlyDataHeaderRow(
    list: List<Hourly>,
    state: ScrollState,
    connection: NestedScrollConnection,
    cellWidth: Dp,
    headerCellWidth: Dp,
) {
    Row(
        modifier = Modifier
            .heightIn(min = 24.sdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leaves a blank slot as wide as the header cell, so the scrolling labels start after it
        // and do not move under that column.
        Spacer(modifier = Modifier.width(headerCellWidth))
        // The scroll position lives in the passed state, so any row using the same state scrolls
        // in step. nestedScroll sits outside horizontalScroll so the connection receives this
        // row's scroll deltas.
        Row(
            modifier = Modifier
                .nestedScroll(connection)
                .horizontalScroll(state)
                .padding(top = MsAppTheme.spaces.space5),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One fixed-width cell per entry, in list order. An empty list leaves only the spacer
            // in a row at least 24.sdp tall.
            list.forEach { hourly ->
                Box(
                    modifier = Modifier.width(cellWidth),
                    contentAlignment = Alignment.Center
                ) {
                    // Line height matches the font size so the label adds no extra vertical space.
                    Text(
                        text = hourlyTimeLabel(hourly.forecastStart),
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = 12.ssp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.ssp,
                    )
                }
            }
        }
    }
}
