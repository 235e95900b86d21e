package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Selection state lives with the caller. hourlyForecast24Hours is read only by the hourly tab and
 * weatherBundle only by the weekly tab.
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

        // The header only reports 0 or 1 through onTabSelected; the view switches only when the
        // caller passes the new value back as selectedTab.
        WeatherTabHeader(selectedTab, onTabSelected)

        // Only 0 shows the hourly view; any other value, not just 1, falls through to the weekly
        // view. The hourly content is clipped to this full-width box so it cannot draw beyond it.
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
            // Unlike the hourly box, this one does not clip.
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
 * Each tab has weight 1f, so each gets half the row width whatever its title length.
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
            title = "1時間ごと",
            // 위에서 0번째 탭을 선택했다면
            selected = selectedTab == 0,
            onClick = { onTabSelected(0) } ,
            modifier = Modifier.weight(1f)
        )
        // 두 번째 탭
        TabItem(
            title = "週間予報",
            selected = selectedTab == 1,
            onClick = { onTabSelected(1) },
            modifier = Modifier.weight(1f)
        )
    }
}
