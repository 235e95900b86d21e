package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme

private val RowLabelHeight = 42.dp

// 좌측(top/bottom) 컬럼이 그려질 고정 너비
private val RowLabelWidth = 17.dp

private val DataCellWidth = 42

private val RowLabelVerticalPadding = 2.dp

/**
 * Each data row is the label height plus its padding: 42dp + 2dp = 44dp.
 */
private val DataRowHeight = RowLabelHeight + RowLabelVerticalPadding

// 테두리 radius 처리
private val RowLabelCornerRadius = 8.5.dp

private fun getDashedLineColor() = MsAppTheme.colors.primitive.weatherDashedLine

private fun getRowLabelBorderColor() = MsAppTheme.colors.primitive.weatherRowLabelBorder


@Composable
fun WeeklyAndHourlyWeather(
    weatherBundle: WeatherBundle,
    hourlyForecast24Hours: List<Hourly> = emptyList(),
    selectedTab: Int = 0,
    onTabSelected: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .msShadow(
                    shape = MsAppTheme.shapes.none,
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // BoxWithConstraints supplies maxWidth for the height above, and clipToBounds keeps
            // the layers from drawing past this box.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Height follows width so the layout keeps one aspect ratio; a 360dp-wide screen
                // gives 360 / 1.7635468 ≈ 204dp of height.
                val contentHeight = maxWidth / BackgroundAspectRatio
                WeatherTabBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(contentHeight),
                    selectedTab = selectedTab
                )
                // Declared after the background so the Box draws it on top, and it uses the same
                // height so both layers line up exactly.
                WeatherTabBody(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(contentHeight),
                    weatherBundle = weatherBundle,
                    hourlyForecast24Hours = hourlyForecast24Hours,
                    selectedTab = selectedTab,
                    onTabSelected = onTabSelected,
                )
            }
        }
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))
    }
}

/**
 * Width divided by height for the tab area; changing it resizes both layers together.
 */
private const val BackgroundAspectRatio = 1.7635468f
private const val WeatherTabHeaderPx = 36
private val RowHeaderCellWidth = 25
