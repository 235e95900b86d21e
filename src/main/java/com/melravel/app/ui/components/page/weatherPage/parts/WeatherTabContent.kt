/*
 * Builds a two-tab weather panel in Compose. Tab 0 shows hour-by-hour forecasts and any other
 * index shows up to a week of daily forecasts. The caller owns the selected index and only hears
 * about taps through a callback. WeeklyAndHourlyWeather stacks a stretched background image under
 * a tab header and a table; its hourly rows all share one ScrollState and one nested-scroll
 * connection, so the time header and every data row slide together beside a fixed label column.
 * WeatherTabContent takes pre-grouped lists and a temperature unit and shows a spinner until the
 * active tab's data is non-null. It then draws a scrolling hourly chart with a position bar, or a
 * lazily built list of daily rows.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.offset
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
import androidx.compose.foundation.layout.Row
import com.melravel.libs.ui.utils.layout.responsive.sdp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import com.melravel.app.modules.appleWeather.constants.WeatherDefaults
import com.melravel.app.modules.appleWeather.constants.WeatherWeekdayConstants
import com.melravel.app.modules.appleWeather.response.Daily
import com.melravel.app.modules.appleWeather.uiObject.WeatherType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.util.date.DateDisplayUtils
import com.melravel.libs.ui.component.icon.TcIconSource
import androidx.compose.foundation.layout.size
import com.melravel.libs.ui.component.icon.TcIcon
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * Height of the box that centers each row's label pill. It is also the base of DataRowHeight.
 */
private val RowLabelHeight = 42.dp
// 좌측(top/bottom) 컬럼이 그려질 고정 너비
private val RowLabelWidth = 17.dp
private val DataCellWidth = 42
private val RowLabelVerticalPadding = 2.dp
/**
 * Fixed height of each hourly data row, 42dp + 2dp = 44dp, so the three hourly rows keep the same
 * height whatever their cells measure.
 */
private val DataRowHeight = RowLabelHeight + RowLabelVerticalPadding
// 테두리 radius 처리
private val RowLabelCornerRadius = 8.5.dp
/**
 * Read at draw time inside TemperatureRangeCell's drawBehind block for the dashed line behind the
 * highest and lowest values.
 */
private fun getDashedLineColor() = MsAppTheme.colors.primitive.weatherDashedLine
private fun getRowLabelBorderColor() = MsAppTheme.colors.primitive.weatherRowLabelBorder
/**
 * Entry composable for the panel. The caller owns selectedTab and taps only call onTabSelected, so
 * the panel switches only when the caller passes the new index back in. weatherBundle feeds the
 * weekly tab and hourlyForecast24Hours feeds the hourly tab, both passed through unchanged. A
 * trailing spacer adds space8 below the panel.
 */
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
            // BoxWithConstraints exposes the real width so the panel height can follow it.
            // clipToBounds keeps anything drawn past that size from spilling out.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Height follows width at a fixed ratio, so the stretched background keeps its
                // proportions. For example, a 360dp-wide panel gets 360 / 1.7635468 ≈ 204dp.
                val contentHeight = maxWidth / BackgroundAspectRatio
                // The background and the body get the same size and are stacked in this Box. The
                // body comes later, so it is drawn on top.
                WeatherTabBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(contentHeight),
                    selectedTab = selectedTab
                )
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
 * Width-to-height ratio used to derive the panel height from its width.
 */
private const val BackgroundAspectRatio = 1.7635468f
private const val WeatherTabHeaderPx = 36
private val RowHeaderCellWidth = 25

/**
 * Puts the tab header above the content of the selected tab. Index 0 picks the hourly table and
 * every other value picks the weekly table, matching the choice made in WeatherTabBackground.
 */
@Composable
private fun WeatherTabBody(
    modifier: Modifier = Modifier,
    weatherBundle: WeatherBundle,
    hourlyForecast24Hours: List<Hourly> = emptyList(),
    selectedTab: Int = 0,
    onTabSelected: (Int) -> Unit = {}
) {

    // 각 탭 별 화면 영역 설정
    // 상단 좌측 정렬
    Column(
        modifier = modifier.padding(horizontal = 4.sdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        WeatherTabHeader(selectedTab, onTabSelected)

        // Only the hourly content is clipped, because its strips are wider than the panel and
        // scroll sideways. The weekly table's cells are sized so that seven fit the width.
        if (selectedTab == 0) {
            // 잘리는 영역 박스 적용
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    // 영역 밖 내용 잘라내기
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                // 시간별 기상데이터
                HourlyWeatherContent(hourlyForecast24Hours)
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            ) {
                WeeklyWeatherContent(weatherBundle)
            }
        }
    }

}

/**
 * Two equal-width tabs via weight(1f). Each tab reports its fixed index, 0 or 1, to onTabSelected,
 * and the caller decides whether the selection actually changes.
 */
@Composable
private fun WeatherTabHeader(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    // 탭 아이템 영역
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // 탭 바 높이
            .height(36.sdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 첫 번째 탭
        TabItem(
            text = "1時間ごと",
            // 위에서 0번째 탭을 선택했다면
            isSelected = selectedTab == 0,
            onClick = { onTabSelected(0) } ,
            modifier = Modifier.weight(1f)
        )
        // 두 번째 탭
        TabItem(
            text = "週間予報",
            isSelected = selectedTab == 1,
            onClick = { onTabSelected(1) },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Width of the label column for the hourly table, in sdp units. The hourly cell width is derived
 * from what is left after it.
 */
private val HourlyRowHeaderCellWidth = 40

/**
 * Number of hourly cells visible at once. The cell width is the free width divided by this, so any
 * hours beyond it are reached by scrolling.
 */
private const val HourlyDataColumnCount = 7

/**
 * Lays out the hourly table: a time header and three data rows. Each row has a fixed label column
 * on the left and a scrollable strip with one cell per Hourly entry on the right. An empty list
 * gives rows with labels only.
 */
@Composable
private fun HourlyWeatherContent(hourlyData: List<Hourly>) {
    // One ScrollState is shared by the header and all three data rows. Each strip calls
    // horizontalScroll with it, so dragging any strip moves all of them by the same offset and the
    // columns stay aligned.
    val scrollState = rememberScrollState()
    // The same connection instance is attached to every strip, so all of them handle diagonal and
    // edge scrolls the same way.
    val horizontalEdgeLock = rememberHorizontalEdgeBounceLock()

    val rowLabelWidth = HourlyRowHeaderCellWidth.sdp
    val cellGap = MsAppTheme.spaces.space4

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The hourly cells share the width to the right of the row label.
        val availableWidth = maxWidth - rowLabelWidth
        // Example: a 320dp-wide box with a label column that resolves to 40dp gives cells of (320
        // − 40) / 7 = 40dp. With 24 hours, that makes a 960dp strip inside a 280dp viewport.
        val cellWidth = availableWidth / HourlyDataColumnCount

        Column(modifier = Modifier.fillMaxSize()) {
            // The header strip starts after a spacer of the same label width, so each time label
            // sits over its data column.
            HourlyDataHeaderRow(
                list = hourlyData,
                state = scrollState,
                connection = horizontalEdgeLock,
                cellWidth = cellWidth,
                headerCellWidth = rowLabelWidth,
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "天\n気",
                hourlyData = hourlyData,
                scrollState = scrollState,
                edgeBounceLock = horizontalEdgeLock,
                headerCellWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                WeatherIconCell(cellWidth, hourlyWeatherIcon(hour))
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "気\n温",
                hourlyData = hourlyData,
                scrollState = scrollState,
                edgeBounceLock = horizontalEdgeLock,
                headerCellWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                    // Temperature is truncated toward zero, not rounded: 23.8 shows 23 and -0.6
                    // shows 0. A missing value also shows 0.
                    ValueWithUnit(
                        valueText = (hour.temperature?.toInt() ?: 0).toString(),
                        unitText = "℃",
                        valueColor = MsAppTheme.colors.primitive.charcoal900,
                        unitColor = MsAppTheme.colors.primitive.charcoal900,
                    )
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            HourlyDataRow(
                label = "降\n水",
                hourlyData = hourlyData,
                scrollState = scrollState,
                edgeBounceLock = horizontalEdgeLock,
                headerCellWidth = rowLabelWidth,
                cellWidth = cellWidth,
            ) { hour ->
                Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                    // Precipitation amount is truncated the same way, so 0.4mm shows as 0. A
                    // missing amount also shows as 0.
                    ValueWithUnit(
                        valueText = (hour.precipitationAmount?.toInt() ?: 0).toString(),
                        unitText = "mm",
                        valueColor = MsAppTheme.colors.primitive.weatherBlue,
                        unitColor = MsAppTheme.colors.primitive.weatherBlue,
                    )
                }
            }
        }
    }
}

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
        // Blank space the width of the data rows' label column keeps the time labels aligned with
        // their cells.
        Spacer(modifier = Modifier.width(headerCellWidth))
        // Placing nestedScroll outside horizontalScroll makes the connection a nested-scroll
        // parent of this strip. It therefore receives the strip's pre- and post-scroll deltas.
        Row(
            modifier = Modifier
                .nestedScroll(connection)
                .horizontalScroll(state)
                .padding(top = MsAppTheme.spaces.space5),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            list.forEach { hourly ->
                Box(
                    modifier = Modifier.width(cellWidth),
                    contentAlignment = Alignment.Center
                ) {
                    // Parsed start times show as zero-padded HH:mm; hourlyTimeLabel handles the
                    // fallback when parsing fails.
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

/**
 * 공통 데이터 Row (좌측 고정 라벨 + 우측 가로 스크롤 영역)
 *
 * @param label 좌측 '고정 컬럼'에 표시할 라벨 (예: "품목")
 * @param hourlyData 시간별 데이터 리스트
 * @param scrollState 외부에서 전달받은 스크롤 상태
 * @param edgeBounceLock 끝단 바운스 방지를 위한 NestedScrollConnection
 * @param headerCellWidth 좌측 고정 컬럼 폭 (시간축 '시:분' 너비와 동일하게 맞추면 정렬이 쉬움)
 * @param cellWidth 한 칸(셀)의 고정 폭
 * @param itemContent 각 시간 칸의 데이터를 어떻게 보여줄지 결정하는 Composable 람다
 */
@Composable
private fun HourlyDataRow(
    label: String,
    hourlyData: List<Hourly>,
    scrollState: ScrollState,
    edgeBounceLock: NestedScrollConnection,
    headerCellWidth: Dp,
    cellWidth: Dp,
    // 각 칸의 UI를 주입받는 람다
    itemContent: @Composable (Hourly) -> Unit
) {
    // The fixed DataRowHeight keeps the icon, temperature and precipitation rows the same height
    // whatever their content measures.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(DataRowHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // [좌측 고정] 스크롤 영역 바깥에 있어 흔들리지 않음
        Box(
            modifier = Modifier.width(headerCellWidth),
            contentAlignment = Alignment.Center
        ) {
            // The label sits outside the scrolling strip, so it stays put while the cells move.
            RowTopLabel(label)
        }

        // [우측 가변] 이 Row가 실제로 좌우로 밀리는 영역
        Row(
            modifier = Modifier
                .weight(1f)
                .nestedScroll(edgeBounceLock)
                .horizontalScroll(scrollState),
            verticalAlignment = Alignment.Bottom
        ) {
            // One cell per entry at the given width, bottom-aligned in the strip. itemContent
            // decides what each cell shows.
            hourlyData.forEach { hourly ->
                Box(
                    modifier = Modifier.width(cellWidth),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // 주입받은 composable UI를 그대로 배치
                    itemContent(hourly)
                }
            }
        }
    }
}

/**
 * Width of the label column for the weekly table, in sdp units.
 */
private val WeeklyRowHeaderCellWidth = 15

// ============================================================
// WeeklyWeatherContent - 7-day weather list
// ============================================================

@Composable
private fun WeeklyWeatherContent(bundle: WeatherBundle?) {
    // At most the first seven days are shown. A null bundle, or a null at any level of the chain,
    // yields an empty list, which leaves the rows with labels only.
    val days = bundle?.weekly?.forecastDaily?.days?.take(7) ?: emptyList()
    val labelWidth = WeeklyRowHeaderCellWidth.sdp
    val spacing = MsAppTheme.spaces.space4

    // Each of the seven columns gets (width − label) / 7. For example, a 330dp box with a label
    // resolving to 15dp gives 45dp cells. With fewer than seven days, the cells keep that width
    // and the right side stays empty.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Remaining width after the row label, split evenly across the seven days
        val cellWidth = (maxWidth - labelWidth) / 7

        Column(modifier = Modifier.fillMaxSize()) {
            // 1. Date header
            WeeklyDateHeaderRow(days, cellWidth, labelWidth)

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 2. Weather icons
            WeeklyDataRow("\u5929\n\u6c17", labelWidth) {
                // Each day's icon comes from weeklyWeatherIcon, which falls back through the
                // part-of-day condition codes.
                days.forEach { day ->
                    WeatherIconCell(cellWidth, weeklyWeatherIcon(day))
                }
            }

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 3. Temperature (max/min)
            WeeklyRowWithHeight("\u6c17\n\u6e29", labelWidth) {
                days.forEach { day ->
                    val max = day.temperatureMax?.toInt()?.toString() ?: "0"
                    // A missing highest or lowest temperature shows as "0". Present values are
                    // truncated toward zero, so 12.9 shows 12.
                    val min = day.temperatureMin?.toInt()?.toString() ?: "0"
                    TemperatureRangeCell(max, min, cellWidth)
                }
            }

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            // 4. Precipitation chance
            WeeklyDataRow("\u964d\n\u6c34", labelWidth) {
                days.forEach { day ->
                    Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                        // The chance is a fraction, scaled to percent and truncated: 0.35 gives 35
                        // and 0.999 gives 99. A missing chance gives 0.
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

/**
 * Second entry point, driven by preprocessed lists. selectedTab 0 shows the hourly chart and any
 * other value shows the weekly list. Each tab shows a spinner while its own data is null, so the
 * two tabs load independently. The background and a 24dp rounded clip apply in both cases.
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
    // Rebuilt on every recomposition from the fixed defaults, giving 56dp per hour and a 40dp
    // header column.
    val layoutMetrics = WeatherHourlyLayoutMetrics(
        hourlyItemWidth = WeatherHourlyChartDefaults.CELL_WIDTH.dp,
        rowHeaderCellWidth = WeatherHourlyChartDefaults.ROW_HEADER_WIDTH.dp,
        infoRowHeight = WeatherHourlyChartDefaults.INFO_ROW_HEIGHT.dp,
        chartHeight = WeatherHourlyChartDefaults.CHART_HEIGHT.dp,
        horizontalPadding = WeatherHourlyChartDefaults.RAIN_PROBABILITY_HORIZONTAL_PADDING.dp,
    )
    // Remembered at this level rather than inside the hourly branch, so the hourly scroll position
    // is still held after switching to the weekly tab and back. The same value also drives the
    // position bar.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // ScrollState counts pixels. Converting to dp lets it be compared with the dp widths below.
    val scrollOffsetDp = with(density) { scrollState.value.toDp() }
    // Full width of the hourly content at 56dp per entry; for example, 24 entries give 1344dp.
    // Null data gives 0.
    val totalWidthDp = layoutMetrics.hourlyItemWidth * (hourly?.hourlyForecasts?.size ?: 0)
    // Screen width less 32dp, for example 328dp on a 360dp screen.
    val containerWidthDp = LocalConfiguration.current.screenWidthDp.dp - 32.dp

    // Track length for the position bar; with the example above, 328dp − 40dp = 288dp.
    val scrollableBarWidthDp = containerWidthDp - layoutMetrics.rowHeaderCellWidth
    // Distance the thumb's progress is measured against: 1344dp − 328dp = 1016dp in the example.
    // When the content is narrower than the container this is zero or negative, and
    // HorizontalScrollPositionBar then holds the thumb at the start.
    val totalScrollableContentWidthDp = totalWidthDp - containerWidthDp

    // Recomputed when hourly changes and at least once a minute, which moves the current-time dot
    // along the bar.
    val currentHourFraction = rememberCurrentHourFraction(hourly)

    // Remembered at this level so the weekly list's position is still held after switching tabs.
    val weeklyListState = rememberLazyListState()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp)),
    ) {
        // Drawn first so the tab content lies over it. With no size modifier, the image takes its
        // own intrinsic size.
        WeatherTabBackground(selectedTab = selectedTab)

        when (selectedTab) {
            0 -> {
                // The spinner replaces the chart only while hourly is null. An empty but non-null
                // list still draws the chart, with no columns.
                if (hourly == null) {
                    HorizontalLoadingIndicator()
                } else {
                    // No end padding, so the scrolling chart runs to the panel's right edge.
                    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 0.dp)) {
                        // The whole chart is one scrollable Column, so its four rows move together
                        // without separate strips having to share state.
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

                        // Placed outside the scrolling Column so the bar itself stays still while
                        // its thumb follows scrollState through scrollOffsetDp.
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
                // Same rule for daily: an empty non-null list gives a list with no rows, not a
                // spinner.
                if (daily == null) {
                    HorizontalLoadingIndicator()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = weeklyListState,
                    ) {
                        // forecastStart is the item key, so it must be unique across the list,
                        // because Compose rejects duplicate keys in a lazy list. The key also
                        // keeps each item's state tied to its day when the list changes.
                        items(
                            count = daily.dailyForecasts.size,
                            key = { index -> daily.dailyForecasts[index].forecastStart },
                        ) { index ->
                            val day = daily.dailyForecasts[index]
                            WeeklyForecastRow(processed = day, temperatureUnit = temperatureUnit)
                            // A divider follows every row except the last, so n days give n − 1
                            // dividers.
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
 * Differs from WeeklyDataRow only in aligning its cells to the top of the inner row instead of the
 * bottom.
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

/**
 * Picks the first code that is neither null nor blank, in this order: whole day, daytime, rest of
 * day, then overnight. If all are missing, an empty code is passed on. daylight is always true
 * here.
 */
private fun weeklyWeatherIcon(day: Daily): TcIconSource {
    // Use the first non-blank condition code, falling back through the day's partial forecasts
    val selectedCode = listOf(
        day.conditionCode,
        day.daytimeForecast?.conditionCode,
        day.restOfDayForecast?.conditionCode,
        day.overnightForecast?.conditionCode,
    ).firstOrNull { !it.isNullOrBlank() }.orEmpty()

    return weatherTypeIcon(WeatherType.from(selectedCode, true))
}

/**
 * A missing daylight flag counts as daylight. A missing condition code becomes an empty string
 * before the WeatherType.from lookup.
 */
private fun hourlyWeatherIcon(hour: Hourly): TcIconSource {
    return weatherTypeIcon(
        WeatherType.from(
            hour.conditionCode.orEmpty(),
            hour.daylight ?: true,
        ),
    )
}

/**
 * A when expression over an enum with no else branch must list every entry, so adding a
 * WeatherType entry stops compiling until it is mapped here. Day and night variants share one
 * icon. Some types also share an icon with another type, such as WINDY and CLOUDY.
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

/**
 * A parsed start gives the day of month followed by the weekday from WeatherWeekdayConstants in
 * parentheses. If parsing fails, characters 8–9 of the raw string are read as the day with any
 * leading zero dropped, so "07" gives "7(-)". A non-numeric pair gives "0(-)". The fallback needs
 * a string of at least ten characters.
 */
private fun weeklyDateLabel(forecastStart: String): String {
    val parsed = DateDisplayUtils.parseToLocalDateTime(
        forecastStart,
        WeatherDefaults.DEFAULT_TIMEZONE,
    )
    if (parsed != null) {
        val dow = WeatherWeekdayConstants.toJapanese(parsed.dayOfWeek)
        return "${parsed.day}($dow)"
    }

    val day = forecastStart.substring(8, 10).toIntOrNull()?.toString() ?: "0"

    return "$day(-)"
}

/**
 * A parsed start is zero-padded, so 9:05 gives "09:05". Otherwise characters 11–15 of the raw
 * string are used when it has at least 16 characters, as in an ISO yyyy-MM-ddTHH:mm string.
 * Anything shorter shows "--:--".
 */
private fun hourlyTimeLabel(forecastStart: String): String {
    val parsed = DateDisplayUtils.parseToLocalDateTime(
        forecastStart,
        WeatherDefaults.DEFAULT_TIMEZONE,
    )
    if (parsed != null) {
        return "${parsed.hour.toString().padStart(2, '0')}:${
            parsed.minute.toString().padStart(2, '0')
        }"
    }

    return if (forecastStart.length >= 16) {
        forecastStart.substring(11, 16)
    } else {
        "--:--"
    }
}

/**
 * Index 0 picks the hourly panel art and any other index picks the weekly art. FillBounds
 * stretches the image to whatever size the modifier gives, which is why WeeklyAndHourlyWeather
 * sets the height from the width ratio. If toImageSource returns null, nothing is drawn behind the
 * content.
 */
@Composable
private fun WeatherTabBackground(
    modifier: Modifier = Modifier,
    selectedTab: Int,
) {
    val background: MsIcons.Weather.Background = if (selectedTab == 0) {
        MsIcons.Weather.Background.HourlyPanel
    } else {
        MsIcons.Weather.Background.WeeklyPanel
    }
    background.toImageSource()?.let { vector ->
        Image(
            imageVector = vector,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
        )
    }
}

// Header row of the weekly forecast: one date label per day, offset by the header cell width.
@Composable
private fun WeeklyDateHeaderRow(
    weeklyData: List<Daily>,
    cellWidth: Dp,
    headerCellWidth: Dp
) {
    Row(
        modifier = Modifier
            .heightIn(min = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same label-column spacer as the data rows, so each date sits over its column.
        Spacer(modifier = Modifier.width(headerCellWidth))
        // This inner Row wraps its cells, so SpaceBetween has no spare width to spread and the
        // cells are packed from the left.
        Row(
            modifier = Modifier.padding(top = MsAppTheme.spaces.space5),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            weeklyData.forEach { day ->
                Box(
                    modifier = Modifier.width(cellWidth),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = weeklyDateLabel(day.forecastStart),
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = 12.ssp,
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

// A row with a fixed-width label cell followed by cells spread across the remaining width.
@Composable
private fun WeeklyDataRow(
    title: String,
    labelWidth: Dp,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is centered in a column of labelWidth, the same width the date header's spacer
        // uses.
        Box(
            modifier = Modifier.width(labelWidth),
            contentAlignment = Alignment.Center
        ) {
            RowTopLabel(title)
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
            content = content
        )
    }
}

/**
 * Centers a fixed 32sdp icon in a cell of the given width. The icon keeps its size however narrow
 * the cell is.
 */
@Composable
private fun WeatherIconCell(
    cellWidth: Dp,
    icon: TcIconSource
) {
    Box(
        modifier = Modifier.width(cellWidth),
        contentAlignment = Alignment.Center
    ) {
        TcIcon(
            modifier = Modifier.size(32.sdp),
            icon = icon
        )
    }
}

/**
 * Shows the highest value in red above the lowest in blue, over a dashed line. The outer Box takes
 * the size of its largest child, so the fixed-width Spacer sets the cell's width while the values
 * and line are centered in it.
 */
@Composable
private fun TemperatureRangeCell(
    maxTemp: String,
    minTemp: String,
    cellWidth: Dp
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // 고정 크기 Spacer로 cellWidth를 실제로 적용
        Spacer(modifier = Modifier.width(cellWidth))

        // drawBehind paints before the content, so the numbers sit on top of the line. The line
        // spans only this inner Box, which wraps the two values, not the full cell width.
        Box(
            // Dashed horizontal line through the vertical center, behind the temperatures
            modifier = Modifier.drawBehind {
                // Converted on each draw so the stroke stays 1.5dp at any density. The dash
                // intervals below are raw pixels: 3 on and 3 off.
                val strokeWidthPx = 1.5.dp.toPx()
                val centerY = size.height / 2

                drawLine(
                    color = getDashedLineColor(),
                    start = Offset(0f, centerY),
                    end = Offset(size.width, centerY),
                    strokeWidth = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
                )
            },
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TemperatureValue(maxTemp, MsAppTheme.colors.primitive.weatherRed)
                TemperatureValue(minTemp, MsAppTheme.colors.primitive.weatherBlue)
            }
        }
    }
}

/**
 * alignByBaseline on both texts puts the number and the unit on one baseline despite their
 * different font sizes.
 */
@Composable
private fun TemperatureValue(
    value: String,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = value,
            modifier = Modifier.alignByBaseline(),
            color = color,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.num,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(500)
        )

        Text(
            text = "℃",
            modifier = Modifier.alignByBaseline(),
            color = color,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.en,
            fontSize = MsAppTheme.typography.fontSize.small5,
        )

    }
}

/**
 * The whole 36sdp-high tab is the tap target. A remembered interaction source with null indication
 * gives no ripple. Selection changes only the text color: dark when selected, white otherwise.
 */
@Composable
private fun TabItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(36.sdp)
            .tcClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (isSelected) MsAppTheme.colors.primitive.charcoal900 else MsAppTheme.colors.primitive.white,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            fontSize = MsAppTheme.typography.fontSize.small2
        )
    }
}

/**
 * A narrow pill, RowLabelWidth wide and 32sdp tall, centered in a box of RowLabelHeight. Labels
 * such as "天\n気" put one character per line to fit that width. The border comes before the
 * background in the chain, so the border is drawn over the filled background rather than under it.
 */
@Composable
private fun RowTopLabel(text: String) {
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

/**
 * Number and unit share a baseline. The unit uses a smaller font with its own line height and
 * letter spacing.
 */
@Composable
private fun ValueWithUnit(valueText: String, unitText: String, valueColor: Color, unitColor: Color) {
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
    // Remembered once per call site, so the same object comes back on every recomposition and
    // every strip given it shares it.
    return remember {
        object : NestedScrollConnection {
            override suspend fun onPreFling(available: Velocity): Velocity = super.onPreFling(available)

            /**
             * For mostly horizontal input the vertical part is consumed up front, leaving a pure
             * horizontal scroll for the strip; for example, available (12, 3) returns (0, 3).
             * Mostly vertical input, or input with equal parts, consumes nothing here.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                return if (abs(available.x) > abs(available.y)) Offset(0f, available.y) else Offset.Zero
            }

            /**
             * Any horizontal distance the strip could not use at its ends is consumed here, so an
             * edge scroll stops at this connection. Vertical leftovers are passed on.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset(available.x, 0f)

            /**
             * Same rule for fling velocity: leftover horizontal velocity is taken and the vertical
             * part is left for ancestors.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity(available.x, 0f)
        }
    }
}

/**
 * The hourly forecasts WeatherTabContent charts, in time order.
 */
data class ProcessedHourlyForecast(
    val hourlyForecasts: List<Hourly>,
)

/**
 * The daily forecasts WeatherTabContent lists, one row each, in date order.
 */
data class ProcessedDailyForecast(
    val dailyForecasts: List<Daily>,
)

/**
 * WeatherKit reports Celsius; Fahrenheit values are converted for display only.
 */
enum class TemperatureUnit(val symbol: String) {
    /**
     * symbol is the unit text shown after each temperature in the hourly chart.
     */
    CELSIUS("℃"),
    FAHRENHEIT("℉");

    /**
     * The whole-degree text for a Celsius value, "-" when the value is missing.
     */
    fun format(celsius: Double?): String {
        // A null value returns "-" before any conversion.
        celsius ?: return "-"
        // Fahrenheit is computed from Celsius and then truncated toward zero. For example, 20.0
        // gives 68, -3.7 gives 25.34 and so 25, and -20.5 gives -4.9 and so -4.
        val value = if (this == FAHRENHEIT) celsius * 9 / 5 + 32 else celsius
        return value.toInt().toString()
    }
}

/**
 * Sizes of the hourly chart: one column per hour, a header column and the row heights.
 */
data class WeatherHourlyLayoutMetrics(
    val hourlyItemWidth: Dp,
    val rowHeaderCellWidth: Dp,
    val infoRowHeight: Dp,
    val chartHeight: Dp,
    val horizontalPadding: Dp,
)

/**
 * Default sizes for [WeatherHourlyLayoutMetrics]; 56dp cells with a 40dp header column match the
 * hourly table above.
 */
enum class WeatherHourlyChartDefaults(val dp: Dp) {
    /**
     * Read through .dp when WeatherTabContent builds its WeatherHourlyLayoutMetrics.
     */
    CELL_WIDTH(56.dp),
    ROW_HEADER_WIDTH(40.dp),
    INFO_ROW_HEIGHT(24.dp),
    CHART_HEIGHT(48.dp),
    RAIN_PROBABILITY_HORIZONTAL_PADDING(4.dp),
}

/**
 * Where the current time falls along the hourly range, from 0 (first hour) to 1 (end of the last
 * hour); 0 when there is no data or the time is outside the range.
 */
@Composable
fun rememberCurrentHourFraction(hourly: ProcessedHourlyForecast?): Float {
    // produceState starts with the current time and replaces it every 60 seconds. The loop runs in
    // a coroutine tied to this composition and stops when it leaves. Each new value triggers
    // recomposition and so a recalculation below.
    val now = produceState(TcDateTimeUtils.nowLocalDateTime(WeatherDefaults.DEFAULT_TIMEZONE)) {
        while (true) {
            delay(60_000L)
            value = TcDateTimeUtils.nowLocalDateTime(WeatherDefaults.DEFAULT_TIMEZONE)
        }
    }.value
    // Keyed on both the data and the clock, so the fraction is recalculated only when one of them
    // changes.
    return remember(hourly, now) {
        val forecasts = hourly?.hourlyForecasts.orEmpty()
        val first = forecasts.firstOrNull()?.let {
            DateDisplayUtils.parseToLocalDateTime(it.forecastStart, WeatherDefaults.DEFAULT_TIMEZONE)
        } ?: return@remember 0f
        // The day difference is added as whole days, so a range crossing midnight still counts
        // forward. For example, first hour 23:00 and now 01:30 the next day gives 1 × 1440 + (1 −
        // 23) × 60 + 30 = 150 minutes.
        val dayDiff = now.date.toEpochDays() - first.date.toEpochDays()
        // Only hours and minutes are compared, so seconds are dropped. The result is divided by
        // the entry count, one hour per entry: first at 10:00, now 13:30 and 24 entries give 210 /
        // 60 / 24 ≈ 0.146. Times before the first hour clamp to 0 and times past the end clamp to
        // 1.
        val minutesFromFirst = dayDiff * 24 * 60 + (now.hour - first.hour) * 60 + (now.minute - first.minute)
        (minutesFromFirst / 60f / forecasts.size).coerceIn(0f, 1f)
    }
}

/**
 * Shown while a tab's forecast has not arrived yet.
 */
@Composable
fun HorizontalLoadingIndicator() {
    // Reserves 120sdp of height so the panel keeps some size while waiting, with a 24sdp white
    // spinner centered in it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.sdp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.sdp),
            color = MsAppTheme.colors.primitive.white,
            strokeWidth = 2.sdp,
        )
    }
}

/**
 * One column per hour: the time, the weather icon, the temperature and the precipitation.
 */
@Composable
fun WeatherHourlyChartRow(
    hourly: ProcessedHourlyForecast,
    temperatureUnit: TemperatureUnit,
    layoutMetrics: WeatherHourlyLayoutMetrics,
) {
    // Every row uses the same cell width and iterates the same list in the same order, so column i
    // of each row belongs to the same hour. The caller scrolls the whole Column horizontally.
    val cellWidth = layoutMetrics.hourlyItemWidth
    Column {
        // Time labels come from hourlyTimeLabel: zero-padded HH:mm, or its raw-string fallback.
        Row(modifier = Modifier.height(layoutMetrics.infoRowHeight), verticalAlignment = Alignment.CenterVertically) {
            hourly.hourlyForecasts.forEach { hour ->
                Text(
                    text = hourlyTimeLabel(hour.forecastStart),
                    modifier = Modifier.width(cellWidth),
                    textAlign = TextAlign.Center,
                    color = MsAppTheme.colors.primitive.white,
                    fontSize = MsAppTheme.typography.fontSize.small4,
                )
            }
        }
        Row(modifier = Modifier.height(layoutMetrics.chartHeight), verticalAlignment = Alignment.CenterVertically) {
            hourly.hourlyForecasts.forEach { hour ->
                WeatherIconCell(cellWidth, hourlyWeatherIcon(hour))
            }
        }
        // format converts and truncates according to the selected unit and shows "-" for a missing
        // temperature. The unit's symbol follows the value.
        Row(modifier = Modifier.height(layoutMetrics.infoRowHeight), verticalAlignment = Alignment.CenterVertically) {
            hourly.hourlyForecasts.forEach { hour ->
                Box(modifier = Modifier.width(cellWidth), contentAlignment = Alignment.Center) {
                    ValueWithUnit(
                        valueText = temperatureUnit.format(hour.temperature),
                        unitText = temperatureUnit.symbol,
                        valueColor = MsAppTheme.colors.primitive.white,
                        unitColor = MsAppTheme.colors.primitive.white,
                    )
                }
            }
        }
        // The horizontal padding narrows the space inside each cell without changing its width, so
        // the columns stay aligned. Amounts are truncated, and a missing amount shows 0.
        Row(modifier = Modifier.height(layoutMetrics.infoRowHeight), verticalAlignment = Alignment.CenterVertically) {
            hourly.hourlyForecasts.forEach { hour ->
                Box(
                    modifier = Modifier
                        .width(cellWidth)
                        .padding(horizontal = layoutMetrics.horizontalPadding),
                    contentAlignment = Alignment.Center,
                ) {
                    ValueWithUnit(
                        valueText = (hour.precipitationAmount?.toInt() ?: 0).toString(),
                        unitText = "mm",
                        valueColor = MsAppTheme.colors.primitive.weatherBlue,
                        unitColor = MsAppTheme.colors.primitive.weatherBlue,
                    )
                }
            }
        }
    }
}

/**
 * A thin track under the hourly chart: the thumb follows the horizontal scroll and a dot marks
 * the current hour. Nothing moves when the content fits (no scrollable width).
 */
@Composable
fun HorizontalScrollPositionBar(
    currentScrollOffsetDp: Dp,
    totalScrollableContentWidthDp: Dp,
    scrollableBarWidthDp: Dp,
    currentHourFraction: Float,
) {
    // The thumb is always a quarter of the track, for example 72dp on a 288dp track.
    val thumbWidth = scrollableBarWidthDp / 4
    // Progress is the scroll offset over the scrollable width, clamped to 0–1. A zero or negative
    // scrollable width leaves it at 0 and skips the division.
    val progress = if (totalScrollableContentWidthDp > 0.dp) {
        (currentScrollOffsetDp / totalScrollableContentWidthDp).coerceIn(0f, 1f)
    } else {
        0f
    }
    Box(
        modifier = Modifier
            .padding(top = 8.sdp)
            .width(scrollableBarWidthDp)
            .height(4.sdp)
            .background(Color.White.copy(alpha = 0.2f), MsAppTheme.shapes.full),
    ) {
        // The thumb travels the track length minus its own width, so at progress 1 its right edge
        // meets the track end. With a 288dp track and progress 0.5, it sits at (288 − 72) × 0.5 =
        // 108dp.
        Box(
            modifier = Modifier
                .offset(x = (scrollableBarWidthDp - thumbWidth) * progress)
                .width(thumbWidth)
                .height(4.sdp)
                .background(Color.White, MsAppTheme.shapes.full),
        )
        // The dot comes after the thumb, so it is drawn over it. Subtracting the dot's own 4sdp
        // keeps it inside the track when the fraction is 1.
        Box(
            modifier = Modifier
                .offset(x = (scrollableBarWidthDp - 4.sdp) * currentHourFraction)
                .size(4.sdp)
                .background(MsAppTheme.colors.primitive.weatherBlue, MsAppTheme.shapes.full),
        )
    }
}

/**
 * One weekly row: the date, the weather icon and the highest and lowest temperatures.
 */
@Composable
fun WeeklyForecastRow(
    processed: Daily,
    temperatureUnit: TemperatureUnit,
) {
    // The date takes all the space left over through weight(1f), while the icon and the
    // temperatures each get a fixed 56dp, so those two columns line up across rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = weeklyDateLabel(processed.forecastStart),
            modifier = Modifier.weight(1f),
            color = MsAppTheme.colors.primitive.white,
            fontSize = MsAppTheme.typography.fontSize.medium,
        )
        WeatherIconCell(56.dp, weeklyWeatherIcon(processed))
        // Values go through the selected unit's format, so a missing temperature shows "-".
        TemperatureRangeCell(
            maxTemp = temperatureUnit.format(processed.temperatureMax),
            minTemp = temperatureUnit.format(processed.temperatureMin),
            cellWidth = 56.dp,
        )
    }
}
