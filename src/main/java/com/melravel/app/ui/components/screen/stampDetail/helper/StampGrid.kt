/*
 * Draws a stamp sheet's detail as a grid of stamp slots, plus a small bordered "N枚目" count badge.
 * StampGrid splits the slot indices 0 until maxStampCount into rows of StampColumnCount, and turns
 * each index into a StampItem that stacks a StampMark above a date label. A slot counts as stamped
 * when histories has an entry at the same index. A stamped slot shows a clickable image, cycled
 * from stampImageUrls, or a logo fallback. An empty slot shows a numbered circle, or a stamp icon
 * if it is the sheet's final slot. The date label is always composed, so stamped and empty slots
 * keep the same height.
 */
package com.melravel.app.ui.components.screen.stampDetail.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetHistory
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.displayDateLabel
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.image.MsImageLogoFallback
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 스탬프 그리드 (한 줄에 StampColumnCount 개씩 표시)
 */
@Composable
fun StampGrid(
    detail: MsStampSheetDetail,
    onStampedHistoryClicked: (MsStampSheetHistory) -> Unit
) {
    // coerceAtLeast(0) turns a negative count into an empty range, so no rows are drawn. For
    // example, maxStampCount 10 gives the rows [0,1,2,3], [4,5,6,7] and [8,9].
    val rows = (0 until detail.maxStampCount.coerceAtLeast(0)).chunked(StampColumnCount)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isLast is true only for the sheet's final index, not for the last item of each
                // row. Because getOrNull is used, a histories list shorter than the slot count
                // leaves the later slots empty, and entries past maxStampCount are never shown.
                row.forEach { index ->
                    StampItem(
                        modifier = Modifier.weight(1f),
                        index = index,
                        isLast = index == detail.maxStampCount - 1,
                        imageUrl = detail.stampedImageUrl(index),
                        history = detail.histories.getOrNull(index),
                        onStampedHistoryClicked = onStampedHistoryClicked
                    )
                }

                // 마지막 줄의 빈 칸을 채운다.
                repeat(StampColumnCount - row.size) {
                    // Each filler has the same weight as a slot, so a short last row keeps
                    // quarter-width slots. For example, a row of 2 gets 2 Spacers, and its stamps
                    // line up with the columns above.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * 스탬프 한 칸 (마크 + 날짜 레이블)
 */
@Composable
private fun StampItem(
    modifier: Modifier = Modifier,
    index: Int,
    isLast: Boolean,
    imageUrl: String?,
    history: MsStampSheetHistory?,
    onStampedHistoryClicked: (MsStampSheetHistory) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The mark and the label both get the same history, so a slot's circle and its date always
        // agree on whether it is stamped.
        StampMark(
            index = index,
            isLast = isLast,
            imageUrl = imageUrl,
            history = history,
            onStampedHistoryClicked = onStampedHistoryClicked
        )

        Spacer(modifier = Modifier.height(2.dp))

        StampHistoryDateLabel(
            imageUrl = imageUrl,
            history = history
        )
    }
}

/**
 * 스탬프 마크 (이력이 없으면 플레이스홀더)
 */
@Composable
private fun StampMark(
    index: Int,
    isLast: Boolean,
    imageUrl: String?,
    history: MsStampSheetHistory?,
    onStampedHistoryClicked: (MsStampSheetHistory) -> Unit
) {
    // The outer box fills the column width at a fixed circle height, so the placeholder and
    // stamped variants take the same space and sit centered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(StampCircleSize),
        contentAlignment = Alignment.Center
    ) {
        if (history == null) {
            StampPlaceholder(
                index = index,
                isLast = isLast
            )
        } else {
            // The click callback receives the exact history entry at this slot's index.
            Box(
                modifier = Modifier
                    .size(StampCircleSize)
                    .clip(CircleShape)
                    .tcClickable(onClick = { onStampedHistoryClicked(history) }),
                contentAlignment = Alignment.Center
            ) {
                // imageUrl is null here even though a history exists only when stampImageUrls is
                // empty (see stampedImageUrl), and then the logo fallback is shown instead.
                if (imageUrl == null) {
                    MsImageLogoFallback(
                        modifier = Modifier.size(StampCircleSize)
                    )
                } else {
                    MsImage(
                        imageUrl,
                        modifier = Modifier.size(StampCircleSize),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * 스탬프 날짜 레이블 (이력이 없으면 투명한 자리 텍스트)
 */
@Composable
private fun StampHistoryDateLabel(
    imageUrl: String?,
    history: MsStampSheetHistory?
) {
    // For an empty slot, the placeholder date string is drawn in Color.Transparent, so it reserves
    // the same line as a real date and keeps rows aligned. The unbounded width, one line and
    // Visible overflow let a date run wider than its quarter-width column instead of wrapping or
    // being cut off.
    Text(
        text = history?.displayDateLabel ?: StampHistoryLabelPlaceholderText,
        modifier = Modifier.wrapContentWidth(unbounded = true),
        style = defaultTcTextStyle(
            color = if (history != null) MsAppTheme.colors.primitive.textPrimary else Color.Transparent,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = 10.ssp
        ),
        maxLines = 1,
        overflow = TextOverflow.Visible
    )
}

/**
 * 스탬프 목록 텍스트
 */
@Composable
fun StampCountLabel(
    modifier: Modifier = Modifier,
    pageCount: Int
) {
    // The badge is 20dp tall and at least 20dp wide. The frame uses matchParentSize, so the text
    // alone sets the width and the frame stretches behind it.
    Box(
        modifier = modifier
            .height(20.dp)
            .defaultMinSize(minWidth = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // "N枚目" 형태로 표기한다.
        StampCountLabelFrame(
            modifier = Modifier.matchParentSize()
        )

        // For example, pageCount 3 is shown as "3枚目".
        StampCountLabelText(
            text = "${pageCount}枚目"
        )
    }
}

/**
 * 스탬프 그리드 한 줄의 칸 수
 */
private const val StampColumnCount = 4

/**
 * 스탬프 수 레이블 모양
 */
private val StampCountLabelShape = RoundedCornerShape(4.dp)

/**
 * 스탬프 히스토리 라벨 자리 텍스트
 */
private const val StampHistoryLabelPlaceholderText = "2000.10.10"

/**
 * 스탬프 레이블 텍스트
 */
@Composable
private fun StampCountLabelText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 4.dp),
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.black,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.SemiBold,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.72.ssp,
            lineHeight = MsAppTheme.typography.fontSize.small2,
            textAlign = TextAlign.Center
        ),
        maxLines = 1
    )
}

/**
 * 스탬프 레이블 프레임
 */
@Composable
private fun StampCountLabelFrame(modifier: Modifier = Modifier) {
    // One shape is used for both clip and border, so the border follows the same rounded corners
    // as the background.
    val shape = StampCountLabelShape

    Box(
        modifier = modifier
            .clip(shape)
            .background(getStampCountLabelBackgroundColor())
            .border(
                width = 1.dp,
                color = getStampCountLabelContentColor(),
                shape = shape
            )
    )
}

/**
 * 해당 칸에 찍힌 스탬프 이미지 URL (이력이 없거나 이미지가 없으면 null)
 */
private fun MsStampSheetDetail.stampedImageUrl(index: Int): String? {
    // A slot gets an image only if a history exists at its index. Without this check, unstamped
    // slots would also get URLs.
    if (histories.getOrNull(index) == null) return null
    // An empty list returns null here, which also keeps the modulo below from dividing by zero.
    if (stampImageUrls.isEmpty()) return null
    // The modulo reuses the images in a cycle. For example, with 3 URLs, index 4 takes
    // stampImageUrls[1] and index 6 takes stampImageUrls[0].
    return stampImageUrls[index % stampImageUrls.size]
}

/**
 * 스탬프 레이블 배경 색상
 */
private fun getStampCountLabelBackgroundColor(): Color {
    // The background is linen100 at half alpha, so what lies under the badge partly shows through.
    return MsAppTheme.colors.primitive.linen100.copy(alpha = 0.5f)
}

/**
 * 스탬프 레이블 컨텐츠 색상
 */
private fun getStampCountLabelContentColor(): Color {
    return MsAppTheme.colors.primitive.gray800
}

/**
 * 스탬프 마크 한 칸의 원 크기
 */
private val StampCircleSize = 56.dp

/**
 * 아직 찍히지 않은 스탬프 칸: 원 테두리 안에 칸 번호를 표시하고, 마지막 칸에는 스탬프 아이콘을 표시한다.
 */
@Composable
private fun StampPlaceholder(
    index: Int,
    isLast: Boolean
) {
    // Size, clip and circular border match a stamped mark's 56dp circle, so slots keep the same
    // size before and after stamping.
    Box(
        modifier = Modifier
            .size(StampCircleSize)
            .clip(CircleShape)
            .background(MsAppTheme.colors.primitive.white)
            .border(1.dp, MsAppTheme.colors.primitive.horizontalDivider, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // This check comes before numbering, so the final slot shows the icon instead of its
        // number. For example, with maxStampCount 10, index 9 shows the icon and index 0 shows
        // "1".
        if (isLast) {
            TcIcon(
                icon = MsIcons.Stamp,
                tint = MsAppTheme.colors.primitive.charcoal600
            )
        } else {
            // Slot numbers start at 1.
            Text(
                text = "${index + 1}",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.charcoal600,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
