/*
 * Renders the weather page by wrapping the component's state in a scaffold with an empty header
 * and switching on that state. Idle and Loading show a full-screen loader, Error shows a retry
 * layout, and Stable hands every state field to WeatherPageBody, which stacks the summary,
 * coordinate, weekly/hourly, recommendation and attribution sections in one scrolling column. The
 * caller passes in the scroll and list states, so it owns the scroll positions, while the selected
 * tab is held here with remember. The modal and sheet slots are drawn after the state-driven
 * content inside the same scaffold content block.
 */
package com.melravel.app.ui.components.page.weatherPage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageEvent
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.components.page.weatherPage.parts.AppleWeatherTrademark
import com.melravel.app.ui.components.page.weatherPage.parts.TodayWeatherSummary
import com.melravel.app.ui.components.page.weatherPage.parts.WeatherCoordinateSection
import com.melravel.app.ui.components.page.weatherPage.parts.WeatherRecommendSection
import com.melravel.app.ui.components.page.weatherPage.parts.WeeklyAndHourlyWeather
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp
import kotlinx.coroutines.launch

/**
 * WeatherPage (날씨 페이지)
 */
@Composable
fun WeatherPageContent(
    component: WeatherPageComponent.Base,
    scrollState: ScrollState,
    recommendListState: LazyListState,
) {
    // Both locals are nullable and are passed through unchanged to WeatherPageBody, which forwards
    // them only to the recommendation section.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    // 코루틴 스코프 (스크롤 최상단 도달 시 액션 표시용)
    val coroutineScope = rememberCoroutineScope()

    // 탭 선택 상태
    var selectedTab by remember { mutableStateOf(0) }

    // The header lambda draws nothing, and the content lambda's action handle is what the
    // scroll-to-top callback reveals.
    TcScaffold(
        header = { _, _ -> },
        content = { innerPadding, action ->

            TcContent(component = component) {

                // Error events are handled apart from the rendered state: each one forwards its
                // exception to onErrorClicked, whatever screen is showing.
                on<WeatherPageEvent.Error> { event ->
                    component.onErrorClicked(event.exception)
                }

                // Idle and Loading draw the same loader, so a user cannot tell the two states
                // apart on screen.
                render<WeatherPageState.Idle> { MsScreenLoading() }
                render<WeatherPageState.Loading> { MsScreenLoading() }
                render<WeatherPageState.Error> {
                    // The scaffold's inner padding is passed so the retry layout sits inside the
                    // scaffold area, and a tap calls onRetryClicked on the component.
                    MsRetryLayout(innerPadding, component::onRetryClicked)
                }
                // selectedTab is read from state declared outside this render block, and
                // onTabSelected writes back to it. This keeps the chosen tab when a new Stable
                // state arrives, for example when isExtrasLoading changes.
                render<WeatherPageState.Stable> { state ->

                    WeatherPageBody(
                        isExtrasLoading = state.isExtrasLoading,
                        component = component,
                        scrollState = scrollState,
                        recommendListState = recommendListState,
                        weatherBundle = state.weatherInfo,
                        hourlyForecast24Hours = state.hourlyForecast24Hours,
                        weatherDisplay = state.weatherDisplay,
                        products = state.products,
                        coordinates = state.coordinates,
                        locationLabel = state.locationLabel,
                        selectedTab = selectedTab,
                        onTabSelected = { selectedTab = it },
                        paddingValues = innerPadding,
                        onScrollTop = { coroutineScope.launch { action.show() } },
                        sharedTransitionScope = sharedTransitionScope,
                        onLink = component::onLinkClicked,
                        animatedVisibilityScope = animatedVisibilityScope
                    )
                }
            }

            // modal child
            ChildSlot(
                slot = component.modalSlot, // dialog
                content = ComposableSingletonsWeatherPageContentKt.modalContent,
            )

            // bottom sheet child slot
            ChildSlot(
                slot = component.sheetSlot,
                content = ComposableSingletonsWeatherPageContentKt.sheetContent,
            )
        }
    )
}

// 실제 본문 컨텐츠 영역 -> 컨트롤 레벨
// DUMB
@Composable
private fun WeatherPageBody(
    isExtrasLoading: Boolean,
    component: WeatherPageComponent.Base,
    scrollState: androidx.compose.foundation.ScrollState,
    recommendListState: androidx.compose.foundation.lazy.LazyListState,
    weatherBundle: com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle,
    hourlyForecast24Hours: List<com.melravel.app.modules.appleWeather.response.Hourly>,
    weatherDisplay: MsWeatherDisplay?,
    products: List<GvProduct>,
    coordinates: List<MsCoordinate.ExView>,
    locationLabel: String,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    paddingValues: PaddingValues,
    onScrollTop: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    onLink: (TcLinkType) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Each time the column is scrolled back to the top, this calls onScrollTop. From
    // WeatherPageContent that launches action.show() on the remembered coroutine scope, so a new
    // coroutine starts on each trigger.
    scrollState.onScrollTop {
        onScrollTop()
    }

    // A null display falls back to MsWeatherDisplay.default() for the summary and the comment
    // text, but the coordinate section still gets the raw nullable value.
    val displayData = weatherDisplay ?: MsWeatherDisplay.default()
    // Only the scaffold's top padding is applied and the bottom is set to 0, so the column can
    // scroll under any bottom area the scaffold reserves. Children appear top to bottom in the
    // order written, with the attribution always last.
    MsScrollColumn(
        // 상단은 Scaffold paddingValues 상단 값, 하단은 0으로
        contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = 0.sdp),
        scrollState = scrollState,
    ) {
        // 1. 날씨 요약 및 버튼 타이틀
        TodayWeatherSummary(
            weatherDisplay = displayData,
            locationLabel = locationLabel,
            onAreaSettingClicked = component::onAreaSettingClicked
        )

        // 2. 코디네이트 섹션
        WeatherCoordinateSection(
            coordinates = coordinates,
            isExtrasLoading = isExtrasLoading,
            component = component,
            weatherComment = displayData.weatherComment,
            weatherDisplay = weatherDisplay
        )

        // 3. 주간/시간 날씨
        WeeklyAndHourlyWeather(
            weatherBundle = weatherBundle,
            hourlyForecast24Hours = hourlyForecast24Hours,
            selectedTab = selectedTab,
            onTabSelected = onTabSelected,
        )

        // 4. 추천 상품 섹션
        WeatherRecommendSection(
            products = products,
            isExtrasLoading = isExtrasLoading,
            component = component,
            listState = recommendListState,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Apple DataSource AttributionView
        AppleWeatherTrademark(
            onLink = onLink
        )
    }
}
