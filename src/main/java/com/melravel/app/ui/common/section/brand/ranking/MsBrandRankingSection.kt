/*
 * Renders a brand page's ranking block: a title, a scrollable row of tag buttons, and then either
 * an empty-state caption or a three-column product grid with an optional expand button. The
 * selected tab index lives in a MutableState that the caller owns and passes in. Tapping a tag
 * writes the new index into that state first, then hands the chosen tag to onTagClicked, so the
 * caller is expected to supply the matching rankingProducts on a later composition. Each product
 * card gets a composed string key, and the shared-transition scopes are forwarded to the cards as
 * given.
 */
package com.melravel.app.ui.common.section.brand.ranking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.app.ui.common.button.segmented.MsScrollableSegmentedButtons
import com.melravel.app.ui.common.button.text.MsTextButton
import com.melravel.app.ui.common.card.product.brand.MsRankingProductCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.section.brand.MsBrandSectionTitle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.icon_nodata

/**
 * 品牌详情内「ランキング」区块：分段标签 + 商品卡片网格 + 底部「もっと見る」。
 *
 * 数据由调用方注入，组件仅负责展示与回调。
 *
 * @param screenUniqueKey 用于拼接商品卡片的 key
 * @param tagItems 分段標籤列表
 * @param onTagClicked 点击标签时回调（仅在索引合法时触发）
 * @param rankingProducts 当前 Tab 下展示的榜单商品
 * @param selectedRankingTabIndex 当前选中的 Tab 下标，由父层持有
 * @param showSeeMore 是否展示「もっと見る」按钮
 * @param onProductClicked 商品点击回调
 * @param onFavoriteToggle 收藏切换回调
 * @param onSeeMoreClicked 点击「もっと見る」时回调
 */
@Composable
fun MsBrandRankingSection(
    screenUniqueKey: String,
    tagItems: List<MsBrandRankingTagSelect> = emptyList(),
    onTagClicked: (MsBrandRankingTagSelect) -> Unit = {},
    rankingProducts: List<GvRankingProduct> = emptyList(),
    selectedRankingTabIndex: MutableState<Int>,
    onProductClicked: (productId: String, productImageUrl: String, rankNo: String) -> Unit,
    onFavoriteToggle: (productId: String) -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    showSeeMore: Boolean = false,
    onSeeMoreClicked: () -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MsBrandSectionTitle(
            title = "ランキング",
            modifier = Modifier.fillMaxWidth().padding(
                start = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space8,
                end = MsAppTheme.spaces.space6
            )
        )

        // The button labels are the tag labels in list order, so a button's index is also the
        // index into tagItems used by the click handler below.
        MsScrollableSegmentedButtons(
            modifier = Modifier.padding(vertical = 12.sdp),
            items = tagItems.map { it.label },
            selectedIndex = selectedRankingTabIndex.value,
            onItemClick = { index ->
                if (index >= 0 && index < tagItems.size) {
                    // The shared state is updated before the callback, so the highlight moves and
                    // the grid key below picks up the new tab even if the caller only reacts to
                    // onTagClicked.
                    selectedRankingTabIndex.value = index
                    onTagClicked(tagItems[index])
                }
            }
        )

        // An empty product list shows only the caption; the spacer and the See More button are
        // skipped in this case, even when showSeeMore is true.
        if (rankingProducts.isEmpty()) {
            NoRankingCaption()
        } else {

            // The grid hands each item's position and product to the lambda, and that position
            // feeds both the animation key and the fade-in modifier.
            TcGridColumn(
                contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space6),
                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
                items = rankingProducts,
                columns = 3
            ) { index, product ->
                val rankingCaptureGridKey =
                    screenUniqueKey +
                            product.productId +
                            "_ranking_" +
                            selectedRankingTabIndex.value +
                            "_" +
                            index
                // Keying by product id ties each card's remembered composition state to its
                // product rather than to its slot, so a reordered list keeps state with the right
                // product.
                key(product.productId) {
                    MsRankingProductCard(
                        modifier = Modifier
                            .fadeInOnFirstRenderUnlessDetailRestore(index = index),
                        animationKey = rankingCaptureGridKey,
                        productId = product.productId,
                        rankNo = product.rankNo,
                        productName = product.productName,
                        isFavorite = product.isFavorite,
                        price = product.price,
                        shopName = product.shopName,
                        productImageUrl = product.productImageUrl,
                        discountedPrice = product.discountedPrice,
                        discountRatio = product.discountRatio,
                        isSoldOut = product.isSoldOut,
                        onProductClicked = onProductClicked,
                        onFavoriteToggle = { onFavoriteToggle(product.productId) },
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                    )
                }
            }

            // This gap between the grid and the button stays even when showSeeMore is false.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MsAppTheme.spaces.space8)
            )

            // This is declared as a ColumnScope extension so it can use align inside the enclosing
            // Column.
            RankingSeeMoreButton(
                showSeeMore = showSeeMore,
                onSeeMoreClicked = onSeeMoreClicked
            )
        }
    }
}

/**
 * 底部「もっと見る」按钮，仅在 showSeeMore 为 true 时展示
 */
@Composable
private fun ColumnScope.RankingSeeMoreButton(
    showSeeMore: Boolean,
    onSeeMoreClicked: () -> Unit
) {
    // When showSeeMore is false, nothing is emitted and no space is reserved.
    if (showSeeMore) {
        MsTextButton(
            "もっと見る",
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            iconSize = 16.sdp,
            onClick = onSeeMoreClicked,
            leadingIcon = MsIcons.Down

        )
    }
}

/**
 * 空数据占位：图标 + 说明文案
 */
@Composable
private fun NoRankingCaption() {
    // The caption is not ColumnScope-bound, but it is only called inside the section's Column, so
    // its spacers, image and text stack vertically there, with space9 gaps above and below.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space9)
    )

    // Because fillMaxWidth comes first, the later size is limited by the full-width constraint,
    // giving a full-width box 56.sdp tall in which Fit scales the icon.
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

    // The message is held to one line and ellipsized, so on a narrow width it is cut short rather
    // than wrapped.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "ランキング情報が見つかりませんでした",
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
