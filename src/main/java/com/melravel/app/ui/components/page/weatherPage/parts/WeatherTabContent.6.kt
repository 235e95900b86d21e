package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.getSdp

/**
 * One label width is shared by the header and every row so the day columns line up.
 */
private val RowHeaderCellWidth = 15

// ============================================================
// WeeklyWeatherContent - 7-day weather list
// ============================================================

@Composable
private fun WeeklyWeatherContent(bundle: WeatherBundle?) {
    // Any null along the chain gives an empty list, so every row renders its label with no cells.
    // At most seven days are shown. With fewer, the cells keep one seventh of the width and the
    // right side stays empty.
    val days = bundle?.weekly?.forecastDaily?.days?.take(7) ?: emptyList()
    val labelWidth = RowHeaderCellWidth.getSdp()
    val spacing = MsAppTheme.spaces.space4

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Remaining width after the row label, split evenly across the seven days
        val cellWidth = (maxWidth - labelWidth) / 7

        Column(modifier = Modifier.fillMaxSize()) {
            // 1. Date header
            WeeklyDateHeaderRow(days, cellWidth, labelWidth)

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 2. Weather icons
            WeeklyDataRow("\u5929\n\u6c17", labelWidth) {
                days.forEach { day ->
                    WeatherIconCell(cellWidth, weeklyWeatherIcon(day))
                }
            }

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 3. Temperature (max/min)
            WeeklyRowWithHeight("\u6c17\n\u6e29", labelWidth) {
                days.forEach { day ->
                    val max = day.temperatureMax?.toInt()?.toString() ?: "0"
                    val min = day.temperatureMin?.toInt()?.toString() ?: "0"
                    TemperatureRangeCell(max, min, cellWidth)
                }
            }

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 4. Precipitation chance
            WeeklyDataRow("\u964d\n\u6c34", labelWidth) {
                days.forEach { day ->
                    Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                        // The chance is read as a 0..1 fraction. 0.35 shows "35", 0.999 truncates
                        // to "99", and null shows "0".
                        val percent = ((day.precipitationChance ?: 0.0) * 100).toInt().toString()
                        ValueWithUnit(
                            percent,
                            "%",
                            MsAppTheme.colors.primitive.primary,
                            MsAppTheme.colors.primitive.primary
                        )
                    }
                }
            }
        }
    }
}
