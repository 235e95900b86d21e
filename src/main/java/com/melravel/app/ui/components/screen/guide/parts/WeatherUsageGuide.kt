package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion

/**
 * Accordion with the weather notice; title and body come from a separate holder.
 */
@Composable
fun WeatherUsageGuide() {
    MsAppGuideAccordion(
        header = ComposableSingletonsWeatherUsageGuide.weatherTitleLambda,
        content = ComposableSingletonsWeatherUsageGuide.weatherContentLambda
    )
}
