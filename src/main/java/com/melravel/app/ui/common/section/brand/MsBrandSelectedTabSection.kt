/*
 * Builds a brand page's product tab area as two pieces: a segmented tab header and a content
 * section that renders whichever tab is selected. The caller keeps one MutableState<Int>, hands it
 * to the header (which writes the tapped index into it), and passes its current value to
 * BrandProductTabContentSection. Tab positions must line up in both: 0 is NEW ARRIVAL, 1 is FOR
 * YOU, and 2 is COORDINATE, which exists only when shouldShowCoordinate is true. All three tabs
 * lay their cards out through BrandTabGridColumn, a two-column grid with a paging spinner
 * underneath.
 */
package com.melravel.app.ui.common.section.brand

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.ui.common.button.segmented.MsSegmentedButtons
import com.melravel.app.ui.common.card.coordinate.MsBrandCoordinateCard
import com.melravel.app.ui.common.card.product.brand.MsForYouProductCard
import com.melravel.app.ui.common.card.product.brand.MsNewArrivalProductCard
import com.melravel.app.ui.common.loading.MsPagingLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.icon_nodata

/**
 * Picks the tab labels from shouldShowCoordinate and adapts the MutableState into a plain index
 * plus a setter for the private overload, so only this entry point touches the state object.
 */
@Composable
internal fun BrandProductTabHeader(
    shouldShowCoordinate: Boolean,
    selectedTabIndex: MutableState<Int>,
    modifier: Modifier = Modifier,
    includeOuterPadding: Boolean = true,
    includeBottomSpacer: Boolean = true,
    includeBackground: Boolean = true,
) {
    // Label order must match the when branches in BrandProductTabContentSection: with the flag off
    // there are only two labels, so index 2 cannot be selected from this header.
    val tabItems = if (shouldShowCoordinate) {
        listOf("NEW ARRIVAL", "FOR YOU", "COORDINATE")
    } else {
        listOf("NEW ARRIVAL", "FOR YOU")
    }

    // Writing it back through selectedTabIndex.value makes every reader of that state recompose
    // with the new index, including the caller that feeds the content section.
    BrandProductTabHeader(
        tabItems = tabItems,
        selectedIndex = selectedTabIndex.value,
        onTabSelected = { selectedTabIndex.value = it },
        modifier = modifier,
        includeOuterPadding = includeOuterPadding,
        includeBottomSpacer = includeBottomSpacer,
        includeBackground = includeBackground
    )
}

/**
 * Stateless header: it draws labels for the given index and reports taps through onTabSelected,
 * keeping no selection of its own.
 */
@Composable
private fun BrandProductTabHeader(
    tabItems: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    includeOuterPadding: Boolean,
    includeBottomSpacer: Boolean,
    includeBackground: Boolean,
) {

    // Each include flag swaps in an empty Modifier instead of branching the layout, so turning
    // padding, background or spacer off never changes the composable structure.
    Column(modifier = modifier.fillMaxWidth()) {
        // 세그먼트 버튼
        Column(
            modifier = Modifier.fillMaxWidth().then(
                if (includeOuterPadding) Modifier.padding(horizontal = MsAppTheme.spaces.space6)
                else Modifier
            ).then(
                if (includeBackground) Modifier.background(
                    color = MsAppTheme.colors.primitive.gray051,
                    shape = RoundedCornerShape(1000.sdp)
                ) else Modifier
            )
        ) {
            // Only the tapped index is forwarded, and the second value MsSegmentedButtons passes
            // to onSelected is ignored.
            MsSegmentedButtons(
                options = tabItems,
                selectedIndex = selectedIndex,
                modifier = Modifier.fillMaxWidth(),
                onSelected = { index, _ ->
                    onTabSelected(index)
                }
            )
        }
        // The bottom gap of space5 is optional so hosts that add their own spacing can drop it.
        if (includeBottomSpacer) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space5)
            )
        }
    }
}

/**
 * Dispatches on selectedTabIndex. Any index other than 0, 1 or 2, or index 2 while
 * shouldShowCoordinate is false, renders nothing. A single isLoading flag is shared by whichever
 * tab is shown, and the product tabs receive the transition scopes as parameters.
 */
@Composable
fun BrandProductTabContentSection(
    screenUniqueKey: String,
    shouldShowCoordinate: Boolean,
    newArrivalProducts: List<GvRankingProduct> = emptyList(),
    forYouProducts: List<GvProduct> = emptyList(),
    coordinateInfos: List<MsCoordinate.ExView> = emptyList(),
    isLoading: Boolean = false,
    selectedTabIndex: Int,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String) -> Unit = {},
    onCoordinateDetailClicked: (String, String) -> Unit,
    onFavoriteCoordinateToggle: (String) -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
        // 탭 컨텐츠 영역
        when (selectedTabIndex) {
            // NEW ARRIVAL and FOR YOU receive the same onProductClicked and onFavoriteToggle
            // callbacks; only the list type differs.
            0 -> {
                MsBrandNewArrivalTabSection(
                    screenUniqueKey = screenUniqueKey,
                    products = newArrivalProducts,
                    isLoading = isLoading,
                    onProductClicked = onProductClicked,
                    onFavoriteToggle = onFavoriteToggle,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }

            1 -> {
                MsBrandForYouTabSection(
                    screenUniqueKey = screenUniqueKey,
                    products = forYouProducts,
                    isLoading = isLoading,
                    onProductClicked = onProductClicked,
                    onFavoriteToggle = onFavoriteToggle,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }

            2 -> {
                // This check also guards the case where the index is still 2 after the caller
                // turns coordinates off, so the coordinate tab is not shown.
                if (shouldShowCoordinate) {
                    MsBrandCoordinateTabSection(
                        coordinateInfos = coordinateInfos,
                        screenUniqueKey = screenUniqueKey,
                        isLoading = isLoading,
                        onFavoriteToggle = onFavoriteCoordinateToggle,
                        onClick = onCoordinateDetailClicked
                    )
                }
            }
        }
}

/**
 * NEW ARRIVAL 탭 섹션
 */
@Composable
private fun MsBrandNewArrivalTabSection(
    screenUniqueKey: String,
    products: List<GvRankingProduct>,
    isLoading: Boolean,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // The per-card key joins screenUniqueKey, productId, the tab name and the position. For
    // example "brand", "42" and index 3 give "brand42_newArrival_3". The position keeps a product
    // that appears twice distinct, and the same key goes to both the card and onProductClicked as
    // its third argument, so the clicked card and its target can share one transition key.
    BrandTabGridColumn(
        items = products,
        isLoading = isLoading
    ) { index, product ->
        val uniqueKey = "${screenUniqueKey}${product.productId}_newArrival_${index}"
        // Every field comes straight from GvRankingProduct. The click lambda captures this
        // product's id, image URL and key, so the callback receives values for the tapped card.
        MsNewArrivalProductCard(
            modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(
                index = index
            ),
            uniqueTransitionKey = uniqueKey,
            productName = product.productName,
            isFavorite = product.isFavorite,
            price = product.price,
            shopName = product.shopName,
            productImageUrl = product.productImageUrl,
            discountedPrice = product.discountedPrice,
            discountRatio = product.discountRatio,
            isSoldOut = product.isSoldOut,
            onProductClicked = { onProductClicked(product.productId, product.productImageUrl, uniqueKey) },
            onFavoriteToggle = { onFavoriteToggle(product.productId) },
            saleText = product.saleText,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}

/**
 * FOR YOU 탭 섹션
 */
@Composable
private fun MsBrandForYouTabSection(
    screenUniqueKey: String,
    products: List<GvProduct>,
    isLoading: Boolean,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Same key scheme as NEW ARRIVAL but tagged "_forYou_", so one product in both tabs gets
    // different keys.
    BrandTabGridColumn(
        items = products,
        isLoading = isLoading
    ) { index, product ->
        val uniqueKey = "${screenUniqueKey}${product.productId}_forYou_${index}"
        // GvProduct uses item-prefixed fields, mapped here onto the card's names. A blank
        // itemShopName becomes null through ifBlank, so the card is given null rather than an
        // empty or whitespace name.
        MsForYouProductCard(
            modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(
                index = index
            ),
            uniqueTransitionKey = uniqueKey,
            productName = product.itemTitle,
            isFavorite = product.isFavorite,
            price = product.itemPrice,
            shopName = product.itemShopName.ifBlank { null },
            productImageUrl = product.itemImageUrl,
            discountedPrice = product.itemSpecialPrice,
            discountRatio = product.itemPriceOffRate,
            isSoldOut = product.isSoldOut,
            onProductClicked = { onProductClicked(product.productId, product.itemImageUrl, uniqueKey) },
            onFavoriteToggle = { onFavoriteToggle(product.productId) },
            saleText = product.saleText,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}

/**
 * COORDINATE 탭 섹션
 */
@Composable
private fun MsBrandCoordinateTabSection(
    coordinateInfos: List<MsCoordinate.ExView>,
    screenUniqueKey: String,
    isLoading: Boolean,
    onFavoriteToggle: (String) -> Unit,
    onClick: (String, String) -> Unit,
) {
    // Unlike the two product tabs, this section reads the transition scopes from composition
    // locals. The scope parameters of BrandProductTabContentSection do not reach coordinate cards.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
    // First load with nothing to show: a centred paging spinner between two space9 gaps. Returning
    // here skips both the empty message and the grid.
    if (coordinateInfos.isEmpty() && isLoading) {
        Column {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space9)
            )
            MsPagingLoading(
                isVisible = true
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space9)
            )
        }
        return
    }
    // Reached only when not loading, so an empty list here means no results rather than data still
    // on the way.
    if (coordinateInfos.isEmpty()) {
        Column {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space9)
            )
            // The icon fills the width for centring, and size(56.sdp) then fixes its box, with
            // ContentScale.Fit keeping the whole image visible.
            Image(
                painter = painterResource(Res.drawable.icon_nodata),
                contentDescription = "no data",
                modifier = Modifier
                    .fillMaxWidth()
                    .size(56.sdp),
                contentScale = ContentScale.Fit
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space7)
            )
            // Kept to a single ellipsized line so a narrow screen cannot push the empty state
            // taller.
            Text(
                text = "コーディネートが見つかりませんでした",
                modifier = Modifier.fillMaxWidth(),
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 18.ssp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space9)
            )
        }
        return
    }

    // Here the list is non-empty. isLoading is still passed so the spinner under the grid shows
    // while further pages load. The key puts "_coordinate_" and separators around coordinateCode,
    // for example "brand_coordinate_C7_0".
    BrandTabGridColumn(
        items = coordinateInfos,
        isLoading = isLoading
    ) { index, coordinate ->
        val uniqueKey = "${screenUniqueKey}_coordinate_${coordinate.coordinateCode}_${index}"
        // favoriteState.value is read here to set the heart. The toggle reports only
        // coordinateCode, and onClick is passed through unwrapped, so the card itself supplies
        // both strings of the detail callback.
        MsBrandCoordinateCard(
            modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(
                index = index
            ),
            coordinate = coordinate,
            isFavorite = coordinate.favoriteState.value,
            onFavoriteClicked = { onFavoriteToggle(coordinate.coordinateCode) },
            uniqueCoordinateTransitionKey = uniqueKey,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onCoordinateDetailClicked = onClick
        )
    }
}

/**
 * Shared layout for all three tabs: a two-column grid followed by a paging spinner. The content
 * lambda gets each item with its position, which callers use in their transition keys.
 */
@Composable
private fun <T> BrandTabGridColumn(
    items: List<T>,
    isLoading: Boolean = false,
    content: @Composable ColumnScope.(index: Int, item: T) -> Unit,
) {
    Column {
        // Horizontal padding space6 sits outside the grid, the column gap is space3 and the row
        // gap space6. The caller's content lambda is handed straight to TcGridColumn.
        TcGridColumn(
            contentPadding = androidx.compose.foundation.layout.PaddingValues(
                horizontal = MsAppTheme.spaces.space6
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            items = items,
            columns = 2,
            content = content
        )
        // The spinner sits below the grid and depends only on isLoading, so it shows under
        // existing cards during paging. This component has no empty-state branch, so empty product
        // lists reach TcGridColumn as they are.
        MsPagingLoading(isVisible = isLoading)
    }
}
