/*
 * Renders two bordered property tables in Compose: a two-column vertical table whose value cells
 * are caller-supplied composables, and a horizontally scrollable grid of string cells under a
 * header row. Each composable returns without drawing anything when either input list is empty.
 * Otherwise it draws a 1 dp outer border and places theme-colored dividers between rows and cells,
 * taking colors, font sizes and spacing from MsAppTheme. Row heights use IntrinsicSize.Min, so
 * every cell and divider in a row stretches to the tallest cell. The grid builds each cell through
 * the private RowScope.TableCell, which needs the Row scope for its equal weight.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * 세로형 속성 테이블 (다중 줄 지원)
 * @param headers 왼쪽 속성명 리스트
 * @param cellContents 오른쪽 값 리스트 (Composable 람다 사용)
 * @param modifier 외부 Modifier
 */
@Composable
fun VerticalPropertyTableMultiRow(
    headers: List<String>,
    cellContents: List<@Composable () -> Unit>, // 오른쪽 컬럼 내용은 Composable 람다
    modifier: Modifier = Modifier
) {
    // Nothing is drawn if either list is empty, even when the other has entries.
    if (headers.isEmpty() || cellContents.isEmpty()) return

    // 전체 테이블을 감싸는 Column
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, MsAppTheme.colors.primitive.horizontalDivider),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row count comes from cellContents, not headers. With 3 contents and 2 headers, the
        // third row gets an empty gray header cell, and headers beyond the last content are never
        // shown.
        cellContents.forEachIndexed { index, content ->
            if (index > 0) {
                // Dividers go only between rows because the Column border already supplies the top
                // and bottom edges, so 3 rows get 2 dividers.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = MsAppTheme.colors.primitive.horizontalDivider
                )
            }
            // IntrinsicSize.Min makes the row as tall as its taller cell, so the header Box below
            // can use fillMaxHeight to match a multi-line value cell. Because drawBehind comes
            // before padding, its edge line is drawn at the Box's full unpadded width and height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min), // Row 높이를 내부 콘텐츠에 맞춤
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top // 세로 정렬 상단
            ) {
                // 왼쪽 셀 (헤더)
                Box(
                    modifier = Modifier
                        .weight(0.3f) // 30% 너비
                        .fillMaxHeight()
                        .background(MsAppTheme.colors.primitive.gray025)
                        .drawBehind {
                            // 오른쪽 경계선
                            drawLine(
                                color = MsAppTheme.colors.primitive.horizontalDivider,
                                start = Offset(size.width, 0f),
                                end = Offset(size.width, size.height),
                                strokeWidth = 1.dp.toPx()
                            )
                        }
                        .padding(3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This bounds check keeps a missing header from throwing
                    // IndexOutOfBoundsException and leaves the 30% cell blank instead.
                    if (index < headers.size) {
                        Text(
                            text = headers[index],
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.primary,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontWeight = FontWeight(600),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                letterSpacing = 0.48.sp,
                                lineHeight = 12.sp
                            )
                        )
                    }
                }

                // 오른쪽 셀 (값)
                Box(
                    modifier = Modifier
                        .weight(0.7f)
                        .background(MsAppTheme.colors.primitive.white)
                        .padding(
                            horizontal = MsAppTheme.spaces.space3,
                            vertical = MsAppTheme.spaces.space4
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Each lambda is invoked once, inside its own 70% Box with theme padding, and
                    // the row height follows whatever it measures to.
                    content()
                }
            }
        }
    }
}

/**
 * 가로 스크롤 가능한 속성 테이블
 * @param headers 열 헤더 리스트
 * @param rows 데이터 행 리스트
 * @param modifier 외부 Modifier
 */
@Composable
fun HorizontalPropertyTableMultiRow(
    headers: List<String>,
    rows: List<List<String>>,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when there are no headers or no data rows.
    if (headers.isEmpty() || rows.isEmpty()) return

    // The scroll position is remembered across recompositions, so a table wider than the screen
    // can be dragged sideways in the Row below.
    val horizontalScrollState = rememberScrollState()
    // The caller's modifier is applied to the inner table Column, not to this scrolling Row.
    Row(
        modifier = Modifier.horizontalScroll(horizontalScrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 전체 테이블을 감싸는 Column
        Column(
            modifier = modifier
                .width(IntrinsicSize.Max) // 콘텐츠 기반 최대 너비
                .border(1.dp, MsAppTheme.colors.primitive.horizontalDivider),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 헤더 행
            Row(
                modifier = Modifier
                    .background(MsAppTheme.colors.primitive.gray025)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every header cell has weight 1f, so all columns are equally wide. Under the
                // Column's IntrinsicSize.Max, a weighted Row asks for its widest cell times the
                // cell count, plus its dividers. For example, with 3 headers and a widest cell of
                // 80 dp in any row, each column becomes 80 dp.
                headers.forEach { header ->
                    TableCell(
                        text = header,
                        textStyle = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontWeight = FontWeight(600),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 12.sp,
                            letterSpacing = 0.48.sp,
                            textAlign = TextAlign.Center
                        ),
                        padding = PaddingValues(
                            horizontal = MsAppTheme.spaces.space4,
                            vertical = MsAppTheme.spaces.space3
                        )
                    )
                    // A divider follows every header, the last one included, so the right edge
                    // also gets one next to the Column border.
                    VerticalDivider(
                        thickness = 1.dp,
                        color = MsAppTheme.colors.primitive.horizontalDivider
                    )
                }
            }

            // 데이터 행
            rows.forEach { row ->
                HorizontalDivider(
                    thickness = 1.dp,
                    color = MsAppTheme.colors.primitive.horizontalDivider
                )
                // The HorizontalDivider above runs before every data row, including the first, so
                // it also separates the header row from the data.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cells beyond the header count are dropped. A shorter row shows fewer cells,
                    // and because each is weighted 1f they share the row width, so 2 cells under 3
                    // headers each take about half.
                    row.take(headers.size).forEach { cellText ->
                        TableCell(
                            text = cellText,
                            textStyle = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.primary,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 14.sp,
                                textAlign = TextAlign.Center
                            ),
                            padding = PaddingValues(
                                horizontal = MsAppTheme.spaces.space3,
                                vertical = MsAppTheme.spaces.space3
                            )
                        )
                        // The divider after each cell mirrors the header row, so column edges line
                        // up when a row has as many cells as there are headers.
                        VerticalDivider(
                            thickness = 1.dp,
                            color = MsAppTheme.colors.primitive.horizontalDivider
                        )
                    }
                }
            }
        }
    }
}

/**
 * 테이블 셀 렌더링
 * @param text 셀 텍스트
 * @param textStyle 텍스트 스타일
 * @param padding 셀 패딩
 */
@Composable
private fun RowScope.TableCell(
    text: String,
    textStyle: TextStyle,
    padding: PaddingValues
) {
    // The function is declared on RowScope so that weight(1f) is available. Its fillMaxHeight
    // depends on the parent Row's IntrinsicSize.Min height, which makes every cell in a row as
    // tall as the tallest one.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // Center alignment is passed here as well as through the callers' styles, so the text
        // stays centered even if a style leaves textAlign unset.
        Text(
            text = text,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
