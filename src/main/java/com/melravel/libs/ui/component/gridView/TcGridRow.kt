/*
 * Lays a list out column by column: the items are split into consecutive groups of `rows`, each
 * group becomes a vertical Column, and those Columns sit side by side in a padded, full-size Row.
 * The content lambda draws each item and receives that item's position in the original list.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Row 안에 아이템을 Colum으로 그리는 방식
 */
@Composable
fun <T> TcGridRow(
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    items: List<T>,
    rows: Int,
    content: @Composable ColumnScope.(Int, T) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = horizontalArrangement
    ) {
        // `chunked` throws unless `rows` is above zero, the last group may be shorter than `rows`,
        // and an empty list produces no Columns.
        items.chunked(rows)
            .forEachIndexed { rowIndex, rowItems ->
                Column(
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = Alignment.Start
                ) {
                    rowItems.forEachIndexed { colIndex, item ->
                        // 각 아이템을 기본 정렬(Top, Start)의 Column으로 감쌈
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Recovers the list position: with rows = 3, rowIndex 1 and colIndex 2
                            // give 1 * 3 + 2 = 5, which is items[5].
                            content(rowIndex * rows + colIndex, item)
                        }

                    }
                }
            }
    }


}
