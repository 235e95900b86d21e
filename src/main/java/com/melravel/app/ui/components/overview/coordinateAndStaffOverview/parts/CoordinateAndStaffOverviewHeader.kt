/*
 * Draws the search headers for the coordinate and staff find pages. Each header collects its page
 * component's state flow, so it recomposes on every emission. Only the Stable state supplies
 * ranking tags and the total count; any other state falls back to an empty tag list and a count of
 * 0. Filter, refine and sort taps go to the shared overview component's sheet openers, while
 * ranking-tag taps go to the page component. Both headers show the count through
 * SearchResultCount, and only the coordinate header adds the ranking-tag bubble.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview.parts

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.app.ui.common.button.base.MsFilterButton
import com.melravel.app.ui.common.button.bubble.MsBubble
import com.melravel.app.ui.common.button.circle.MsRefineButton
import com.melravel.app.ui.common.button.tag.MsGrayTagButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.page.findCoordinatePage.FindCoordinatePageComponent
import com.melravel.app.ui.components.page.findStaff.FindStaffPageComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.scrollView.TcScrollRow
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun FindCoordinateHeader(
    component: CoordinateAndStaffOverviewComponent.Base,
    pageComponent: FindCoordinatePageComponent.Base,
) {
    // collectAsState subscribes to the page's state flow, so a new emission recomposes the whole
    // header.
    val uiState = pageComponent.state.collectAsState().value
    // Any non-Stable state yields an empty list, and CoordinateRankingTagRow then draws nothing.
    val rankingTags = (uiState as? CoordinatesState.Stable)?.rankingTags ?: emptyList()
    // Outside Stable the count shows 0, so the label reads 検索結果：0件 rather than disappearing.
    val totalCount = (uiState as? CoordinatesState.Stable)?.totalCount ?: 0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space0,
                bottom = MsAppTheme.spaces.space3,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- ランキングタグ ---
        CoordinateRankingTagRow(
            tags = rankingTags,
            onTagClicked = pageComponent::onRankingTagSelected,
        )
        // This spacer is drawn even when the tag row returns early, so the space4 gap above the
        // buttons stays when there are no tags.
        Spacer(Modifier.height(MsAppTheme.spaces.space4))

        // ブランドボタンと絞り込みボタンを横並びで表示する。
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween pushes the brand filter button to the start edge and the refine button
            // to the end edge.
            MsFilterButton(
                label = "ブランド",
                onClick = { component.onOpenCoordinateBrandSheet() },
            )

            MsRefineButton(
                onClick = { component.onRefineSearchClicked() },
            )
        }
        Spacer(Modifier.height(MsAppTheme.spaces.space3))

        // --- 検索結果件数
        SearchResultCount(count = totalCount)
    }
}

/**
 * Unlike the coordinate header, this one has no ranking tags and no bottom padding, and it spaces
 * its children with space3 from spacedBy rather than with Spacers.
 */
@Composable
fun FindStaffHeader(
    component: CoordinateAndStaffOverviewComponent.Base,
    pageComponent: FindStaffPageComponent.Base,
) {
    val uiState = pageComponent.state.collectAsState().value
    val totalCount = (uiState as? FindStaffsState.Stable)?.totalCount ?: 0
    // The sort key is read as a plain property of the page component, separate from the collected
    // uiState. Its label is what the sort button shows.
    val currentSortKey = pageComponent.currentSortKey

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space4,
            ),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        horizontalAlignment = Alignment.Start
    ) {
        // ブランド / 身長フィルター。
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            verticalAlignment = Alignment.Top
        ) {
            MsFilterButton(
                label = "ブランド",
                onClick = { component.onOpenStaffBrandSheet() },
            )

            MsFilterButton(
                label = "身長",
                onClick = { component.onOpenStaffHeightSheet() },
            )
        }

        // The count takes weight(1f), which consumes the leftover width and pushes the sort button
        // to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 検索結果件数。
            SearchResultCount(
                modifier = Modifier.weight(1f),
                count = totalCount,
            )

            // Padding comes first in this chain, so the space3 margin sits outside whatever area
            // tcClickable wraps.
            val sortButtonModifier = Modifier
                .padding(MsAppTheme.spaces.space3)
                .tcClickable(
                    onClick = { component.onOpenStaffSortSheet() },
                )

            // The icon and the current sort label sit side by side as one tappable unit that opens
            // the staff sort sheet.
            Row(
                modifier = sortButtonModifier,
                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space1),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TcIcon(
                    modifier = Modifier.size(24.sdp),
                    icon = MsIcons.Arrow.Turn.Black,
                )
                Text(
                    text = currentSortKey.label,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        letterSpacing = 0.48.sp,
                        lineHeight = 16.8.ssp,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }

    }
}

/**
 * ランキングタグを吹き出し内の横スクロール行で表示する（最大 10 件）。
 */
@Composable
private fun ColumnScope.CoordinateRankingTagRow(
    tags: List<String>,
    onTagClicked: (String) -> Unit
) {

    // With no tags the bubble itself is skipped, not just left empty.
    if (tags.isEmpty()) return

    // Start and end padding are zero so the scroll row reaches the bubble's edges. The 12.sdp
    // spacer inside the row supplies the visible inset instead.
    MsBubble(
        cornerRadius = 12.sdp,
        arrowHeight = 10.sdp,
        arrowWidth = 6.sdp,
        arrowPosition = 0.067f,
        startPadding = 0.sdp,
        endPadding = 0.sdp,
        topPadding = 8.sdp,
        bottomPadding = 8.sdp
    ) {

        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // The scroll position is remembered without keys, so it is kept across recompositions
            // even when the tag list changes.
            val scrollState = rememberScrollState()
            TcScrollRow(
                modifier = Modifier.fillMaxWidth(),
                scrollState = scrollState
            ) {
                // タグの表示開始位置を 左右 一致
                Spacer(Modifier.width(12.sdp))
                // Only the first 10 tags are shown. For example, 14 tags show tags 1 to 10, and 3
                // tags show all 3. Each tag, including the last, is followed by a space2 spacer.
                tags.take(10).forEach { tag ->

                    MsGrayTagButton(text = tag, onClick = { onTagClicked(tag) })
                    Spacer(Modifier.width(MsAppTheme.spaces.space2))
                }
            }
        }
    }
}

/**
 * 現在の検索結果件数を共通の表示スタイルで出すためのパーツ。
 */
@Composable
private fun SearchResultCount(modifier: Modifier = Modifier, count: Int) {
    // The modifier parameter lets the staff header give this row weight(1f); the coordinate header
    // uses the default.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // "検索結果" と "件" で共通のスタイル
        val sameStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
            letterSpacing = 0.4.sp,
            lineHeight = 14.ssp
        )
        // The four Texts read as 検索結果：N件; a count of 25 gives 検索結果：25件. The label, colon and unit
        // share sameStyle, with only the colon switched to NotoSans. The number uses its own
        // larger Jost style with a 7.8.ssp line height and Bottom line-height alignment.
        Text(
            text = "検索結果", style = sameStyle
        )

        // 区切りの "：" だけ NotoSans で
        Text(
            text = "：", style = sameStyle.copy(
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            ),
        )

        // 検索結果件数 数
        Text(
            text = count.toString(), style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small3,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 7.8.ssp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Bottom,
                    trim = LineHeightStyle.Trim.None
                ),
            )
        )

        // 単位 "件"
        Text(
            text = "件", style = sameStyle
        )
    }
}
