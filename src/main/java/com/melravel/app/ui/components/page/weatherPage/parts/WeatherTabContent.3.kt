package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.getSdp

private val RowHeaderCellWidth = 40
private const val HourlyDataColumnCount = 7

@Composable
private fun HourlyWeatherContent(hourlyData: List<Hourly>) {
    // The header and every row get this one scroll state, so they scroll together and their
    // columns stay aligned.
    val scrollState = rememberScrollState()
    // Each row is handed this same lock as its connection, so all rows share one instance.
    val horizontalEdgeLock = rememberHorizontalEdgeBounceLock()

    val rowLabelWidth = RowHeaderCellWidth.getSdp()
    val cellGap = MsAppTheme.spaces.space4

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The hourly cells share the width to the right of the row label.
        val availableWidth = maxWidth - rowLabelWidth
        // Exactly seven cells fill the visible width, and the rest are reached by scrolling. For
        // example, a 390 dp width with a 40 dp label gives 50 dp cells.
        val cellWidth = availableWidth / HourlyDataColumnCount

        Column(modifier = Modifier.fillMaxSize()) {
            HourlyDataHeaderRow(
                hourly = hourlyData,
                scrollState = scrollState,
                connection = horizontalEdgeLock,
                rowLabelWidth = rowLabelWidth,
                cellWidth = cellWidth,
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "天\n気",
                items = hourlyData,
                scrollState = scrollState,
                connection = horizontalEdgeLock,
                rowLabelWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                WeatherIconCell(cellWidth, hourlyWeatherIcon(hour))
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "気\n温",
                items = hourlyData,
                scrollState = scrollState,
                connection = horizontalEdgeLock,
                rowLabelWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                    ValueWithUnit(
                        value = (hour.temperature?.toInt() ?: 0).toString(),
                        unit = "℃",
                        valueColor = MsAppTheme.colors.primitive.charcoal900,
                        unitColor = MsAppTheme.colors.primitive.charcoal900,
                    )
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "降\n水",
                items = hourlyData,
                scrollState = scrollState,
                connection = horizontalEdgeLock,
                rowLabelWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                    ValueWithUnit(
                        value = (hour.precipitationAmount?.toInt() ?: 0).toString(),
                        unit = "mm",
                        valueColor = MsAppTheme.colors.primitive.weatherBlue,
                        unitColor = MsAppTheme.colors.primitive.weatherBlue,
                    )
                }
            }
        }
    }
}
