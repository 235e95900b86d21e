package com.melravel.app.ui.components.page.weatherPage.parts

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.appleWeather.constants.WeatherDefaults
import com.melravel.app.modules.appleWeather.constants.WeatherWeekdayConstants
import com.melravel.app.modules.appleWeather.response.Daily
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.modules.appleWeather.uiObject.WeatherType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.util.date.DateDisplayUtils
import com.melravel.libs.ui.component.icon.TcIconSource

/**
 * Tab 0 shows the hourly chart and any other index shows the weekly list. A null forecast for the
 * shown tab renders a loading indicator instead.
 */
@Composable
@SuppressLint("LocalContextGetResourceValueCall")
fun WeatherTabContent(
    selectedTab: Int,
    hourly: ProcessedHourlyForecast?,
    daily: ProcessedDailyForecast?,
    temperatureUnit: TemperatureUnit,
    modifier: Modifier = Modifier,
) {
    val layoutMetrics = WeatherHourlyLayoutMetrics(
        hourlyItemWidth = WeatherHourlyChartDefaults.CELL_WIDTH.dp,
        rowHeaderCellWidth = WeatherHourlyChartDefaults.ROW_HEADER_WIDTH.dp,
        infoRowHeight = WeatherHourlyChartDefaults.INFO_ROW_HEIGHT.dp,
        chartHeight = WeatherHourlyChartDefaults.CHART_HEIGHT.dp,
        horizontalPadding = WeatherHourlyChartDefaults.RAIN_PROBABILITY_HORIZONTAL_PADDING.dp,
    )
    // These states are remembered above the tab switch, so scroll positions survive switching tabs
    // while this composable stays composed.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // The scroll value is in pixels; it is converted to dp so it can be compared with the dp
    // widths below.
    val scrollOffsetDp = with(density) { scrollState.value.toDp() }
    // This is zero while hourly data is null.
    val totalWidthDp = layoutMetrics.hourlyItemWidth * (hourly?.hourlyForecasts?.size ?: 0)
    // The container width comes from the screen width minus 32dp, not from measurement, so it will
    // not follow the card if its outer padding changes.
    val containerWidthDp = LocalConfiguration.current.screenWidthDp.dp - 32.dp

    // The position bar spans only the part right of the row header column.
    val scrollableBarWidthDp = containerWidthDp - layoutMetrics.rowHeaderCellWidth
    // Example: 24 cells of 56dp on a 392dp screen give 1344 - 360 = 984dp of scrollable width.
    // This goes to zero or below when all cells fit.
    val totalScrollableContentWidthDp = totalWidthDp - containerWidthDp

    val currentHourFraction = rememberCurrentHourFraction(hourly)

    val weeklyListState = rememberLazyListState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp)),
    ) {
        // The background is drawn first so the Box stacks the content above it.
        WeatherTabBackground(selectedTab = selectedTab)

        when (selectedTab) {
            0 -> {
                if (hourly == null) {
                    HorizontalLoadingIndicator()
                } else {
                    // End padding is 0 so scrolled cells run to the card's clipped right edge.
                    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 0.dp)) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(scrollState),
                        ) {
                            WeatherHourlyChartRow(
                                hourly = hourly,
                                temperatureUnit = temperatureUnit,
                                layoutMetrics = layoutMetrics,
                            )
                        }

                        HorizontalScrollPositionBar(
                            currentScrollOffsetDp = scrollOffsetDp,
                            totalScrollableContentWidthDp = totalScrollableContentWidthDp,
                            scrollableBarWidthDp = scrollableBarWidthDp,
                            currentHourFraction = currentHourFraction,
                        )
                    }
                }
            }
            else -> {
                if (daily == null) {
                    HorizontalLoadingIndicator()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = weeklyListState,
                    ) {
                        // LazyColumn keys must be unique, so two days with the same forecastStart
                        // would fail here.
                        items(
                            count = daily.dailyForecasts.size,
                            key = { index -> daily.dailyForecasts[index].forecastStart },
                        ) { index ->
                            val day = daily.dailyForecasts[index]
                            WeeklyForecastRow(processed = day, temperatureUnit = temperatureUnit)
                            // Dividers go only between rows, never after the last one.
                            if (index < daily.dailyForecasts.lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    color = Color.White.copy(alpha = 0.2f),
                                    thickness = 0.8.dp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The fixed header width keeps labels aligned in one column across rows.
 */
@Composable
private fun WeeklyRowWithHeight(
    label: String,
    headerCellWidth: Dp,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.width(headerCellWidth),
            contentAlignment = Alignment.Center,
        ) {
            RowTopLabel(label)
        }

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            content = content,
        )
    }
}

private fun weeklyWeatherIcon(day: Daily): TcIconSource {
    // Use the first non-blank condition code, falling back through the day's partial forecasts
    val selectedCode = listOf(
        day.conditionCode,
        day.daytimeForecast?.conditionCode,
        day.restOfDayForecast?.conditionCode,
        day.overnightForecast?.conditionCode,
    ).firstOrNull { !it.isNullOrBlank() }.orEmpty()

    // An empty code is passed when every candidate is blank. The daylight flag is always true
    // here.
    return weatherTypeIcon(WeatherType.from(selectedCode, true))
}

private fun hourlyWeatherIcon(hour: Hourly): TcIconSource {
    // A missing daylight flag is treated as daytime.
    return weatherTypeIcon(
        WeatherType.from(
            hour.conditionCode.orEmpty(),
            hour.daylight ?: true,
        ),
    )
}

/**
 * Night variants share the day icons. The when has no else branch, so a new WeatherType must be
 * mapped here to compile.
 */
private fun weatherTypeIcon(weatherType: WeatherType): TcIconSource = when (weatherType) {
    WeatherType.SUNNY,
    WeatherType.MOON,
    -> MsIcons.Weather.SunnyDay

    WeatherType.SUN_SHOWERS,
    WeatherType.MOON_SHOWERS,
    -> MsIcons.Weather.SunshowersDay

    WeatherType.SUN_FLURRIES,
    WeatherType.MOON_FLURRIES,
    -> MsIcons.Weather.SunflurriesDay

    WeatherType.HOT -> MsIcons.Weather.Hot
    WeatherType.RAINY -> MsIcons.Weather.Rainy
    WeatherType.HEAVY_RAIN -> MsIcons.Weather.Typhoon
    WeatherType.CLOUDY -> MsIcons.Weather.Cloudy
    WeatherType.FOGGY -> MsIcons.Weather.Smoky
    WeatherType.WINDY -> MsIcons.Weather.Cloudy
    WeatherType.SNOW -> MsIcons.Weather.Snow
    WeatherType.HEAVY_SNOW,
    WeatherType.FRIGID,
    -> MsIcons.Weather.HeavySnow
}

private fun weeklyDateLabel(forecastStart: String): String {
    val parsed = DateDisplayUtils.parseToLocalDateTime(
        forecastStart,
        WeatherDefaults.DEFAULT_TIMEZONE,
    )
    if (parsed != null) {
        // The weekday is shown as a Japanese label, e.g. "7(月)".
        val dow = WeatherWeekdayConstants.toJapanese(parsed.dayOfWeek)
        return "${parsed.day}($dow)"
    }

    // The fallback reads characters 8-9, the day in a yyyy-MM-dd prefix. "07" becomes "7", and
    // non-digits give "0".
    val day = forecastStart.substring(8, 10).toIntOrNull()?.toString() ?: "0"

    // "-" marks the unknown weekday.
    return "$day(-)"
}

private fun hourlyTimeLabel(forecastStart: String): String {
    val parsed = DateDisplayUtils.parseToLocalDateTime(
        forecastStart,
        WeatherDefaults.DEFAULT_TIMEZONE,
    )
    if (parsed != null) {
        // Both fields are zero-padded, so 9 and 5 become "09:05".
        return "${parsed.hour.toString().padStart(2, '0')}:${
            parsed.minute.toString().padStart(2, '0')
        }"
    }

    // The fallback takes HH:mm from positions 11-15 of an ISO-style timestamp.
    return if (forecastStart.length >= 16) {
        forecastStart.substring(11, 16)
    } else {
        "--:--"
    }
}

@Composable
private fun WeatherTabBackground(
    modifier: Modifier = Modifier,
    selectedTab: Int,
) {
    // This must match the tab check in WeatherTabContent: only 0 is hourly.
    val background: MsIcons.Weather.Background = if (selectedTab == 0) {
        MsIcons.Weather.Background.HourlyPanel
    } else {
        MsIcons.Weather.Background.WeeklyPanel
    }
    // Nothing is drawn when no vector is available. FillBounds stretches the image to the panel's
    // size.
    background.toImageSource()?.let { vector ->
        Image(
            imageVector = vector,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
        )
    }
}
