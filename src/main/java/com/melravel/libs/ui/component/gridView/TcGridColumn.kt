/*
 * Lays out a list as a non-lazy grid: items are grouped into rows of `columns` entries, each row
 * fills the width, and every item sits in an equal-weight cell. The content lambda gets each
 * item's position in the original list. A short last row is padded with empty equal-weight slots,
 * so its cells match full rows in width.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * `columns` must be positive, because `chunked` throws for zero or less; an empty list draws
 * nothing.
 */
@Composable
fun <T> TcGridColumn(
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    items: List<T>,
    columns: Int,
    content: @Composable ColumnScope.(index: Int, item: T) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // 리스트를 columns 개수만큼 그룹화 (List<List<T>>)
        val chunkedItems = items.chunked(columns)

        chunkedItems.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                // Index trace: with 3 columns, the second item of the third row gives (2 * 3) + 1
                // = 7.
                rowItems.forEachIndexed { rhsIndex, item ->
                    val absoluteIndex = ( rowIndex * columns ) + rhsIndex

                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 전체 인덱스와 아이템 정보를 넘겨 호출
                        content( absoluteIndex, item )
                    }
                }
                // 마지막 줄의 빈 칸을 Spacer로 채움
                val remainingSlots = columns - rowItems.size
                // With 7 items in 3 columns, the last row holds 1 item and gets 2 spacers.
                repeat(remainingSlots) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
