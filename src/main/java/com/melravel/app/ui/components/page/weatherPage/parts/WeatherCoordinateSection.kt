/*
 * Renders the coordinate section of the weather page: a title row, a divider and an optional
 * weather comment, then a horizontally scrolling row of coordinate cards and a see-more button.
 * The caller passes the coordinate list, a loading flag, the weather comment and display, and a
 * WeatherPageComponent.Base that receives the favorite, detail and see-more clicks. While loading,
 * six placeholder items take the place of cards; once loaded, at most the first six coordinates
 * are shown. The row's list state is remembered under a key built from the component's
 * screenUniqueKey. The cards get the shared-transition and animated-visibility scopes read from
 * composition locals.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.modules.appleWeather.domain.entity.TemperatureRange
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCard
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.state.rememberSaveableLazyListState
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.components.page.weatherPage.WeatherPageComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.TcLazyRow
import com.melravel.libs.ui.utils.layout.responsive.sdp
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.coordinate_title
import resources.icon_one_point_red
import resources.icon_pixel_exclamation

/**
 * 날씨 페이지의 코디네이트 섹션.
 * 코디네이트 카드 목록과 더보기 버튼을 표시합니다.
 */
@Composable
fun WeatherCoordinateSection(
    coordinates: List<MsCoordinate.ExView>?,
    isExtrasLoading: Boolean,
    component: WeatherPageComponent.Base,
    weatherComment: String?,
    weatherDisplay: MsWeatherDisplay?
) {
    // 로딩 중이 아니고 코디네이트가 없으면 섹션을 표시하지 않습니다.
    if (!isExtrasLoading && coordinates.isNullOrEmpty()) return

    // Both scopes are read once here, outside the lazy row, and handed to every card so each card
    // can take part in a shared-element transition under whatever providers sit above this
    // composable.
    val sharedScope = LocalSharedTransitionScope.current
    val animatedScope = LocalAnimatedVisibilityScope.current

    Column(
        modifier = Modifier.padding(
            top = MsAppTheme.spaces.space8
        )
    ) {

        // Title
        Column(modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6)) {
            // Top alignment pins the exclamation icon to the top edge of the title image, whose
            // height is fixed at 60.sdp and filled by scaling.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(Res.drawable.coordinate_title),
                    contentDescription = "Coordinate title",
                    modifier = Modifier.height(60.sdp),
                    contentScale = ContentScale.FillHeight
                )
                Image(
                    painter = painterResource(Res.drawable.icon_pixel_exclamation),
                    contentDescription = "Coordinate Title",
                    modifier = Modifier.padding(MsAppTheme.spaces.space1)
                )
            }

            // Divider
            Image(
                painter = painterResource(Res.drawable.icon_one_point_red),
                contentDescription = "Coordinate Title",
                modifier = Modifier.padding(
                    vertical = MsAppTheme.spaces.space6
                ),
                contentScale = ContentScale.FillWidth
            )

            // Coordinate Summary
            if (!weatherComment.isNullOrBlank()) {
                // The smart cast makes weatherComment non-null here; a blank or whitespace-only
                // comment emits neither the text nor its bottom padding.
                Text(
                    text = weatherComment,
                    modifier = Modifier.padding(
                        bottom = MsAppTheme.spaces.space6
                    ),
                    color = MsAppTheme.colors.primitive.black,
                    fontSize = MsAppTheme.typography.fontSize.small4,
                    fontWeight = FontWeight(700),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                )
            }
        }


        // Coordinate Container
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MsAppTheme.colors.primitive.gray025
                )
        ) {
            // Coordinates
            val lastListKey = component.screenUniqueKey + "_weather_coordinate_list"
            // The key joins screenUniqueKey and a fixed suffix, so a screen key "abc" gives
            // "abc_weather_coordinate_list" and each screen instance keeps its own row state.
            val state = rememberSaveableLazyListState(lastListKey)
            Box(modifier = Modifier.fillMaxWidth()) {
                TcLazyRow(listState = state) {
                    // This leading item is emitted in every case, before either the placeholders
                    // or the cards.
                    item { ComposableSingletonsWeatherCoordinateSectionKt.spacerItem(this) }

                    // Loading wins: while isExtrasLoading is true any coordinates already present
                    // are ignored. When not loading, the early return has already ruled out a null
                    // or empty list, so the null check below only enables the smart cast.
                    if (isExtrasLoading) {
                        // Six placeholders match the cap of six cards below, and each one gets its
                        // item index.
                        items(6) { ComposableSingletonsWeatherCoordinateSectionKt.skeletonItem(this, it) }
                    } else if (coordinates != null) {
                        // With ten coordinates only indices 0 to 5 are shown; with three, all
                        // three are shown, and each index goes to the fade-in modifier.
                        coordinates.take(6).forEachIndexed { index, coordinate ->
                            item {
                                // The fixed 175.sdp width and end padding set the card spacing in
                                // the row, and the modifier receives the item's position in the
                                // list.
                                Box(
                                    contentAlignment = Alignment.TopStart,
                                    modifier = Modifier
                                        .width(175.sdp)
                                        .padding(end = MsAppTheme.spaces.space3)
                                        .fadeInOnFirstRenderUnlessDetailRestore(index)
                                ) {
                                    // The favorite flag is read from favoriteState at composition,
                                    // and clicks forward coordinateCode to the component. The
                                    // transition key joins screenUniqueKey and the code, for
                                    // example "abc_coordinate_42", so the same coordinate on two
                                    // screens gets different keys.
                                    MsCoordinateCard(
                                        coordinate = coordinate,
                                        isFavorite = coordinate.favoriteState.value,
                                        onFavoriteClicked = { component.onCoordinateFavoriteClicked(coordinate.coordinateCode) },
                                        uniqueCoordinateTransitionKey = "${component.screenUniqueKey}_coordinate_${coordinate.coordinateCode}",
                                        sharedTransitionScope = sharedScope,
                                        animatedVisibilityScope = animatedScope,
                                        onCoordinateDetailClicked = component::onCoordinateClicked)
                                }
                            }
                        }
                    }
                }
            }

            // More coordinate action
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MsAppTheme.spaces.space8)
            ) {
                // The keyword is computed during composition from weatherDisplay, which may be
                // null, and is captured by the click lambda, so a click sends the value from the
                // latest composition.
                val searchKeyword = TemperatureRange.getTemperatureCoordinateSearchKeyword(weatherDisplay)
                MsSeeMoreButton(
                    onClick = {
                        component.onSeeMoreCoordinateClicked(searchKeyword)
                    }
                )
            }
        }
    }
}
