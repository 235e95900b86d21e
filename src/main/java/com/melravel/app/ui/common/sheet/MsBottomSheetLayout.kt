/*
 * Lays out a shared selection bottom sheet with a fixed-height header, a divider, a scrolling body
 * that fills the leftover height, and an optional footer set off by its own divider. The body is a
 * lazy list when a lazy content lambda is passed, and a plain scrolling column otherwise. Both
 * bodies get the same horizontal padding, sheet over-scroll type, canLoad flag and onLoadMore
 * callback. A two-button footer panel and a themed divider are provided for callers to build the
 * footer with.
 */
package com.melravel.app.ui.common.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.scrollView.MsLazyColumnWithScrollbar
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType

/**
 * 공통 선택 바텀시트 레이아웃
 * 헤더/본문(스크롤)/하단 액션을 공통 포맷으로 제공
 */
@Composable
fun MsSelectionSheetLayout(
    title: String,
    canBack: Boolean = false,
    onBackClick: () -> Unit = {},
    centerContent: @Composable () -> Unit = {},
    lazyCenterContent: (LazyListScope.() -> Unit)? = null,
    lazyListState: LazyListState? = null,
    lazyCanBounce: Boolean = true,
    lazyShowScrollbar: Boolean = true,
    bottomContent: (@Composable () -> Unit)? = null,
    canLoad: Boolean = false,
    onLoadMore: () -> Unit = {}
) {
    // The 16.sdp bottom padding keeps the last child, either the footer or the body, off the
    // bottom edge of the sheet.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = 16.sdp
            )
    ) {
        // The header has a fixed height, so the body's share of the height changes only with the
        // sheet size and the footer.
        MsSheetHeader(
            modifier = Modifier
                .fillMaxWidth()
                .height(65.sdp),
            title = title,
            canBack = canBack,
            onBackClick = onBackClick
        )

        BottomSheetHorizontalDivider()

        // weight(1f) lets the body take only the height left after the header, dividers and footer
        // are measured, so long content scrolls instead of pushing the footer out of view.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // When lazyCenterContent is set, centerContent is never composed, even if the caller
            // also passed it.
            if (lazyCenterContent != null) {
                // If the caller passes no lazyListState, a state remembered here is used, so
                // scroll position survives recomposition but cannot be read from outside.
                // isLoading is always false.
                MsLazyColumnWithScrollbar(
                    contentPadding = PaddingValues(horizontal = 16.sdp),
                    listState = lazyListState ?: rememberLazyListState(),
                    scrollType = TcOverScrollType.SHEET,
                    canBounce = lazyCanBounce,
                    isLoading = false,
                    canLoad = canLoad,
                    showScrollbar = lazyShowScrollbar,
                    onLoadMore = onLoadMore,
                    content = lazyCenterContent
                )
            } else {
                // In this branch, lazyCanBounce and lazyShowScrollbar are not applied, and the
                // scrollbar is always shown.
                MsScrollColumn(
                    contentPadding = PaddingValues(horizontal = 16.sdp),
                    scrollState = rememberScrollState(),
                    scrollType = TcOverScrollType.SHEET,
                    isLoading = false,
                    canLoad = canLoad,
                    showScrollbar = true,
                    onLoadMore = onLoadMore
                ) {
                    centerContent()
                }
            }
        }

        // The footer and its divider appear only when bottomContent is non-null. The divider's
        // bottom padding spaces the footer away from the line.
        bottomContent?.let {
            BottomSheetHorizontalDivider(
                padding = PaddingValues(bottom = 16.sdp)
            )

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                it()
            }
        }
    }
}

@Composable
private fun MsSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    canBack: Boolean = false,
    onBackClick: () -> Unit = {}
) {
    // TopStart is only the default alignment, because both children set their own alignment.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The back target is shown only when canBack is true. Its 55 by 40 sdp hit area is larger
        // than the 25 sdp chevron inside it.
        if (canBack) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .height(40.sdp)
                    .width(55.sdp)
                    .tcClickable { onBackClick() },
                contentAlignment = Alignment.Center
            ) {
                TcIcon(
                    modifier = Modifier.size(25.sdp),
                    icon = MsIcons.Chevron.Left
                )
            }
        }

        // The title is centred on the full header width, so it stays in the same place whether or
        // not the back button is shown.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 27.ssp,
                color = MsAppTheme.colors.primitive.primary
            )
        )
    }
}

/**
 * 좌측 아웃라인 버튼, 우측 채움 버튼의 하단액션 프로바이더
 */
@Composable
fun MsSelectionSheetBottomPanel(
    modifier : Modifier = Modifier,
    leftButtonText: String,
    rightButtonText: String,
    onLeftButtonClicked: () -> Unit,
    onRightButtonClicked: () -> Unit
) {
    // The caller's modifier is chained after fillMaxWidth and the horizontal padding, so anything
    // it adds applies inside that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                PaddingValues(horizontal = 16.sdp)
            )
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(12.sdp),
        verticalAlignment = Alignment.Top
    ) {
        // The left outlined button has a fixed 96 sdp width. Both buttons are always enabled.
        MsOutlinedButton(
            modifier = Modifier.width(96.sdp),
            label = leftButtonText,
            enabled = true,
            onClick = onLeftButtonClicked
        )

        // weight(1f) gives the filled button all the row width left after the outlined button and
        // the 12 sdp gap.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            MsFilledButton(
                modifier = Modifier.fillMaxWidth(),
                label = rightButtonText,
                enabled = true,
                onClick = onRightButtonClicked
            )
        }
    }
}

/**
 * Bottom Sheet 내부 컨텐츠 구분선
 * MsAppTheme의 gray035 색상을 사용합니다.
 */
@Composable
fun BottomSheetHorizontalDivider(
    padding: PaddingValues = PaddingValues(),
) {
    // The padding is applied around the 1 dp line, so the default empty PaddingValues gives a
    // flush divider.
    HorizontalDivider(
        modifier = Modifier
            .padding(padding),
        thickness = 1.dp,
        color = MsAppTheme.colors.primitive.gray035
    )
}
