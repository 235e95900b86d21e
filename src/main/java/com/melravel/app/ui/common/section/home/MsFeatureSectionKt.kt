/*
 * Renders the home screen's feature block: a section title, a looping, auto-paging carousel of
 * square feature images, and a button to see more. The caller owns the data and navigation.
 * Tapping an image reports its image and link URLs through onFeatureClick, and the button calls
 * onMoreClick. Page width is derived from the measured width, and nothing is drawn when the list
 * is empty.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.app.modules.melravel.home.uiObject.MsFeatureItemInfo
import com.melravel.app.ui.common.button.base.MsSecondaryButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.pager.TcCarousel
import com.melravel.libs.ui.component.pager.rememberTcPagerState
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * ## MsFeatureSection - 특집 섹션
 *
 * 홈 화면의 특집 배너 영역
 * 여러 특집 이미지를 가로 페이저로 보여줌
 *
 * ```
 * ┌─────────────────────────────────────────────────────┐
 * │  특집                                    [FEATURE]   │
 * ├─────────────────────────────────────────────────────┤
 * │  MsHomeSectionTitle 컴포넌트 사용                   │
 * └─────────────────────────────────────────────────────┘
 *
 * ┌─────────────────────────────────────────────────────┐
 * │  ┌─────────────────────┐  ┌─────────────────────┐  │
 * │  │                     │  │                     │  │
 * │  │      이미지 1       │  │      이미지 2       │  │
 * │  │     (정사각형)       │  │     (클릭 가능)     │  │
 * │  │                     │  │                     │  │
 * │  └─────────────────────┘  └─────────────────────┘  │
 * │  ○ ○ ● ○ ○                   (페이저 인디케이터)   │
 * ├─────────────────────────────────────────────────────┤
 * │  [もっとみる 🔗]              (secondary 버튼)       │
 * └─────────────────────────────────────────────────────┘
 * ```
 *
 * TcCarousel 사용
 *
 * @param features 특집 아이템 리스트
 * @param onFeatureClick 특집 클릭 콜백 (imageUrl: String, linkUrl: String) -> Unit
 * @param onMoreClick 더보기 버튼 클릭 콜백
 */
@Composable
fun MsFeatureSection(
    features: List<MsFeatureItemInfo>,
    onFeatureClick: (imageUrl: String, linkUrl: String) -> Unit,
    onMoreClick: () -> Unit,
) {
    // An empty list returns before any layout, so no title, carousel or button appears, and the
    // pager is never built with a size of 0 for features[pageIndex] to index into.
    if (features.isEmpty()) {
        return
    }

    // The background is white at half opacity, so whatever lies behind the section shows through.
    Column(
        modifier = Modifier
            .background(
                color = MsAppTheme.colors.primitive.white.copy(
                    alpha = 0.5f
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MsHomeSectionTitle(
            title = "特集",
            subTitle = "FEATURE",
        )

        // BoxWithConstraints supplies maxWidth, the width actually given to this section, which
        // the page size below depends on.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth()
        ) {

            // Each page is four space6 narrower than the box. For example, with a maxWidth of
            // 360dp and a space6 of 12dp, a page is 312dp wide. Centred snapping leaves 24dp on
            // each side, and after 12dp of page spacing, 12dp of each neighbouring page stays
            // visible.
            val calcFeatureItemMaxWidth = maxWidth - (MsAppTheme.spaces.space6 * 4)

            // The content lambda indexes features with pageIndex directly, so it relies on the
            // carousel returning indices within 0 until features.size, even while looping.
            TcCarousel(
                modifier = Modifier.fillMaxWidth(),
                pagerState = rememberTcPagerState(
                    size = features.size,
                    canLoop = true,
                    canAutoPaging = true,
                ),
                pageSize = PageSize.Fixed(
                    pageSize = calcFeatureItemMaxWidth
                ),
                snapPosition = SnapPosition.Center,
                pageSpacing = MsAppTheme.spaces.space6,
                indicator = ComposableSingletonsMsFeatureSectionKt.featureIndicator,
            ) { pageIndex ->
                val info = features[pageIndex]

                // The image fills the page width and is kept square by aspectRatio(1f). Clip comes
                // before tcClickable, so anything tcClickable draws is clipped to the small shape
                // too.
                MsImage(
                    url = info.imageUrl,
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(
                            shape = MsAppTheme.shapes.small
                        )
                        .tcClickable(
                            onClick = remember(onFeatureClick, info) {
                                {
                                    // The handler is remembered per onFeatureClick and info, so it
                                    // is rebuilt only when the callback or the page's item
                                    // changes. It passes imageUrl first, then linkUrl, in the
                                    // callback's parameter order.
                                    onFeatureClick(
                                        info.imageUrl,
                                        info.linkUrl
                                    )
                                }
                            }
                        ),
                )
            }

        } // BoxWithConstraints

        // The more button sits below the carousel, aligned to the start, with its own side padding
        // of space12.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    top = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space10
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A click goes straight to onMoreClick without touching any state here.
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClick,
            )
        }

    }

}
