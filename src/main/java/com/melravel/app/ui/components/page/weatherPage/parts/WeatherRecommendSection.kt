/*
 * Shows a sage-green recommendation block on the weather page, made of a title row, a horizontal
 * list of product cards and a see-more button. It renders nothing unless recommendations are
 * loading or products exist. While loading, it shows ten placeholder items. Otherwise it shows at
 * most ten products. User actions go to the supplied WeatherPageComponent: product clicks,
 * favorite toggles keyed by productId, and see-more with a fixed search filter. The caller owns
 * the list scroll state and the shared-transition scopes, which are only passed through to the row
 * and the cards.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.product.weather.MsRecommendProductCard
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.components.page.weatherPage.WeatherPageComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.TcLazyRow
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.icon_reccommend
import resources.recommend_item_title

/** 기상 화면용 추천 상품 가로 스크롤 섹션 */
@Composable
internal fun WeatherRecommendSection(
    products: List<GvProduct>?,
    isExtrasLoading: Boolean,
    component: WeatherPageComponent.Base,
    listState: LazyListState,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // The whole section is skipped only when loading is false and products is null or empty.
    // Loading with null products still draws the section, so placeholders have somewhere to
    // appear. For example, loading=false with an empty list emits nothing.
    if (isExtrasLoading || !products.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MsAppTheme.colors.primitive.weatherSageGreen),
            contentAlignment = Alignment.TopStart,
        ) {
            Column {
                // 섹션 제목
                Column(
                    modifier = Modifier
                        .padding(start = MsAppTheme.spaces.space6),
                ) {
                    // The row is fixed at 21.sdp tall, and both images use FillHeight. Each image
                    // therefore scales to that height, and its width follows its own aspect ratio.
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 0.dp,
                                vertical = MsAppTheme.spaces.space8,
                            )
                            .height(21.sdp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.recommend_item_title),
                            contentDescription = "Recommend title",
                            modifier = Modifier
                                .padding(end = MsAppTheme.spaces.space2),
                            contentScale = ContentScale.FillHeight,
                        )
                        Image(
                            painter = painterResource(Res.drawable.icon_reccommend),
                            contentDescription = "Coordinate title",
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }

                // 추천 상품 가로 스크롤
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The LazyListState is hoisted to the caller, so the horizontal scroll offset
                    // is kept outside this composable rather than reset when it is recreated.
                    TcLazyRow(listState = listState) {
                        // This leading item comes before both branches, so the first product or
                        // placeholder sits at lazy position 1, not 0.
                        item { ComposableSingletonsWeatherRecommendSectionKt.spacerItem(this) }
                        // Loading takes precedence: if isExtrasLoading is true, placeholders are
                        // shown even when products are already present.
                        if (isExtrasLoading) {
                            // The placeholder count of ten matches the take(10) cap in the loaded
                            // branch.
                            items(10) {
                                ComposableSingletonsWeatherRecommendSectionKt.skeletonItem(this, it)
                            }
                        } else {
                            // The list is capped at ten entries, so three products give three
                            // cards and fifteen give ten. Items are added without keys, so the
                            // lazy row identifies them by position.
                            products?.take(10)?.forEachIndexed { index, product ->
                                item {
                                    // Each card slot has a fixed width of 175.sdp, with trailing
                                    // spacing. The same index drives the first-render fade
                                    // modifier and the transition key below.
                                    Box(
                                        modifier = Modifier
                                            .width(175.sdp)
                                            .padding(end = MsAppTheme.spaces.space3)
                                            .fadeInOnFirstRenderUnlessDetailRestore(index),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        // animationKey is built by uniqueTransitionKey from the
                                        // component's screenUniqueKey and this item's index. The
                                        // product click is passed as a method reference. The
                                        // favorite lambda captures this product's productId, so
                                        // each card toggles only its own product.
                                        MsRecommendProductCard(
                                            animationKey = product.uniqueTransitionKey(component.screenUniqueKey, index),
                                            productId = product.productId,
                                            productName = product.itemTitle,
                                            isFavorite = product.isFavorite,
                                            price = product.itemPrice,
                                            shopName = product.itemShopName,
                                            productImageUrl = product.itemImageUrl,
                                            discountedPrice = product.itemSpecialPrice,
                                            discountRatio = product.itemPriceOffRate,
                                            isSoldOut = product.isSoldOut,
                                            onProductClicked = component::onProductClicked,
                                            onFavoriteToggle = {
                                                component.onFavoriteToggle(product.productId)
                                            },
                                            saleText = product.saleText,
                                            sharedTransitionScope = sharedTransitionScope,
                                            animatedVisibilityScope = animatedVisibilityScope,
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            // 더보기 버튼
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = MsAppTheme.spaces.space8,
                            bottom = MsAppTheme.spaces.space10,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The filter always carries the USER_TO_ITEM model type value. It is rebuilt
                    // on each recomposition of this box and handed to onSeeMoreProductClicked only
                    // when the button is tapped.
                    val filter = ProductSearchCondition.Filter(
                        modelType = GvSearchModelType.USER_TO_ITEM.value
                    )
                    // The button sits outside the loading branch, so it is present and clickable
                    // both while placeholders show and after products load.
                    MsSeeMoreButton(
                        onClick = { component.onSeeMoreProductClicked(filter) },
                    )
                }
            }
        }
    }
}
