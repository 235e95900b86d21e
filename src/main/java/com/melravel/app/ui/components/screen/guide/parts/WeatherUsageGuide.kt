package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * Accordion with the map and weather notice; the newline splits the body into two lines.
 */
@Composable
fun WeatherUsageGuide() {
    MsAppGuideAccordion(
        title = {
            MsAppText(
                text = "지도, 날씨정보 사용 안내",
            )
        },
        content = {
            MsAppText(
                text = "기상청, 네이버 날씨 데이터를 사용하여 해당 조건에 따라 날씨 정보를 제공형 힙니다.\n" +
                        "기상 관측 실화에 따라 실제 날씨와 다를 수 있습니다.",
            )
        }
    )
}
