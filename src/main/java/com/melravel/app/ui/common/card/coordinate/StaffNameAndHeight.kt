/*
 * Lays out a staff name followed by a "/" and "<height>cm" suffix, and chooses between one row and
 * a wrapped form. SubcomposeLayout measures the suffix first, so the name only gets the width that
 * is left beside it. A TextMeasurer checks whether the name fits on that one row. If it fits, or
 * only one line is allowed, fitNameToSingleLine shortens the name with "..." as needed and places
 * it in one row with the suffix. Otherwise the leading lines of the name use the full width, and
 * the rest shares a bottom row with the suffix; visibleWidth sizes the layout to the drawn text.
 */
package com.melravel.app.ui.common.card.coordinate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlin.math.ceil

/**
 * 캐스트 이름/키
 * - 이름이 한 줄에 들어가는 정상 케이스에서는 이름과 높이를 같은 높이로 배치
 * - 이름이 공간에 비해 너무 길 때만 [[Line 1], [Line 2/170cm]]처럼 꺾어서 표시
 */
@Composable
fun StaffNameAndHeight(
    staffName: String,
    height: Int,
    nameFontSize: TextUnit = MsAppTheme.typography.fontSize.small2,
    nameLineHeight: TextUnit = 16.8.ssp,
    nameLetterSpacing: TextUnit = 0.48.ssp,
    heightFontSize: TextUnit = MsAppTheme.typography.fontSize.medium,
    heightLineHeight: TextUnit = 14.ssp,
    staffNameFontFamily: FontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
    staffNameMaxLines: Int = 1, // 이름은 기본적으로 1줄을 사용하며 1 이상으로 제한
) {
    // Values below 1 become 1. The wrapped path is only reached when this is at least 2, so
    // firstLineMaxLines there is at least 1 and getLineEnd never gets index -1.
    val safeStaffNameMaxLines = staffNameMaxLines.coerceAtLeast(1)
    val nameTextStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = nameFontSize,
        fontWeight = FontWeight(400),
        fontFamily = staffNameFontFamily,
        letterSpacing = nameLetterSpacing,
        lineHeight = nameLineHeight,
    )

    val heightTextStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = heightFontSize,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        lineHeight = heightLineHeight,
    )

    // For example, a height of 170 gives "170cm".
    val heightValue = "${height}cm"
    val textMeasurer = rememberTextMeasurer()

    SubcomposeLayout { constraints ->
        val containerWidth = constraints.maxWidth

        // The suffix is measured with unbounded Constraints, so it is never squeezed, and its full
        // width is reserved before the name is fitted.
        val suffixPlaceables = subcompose("suffix") {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "/",
                    modifier = Modifier.padding(horizontal = 1.dp),
                    style = nameTextStyle
                )

                Text(
                    text = heightValue,
                    style = heightTextStyle
                )
            }
        }.map { measurable ->
            measurable.measure(Constraints())
        }

        val suffixWidth = suffixPlaceables.sumOf { it.width }
        val suffixHeight = suffixPlaceables.maxOfOrNull { it.height } ?: 0
        // For example, a 200px container and a 60px suffix leave 140px for the name. If the suffix
        // is wider than the container, this becomes 0.
        val availableWidth = (containerWidth - suffixWidth).coerceAtLeast(0)

        // This probe uses one line with clipping, so hasVisualOverflow is true exactly when the
        // name is wider than availableWidth.
        val singleLineCheck = textMeasurer.measure(
            text = AnnotatedString(staffName),
            style = nameTextStyle,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            constraints = Constraints(maxWidth = availableWidth)
        )

        val nameNeedsWrap = singleLineCheck.hasVisualOverflow

        // When only one line is allowed, a name that is too long is shortened with an ellipsis
        // instead of wrapping.
        if (!nameNeedsWrap || safeStaffNameMaxLines == 1) {
            val singleLineName = fitNameToSingleLine(
                text = staffName,
                maxWidth = availableWidth,
                style = nameTextStyle,
                textMeasurer = textMeasurer
            )

            // The fitted text is empty when the name is empty, there is no room, or "..." alone
            // does not fit. In that case no Text is composed, and the suffix starts at x = 0.
            val namePlaceable = if (singleLineName.text.isEmpty()) {
                null
            } else {
                subcompose("singleLineName") {
                    Text(
                        text = singleLineName.text,
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        style = nameTextStyle
                    )
                }.map {
                    it.measure(Constraints(maxWidth = availableWidth))
                }
            }

            val rowHeight = maxOf(singleLineName.height, suffixHeight)
            val layoutWidth = (singleLineName.width + suffixWidth).coerceAtMost(containerWidth)

            // Returning here exits the measure lambda, so the wrapped path below runs only for a
            // name that overflows while more than one line is allowed.
            return@SubcomposeLayout layout(layoutWidth, rowHeight) {
                namePlaceable?.forEach { placeable ->
                    placeable.place(
                        x = 0,
                        y = (rowHeight - placeable.height) / 2
                    )
                }

                // The suffix starts at the fitted name's visible width, not at its placeable
                // width, so it sits right after the last glyph.
                var rowX = singleLineName.width
                suffixPlaceables.forEach { placeable ->
                    placeable.place(
                        x = rowX,
                        y = (rowHeight - placeable.height) / 2
                    )
                    rowX += placeable.width
                }
            }
        }

        // The whole name is laid out at full container width with no line limit, only to find
        // where its lines break.
        val fullNameLayout = textMeasurer.measure(
            text = AnnotatedString(staffName),
            style = nameTextStyle,
            constraints = Constraints(maxWidth = containerWidth)
        )

        // The last allowed line is kept for the tail row shared with the suffix. For example,
        // staffNameMaxLines 3 leaves 2 head lines.
        val firstLineMaxLines = safeStaffNameMaxLines - 1
        // The name may overflow the narrower suffix row yet still fit in the head lines at full
        // width. Then all of it becomes the head, and the tail row holds only the suffix.
        val firstLineValue = if (fullNameLayout.lineCount <= firstLineMaxLines) {
            staffName
        } else {
            // With visibleEnd = true, trailing whitespace at the break is not counted, so that
            // whitespace starts remainingName instead. The coerceIn keeps the substring bounds
            // valid.
            val firstLineEnd = fullNameLayout.getLineEnd(
                lineIndex = firstLineMaxLines - 1,
                visibleEnd = true
            ).coerceIn(0, staffName.length)

            staffName.substring(0, firstLineEnd)
        }

        val remainingName = staffName.substring(firstLineValue.length)

        // The head is measured again on its own to get its height and visible width for sizing the
        // layout.
        val firstLineLayout = if (firstLineValue.isEmpty()) {
            null
        } else {
            textMeasurer.measure(
                text = AnnotatedString(firstLineValue),
                style = nameTextStyle,
                overflow = TextOverflow.Clip,
                maxLines = firstLineMaxLines,
                constraints = Constraints(maxWidth = containerWidth)
            )
        }

        // The tail is fitted against availableWidth, the room beside the suffix, so any part that
        // does not fit there is replaced by "...".
        val fittedRemainingName = fitNameToSingleLine(
            text = remainingName,
            maxWidth = availableWidth,
            style = nameTextStyle,
            textMeasurer = textMeasurer
        )

        val firstLinePlaceables = if (firstLineValue.isEmpty()) {
            emptyList()
        } else {
            subcompose("headName") {
                Text(
                    text = firstLineValue,
                    overflow = TextOverflow.Clip,
                    maxLines = firstLineMaxLines,
                    style = nameTextStyle
                )
            }.map {
                it.measure(Constraints(maxWidth = containerWidth))
            }
        }

        val remainingNamePlaceables = if (fittedRemainingName.text.isEmpty()) {
            emptyList()
        } else {
            subcompose("tailName") {
                Text(
                    text = fittedRemainingName.text,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = nameTextStyle
                )
            }.map {
                it.measure(Constraints(maxWidth = availableWidth))
            }
        }

        // The visible width of the drawn glyphs is used, so the layout hugs the text.
        val firstLineWidth = firstLineLayout?.visibleWidth() ?: 0
        val firstLineHeight = firstLineLayout?.size?.height ?: 0
        val tailRowHeight = maxOf(fittedRemainingName.height, suffixHeight)
        val tailRowWidth = fittedRemainingName.width + suffixWidth
        // The layout is as wide as the wider of the head and tail rows, clamped to the container.
        val rowWidth = maxOf(firstLineWidth, tailRowWidth).coerceAtMost(containerWidth)
        val nameHeight = firstLineHeight + tailRowHeight

        // The head goes at the top left. The tail row sits at y = firstLineHeight, and each of its
        // items is centred vertically within tailRowHeight.
        layout(rowWidth, nameHeight) {
            firstLinePlaceables.forEach { placeable ->
                placeable.place(x = 0, y = 0)
            }

            remainingNamePlaceables.forEach { placeable ->
                placeable.place(
                    x = 0,
                    y = firstLineHeight + (tailRowHeight - placeable.height) / 2
                )
            }

            var rowX = fittedRemainingName.width
            suffixPlaceables.forEach { placeable ->
                placeable.place(
                    x = rowX,
                    y = firstLineHeight + (tailRowHeight - placeable.height) / 2
                )
                rowX += placeable.width
            }
        }
    }
}

/**
 * Returns the text to draw on one line within maxWidth, together with its measured width and
 * height. That text is the whole string if it fits, otherwise the longest prefix plus "...", or an
 * empty result when nothing fits.
 */
private fun fitNameToSingleLine(
    text: String,
    maxWidth: Int,
    style: TextStyle,
    textMeasurer: TextMeasurer,
): FittedSingleLineText {
    // An empty result has zero size, and callers skip composing a Text for it.
    if (text.isEmpty() || maxWidth <= 0) {
        return FittedSingleLineText(text = "", width = 0, height = 0)
    }

    // Every probe uses a single clipped line, so hasVisualOverflow means the value is wider than
    // maxWidth.
    fun measureFitText(value: String) = textMeasurer.measure(
        text = AnnotatedString(value),
        style = style,
        overflow = TextOverflow.Clip,
        maxLines = 1,
        constraints = Constraints(maxWidth = maxWidth)
    )

    val fullLayout = measureFitText(text)

    if (!fullLayout.hasVisualOverflow) {
        return FittedSingleLineText(
            text = text,
            width = fullLayout.visibleWidth(),
            height = fullLayout.size.height
        )
    }

    val ellipsis = "..."
    val ellipsisLayout = measureFitText(ellipsis)

    // If even "..." overflows, no prefix can fit, so the result is empty.
    if (ellipsisLayout.hasVisualOverflow) {
        return FittedSingleLineText(text = "", width = 0, height = 0)
    }

    // This is a binary search over prefix lengths 0..text.length. The search starts from "..."
    // alone, which is already known to fit. For a length of 10, the first probe is mid 5: if the
    // first 5 characters plus "..." fit, left becomes 6, otherwise right becomes 4. When left
    // passes right, bestText holds the longest prefix that fit, assuming the width grows with the
    // prefix length.
    var left = 0
    var right = text.length
    var bestText = ellipsis
    var bestLayout = ellipsisLayout

    // 말줄임표를 붙인 상태로 들어가는 가장 긴 접두어를 이분 탐색
    while (left <= right) {
        val mid = (left + right) / 2
        val candidate = text.take(mid) + ellipsis
        val candidateLayout = measureFitText(candidate)

        if (candidateLayout.hasVisualOverflow) {
            right = mid - 1
        } else {
            bestText = candidate
            bestLayout = candidateLayout
            left = mid + 1
        }
    }

    return FittedSingleLineText(
        text = bestText,
        width = bestLayout.visibleWidth(),
        height = bestLayout.size.height
    )
}

/**
 * Returns the widest line's extent from getLineLeft to getLineRight, rounded up so the last pixel
 * is not clipped. For example, 101.2 becomes 102, and text with no lines gives 0.
 */
private fun TextLayoutResult.visibleWidth(): Int {
    var width = 0f

    for (lineIndex in 0 until lineCount) {
        val lineWidth = getLineRight(lineIndex) - getLineLeft(lineIndex)
        if (lineWidth > width) {
            width = lineWidth
        }
    }

    return ceil(width).toInt()
}
