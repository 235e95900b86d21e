/*
 * Builds the brand detail body inside a caller's ColumnScope, stacking sections top to bottom and
 * reporting layout positions back to the caller. Three PositionAnker calls and the tab header's
 * onGloballyPositioned report offsets through callbacks, so the caller can drive anchored
 * scrolling and sticky headers. Click handlers are wrapped in remember keyed on base, and also on
 * brandDetail where they capture it, so they keep their identity across recompositions until those
 * inputs change. The ranking section's length is set by base.rankingDisplayCount, which the
 * see-more handler raises to 15.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.brand.constants.MsBrandSnsLinks
import com.melravel.app.modules.melravel.brand.uiObject.MsBeautyChildBrand
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.ui.common.carousel.TopMVCarousel
import com.melravel.app.ui.common.section.brand.BrandProductTabContentSection
import com.melravel.app.ui.common.section.brand.BrandProductTabHeader
import com.melravel.app.ui.common.section.brand.ranking.MsBrandRankingSection
import com.melravel.app.ui.components.screen.brandDetail.parts.BrandSnsButtonBlock
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.utils.layout.responsive.sdp

// Body of the brand detail screen's scrolling column: header, banners, ranking and product tab sections.
@Composable
fun ColumnScope.brandDetailBodyContent(
    // --- 스크롤 ---
    scrollPosition: (Float) -> Unit,
    topHeaderHeight: Float,
    // --- 브랜드 정보 ---
    brandDetail: MsBrandDetail,
    isLiked: Boolean,
    // --- 이벤트 ---
    onFavoriteClick: () -> Unit,
    base: BrandDetailComponent.Base,
    secondAnchorPosition: (Float) -> Unit,
    thirdAnchorPosition: (Float) -> Unit,
    scope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onHeightChanged: (Float, Int) -> Unit,
    isGlobalTabItemClick: Boolean,
    isInnerSticky: Boolean,
    songIndexState: MutableState<Int>,
) {
    // 스크롤 시작지점 배치
    PositionAnker(scrollPosition)

    // 헤더 높이만큼 위에 공간 확보
    Spacer(modifier = Modifier.height(topHeaderHeight.dp + MsAppTheme.spaces.space3))

    // 브랜드 이름 라벨
    BrandNameLabel(brandDetail.logoImageFallbackUrl)

    // Gap between the brand name label and the favorite button.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space6)
    )

    // 좋아요 버튼
    BrandFavoriteButton(isLiked, onFavoriteClick)

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space6)
    )

    // SNS 채널 버튼
    val snsButtonType = brandDetail.snsButtonType
    // Used for the fashion SNS path: the URL goes straight to the in-app browser, with no blank or
    // null check here.
    val onSnsLinkClick: (String) -> Unit = remember(base) {
        { url ->
            base.onLinkClicked(TcLinkType.InAppBrowser(url))
        }
    }
    // Used for the beauty SNS path: only the first brand in the list is used, so an empty list
    // does nothing.
    val onSnsClick: (MsBrandSnsLinks.SnsType, List<MsBeautyChildBrand>) -> Unit = remember(base) {
        { snsType, brands ->
            // 선택된 브랜드 중 첫 번째 브랜드의 SNS URL 사용
            val firstBrand = brands.firstOrNull()
            // Each nullable step ends the chain silently: no brand, no SNS entry for its code, or
            // no URL for the type. A blank URL is also ignored.
            firstBrand?.let { brand ->
                MsBrandSnsLinks.getBrandSns(brand.code)?.getUrl(snsType)?.let { url ->
                    if (url.isNotBlank()) {
                        base.onLinkClicked(TcLinkType.InAppBrowser(url))
                    }
                }
            }
        }
    }
    // The block gets both handlers alongside snsButtonType.
    BrandSnsButtonBlock(
        snsButtonType = snsButtonType,
        onFashionSnsLinkClicked = onSnsLinkClick,
        onBeautySnsIconClicked = onSnsClick
    )

    // 두번째 위치 스크롤 간격
    PositionAnker(secondAnchorPosition)

    // Topic banners come straight from brandDetail; the carousel receives the list as is.
    val bannerList = brandDetail.topicsBanners

    // The Ref wrappers hold base as their only input, so keying remember on base alone is enough
    // to keep them current.
    val bannerClick = remember(base) { BrandDetailBodyTopicsContentRef(base) }

    val bannerMoreClick = remember(base) { BrandDetailBodyTopicsRef(base) }

    // Banner Carousel
    TopMVCarousel(
        contents = bannerList,
        onContentClicked = bannerClick,
        onTopicsClicked = bannerMoreClick
    )

    // Wider gap before the third anchor, so that anchor's offset sits below this space.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space10)
    )

    // 세번째 위치 스크롤 지점
    PositionAnker(thirdAnchorPosition)

    // 필터 스크롤 섹션
    val onTypeSelected = remember(base, brandDetail) {
        { typeCode: String ->
            brandDetailTypeSelected(base, brandDetail, typeCode)
        }
    }

    // Keyed on brandDetail as well as base, because the lambda passes brandDetail on; keying on
    // base alone would keep a stale detail object after new data arrives.
    val onCategorySelected = remember(base, brandDetail) {
        { parentCategoryId: String ->
            brandDetailCategorySelected(base, brandDetail, parentCategoryId)
        }
    }

    // Only forwards the brand code to base, so base is the only key needed.
    val onBrandSelected = remember(base) {
        { brandCode: String ->
            base.onBrandSelected(brandCode)
        }
    }

    FilterScrollSection(
        brandDetail,
        onTypeSelected,
        onCategorySelected,
        onBrandSelected
    )

    // Read inside base's receiver scope; the same value is passed to both product sections as
    // screenUniqueKey.
    val screenHeight = with(base) { screenUniqueKey }

    val rankingTagList = brandDetail.rankingTagItems

    val onRankingTabSelect = remember(base) { BrandDetailBodyRankingTagRef(base) }

    // take caps the list at the current count. For example, 30 products with a count of 5 gives
    // the first 5, while 3 products with a count of 15 gives all 3.
    val rankingList = brandDetail.rankingProducts.take(base.rankingDisplayCount.value)

    val rankingSelectIndex = base.selectedRankingTabIndex

    val onRankingChoiceClick = remember(base) { BrandDetailBodyProductDetailRowRef(base) }

    val onRankingMoreClick = remember(base) { BrandDetailBodyRowFavoriteProductToggleRef(base) }

    // Expansion is one-way: nothing in this code lowers the count again.
    val onRankingExpand = remember(base) {
        {
            base.rankingDisplayCount.value = 15
        }
    }

    // For example, a count of 5 shows see-more, and after one click the count becomes 15 and the
    // button is hidden. A starting count of 15 or more never shows it.
    val rankingExpandable = base.rankingDisplayCount.value < 15

    MsBrandRankingSection(
        screenUniqueKey = screenHeight,
        tagItems = rankingTagList,
        onTagClicked = onRankingTabSelect,
        rankingProducts = rankingList,
        selectedRankingTabIndex = rankingSelectIndex,
        onProductClicked = onRankingChoiceClick,
        onFavoriteToggle = onRankingMoreClick,
        sharedTransitionScope = scope,
        animatedVisibilityScope = animatedVisibilityScope,
        showSeeMore = rankingExpandable,
        onSeeMoreClicked = onRankingExpand
    )

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space8)
    )

    // -------------- Product Content -------------

    // 탭 헤더의 위치와 높이를 상위로 전달
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                val offset = coordinates.positionInParent().y
                // The offset is the header's y position in pixels within its parent, and the
                // height is its pixel height. Both are sent again whenever the global position
                // changes, including while scrolling.
                onHeightChanged(offset, coordinates.size.height)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The header's selected tab comes from base.selectedTabIndex, while the content below
        // takes its index from songIndexState.
        BrandProductTabHeader(
            shouldShowCoordinate = isGlobalTabItemClick,
            selectedTabIndex = base.selectedTabIndex, // 현재 활성화된 인덱스 전달
            includeBottomSpacer = false
        )
    }

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(MsAppTheme.spaces.space5)
    )

    // Tab에 대한 아이템 처리
    Column(
        modifier = Modifier.padding(bottom = 200.sdp)
    ) {
        // Reads the same key as the ranking section, so both sections share one screenUniqueKey.
        val screenHeight = with(base) { screenUniqueKey }
        val newArrivalItems = brandDetail.newArrivalProducts
        val forYouItems = brandDetail.forYouProducts
        val coordinateItems = brandDetail.coordinateInfos
        // Reading the state's value here makes this block recompose whenever songIndexState
        // changes.
        val styleCurrentIndex = songIndexState.value
        val onNewArrivalClick = remember(base) { BrandDetailBodyProductDetailRef(base) }
        // Despite its name, this handler is passed as the favorite toggle for products.
        val onNewArrivalMoreClick = remember(base) { BrandDetailBodyFavoriteProductToggleRef(base) }
        // Passed as the favorite toggle for coordinates, not as a detail click.
        val onCoordinateClick = remember(base) { BrandDetailBodyFavoriteCoordinateToggleRef(base) }
        // Passed as the coordinate detail click handler.
        val onForYouClick = remember(base) { BrandDetailBodyCoordinateDetailRef(base) }

        // isInnerSticky is passed as isLoading, and isGlobalTabItemClick controls
        // shouldShowCoordinate here just as it does in the header.
        BrandProductTabContentSection(
            screenUniqueKey = screenHeight,
            shouldShowCoordinate = isGlobalTabItemClick,
            newArrivalProducts = newArrivalItems,
            forYouProducts = forYouItems,
            coordinateInfos = coordinateItems,
            isLoading = isInnerSticky,
            selectedTabIndex = styleCurrentIndex,
            onProductClicked = onNewArrivalClick,
            onFavoriteToggle = onNewArrivalMoreClick,
            onCoordinateDetailClicked = onForYouClick,
            onFavoriteCoordinateToggle = onCoordinateClick,
            sharedTransitionScope = scope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}
