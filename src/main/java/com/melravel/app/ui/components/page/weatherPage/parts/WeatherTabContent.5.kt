package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import com.melravel.app.modules.appleWeather.response.Hourly

/**
 * Data rows take the label height plus its vertical padding, so they match rows built from the
 * same label constants.
 */
private val DataRowHeight = RowLabelHeight + RowLabelVerticalPadding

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
    // Only the right Row scrolls, so the label stays in place. Rows given the same scrollState
    // move together. edgeBounceLock sits outside horizontalScroll, so it receives the scroll this
    // row passes to its parents.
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
            // Content width is hourlyData.size × cellWidth, e.g. 24 × 56.dp = 1344.dp. An empty
            // list leaves only the label.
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
