package com.melravel.app.ui.common.section.brand

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * 브랜드 표시 공용 섹션
 *
 * 실질적으로 브랜드 데이터가 있을때만 title 과 Card 등이 표시되게 함.
 *
 * @param title 섹션 타이틀.
 * @param subTitle 서브 타이틀.
 * @param items 표시할 브랜드 리스트.
 * @param content 실질적 브랜드 항목. items 가 비어있으면 실행되지 않음.
 */
@Composable
fun <T> MsBrandSection(
    title: String,
    subTitle: String = "",
    items: List<T>,
    content: @Composable (ColumnScope.(List<T>) -> Unit),
) {
    // 표시할 카드가 없으면 종료
    if (items.isEmpty()) return
    Column {
        // subTitle is a non-null String here, so the title block always draws its spacer and
        // subtitle Text, even for the empty default.
        MsBrandSectionTitle(
            title = title,
            subTitle = subTitle
        )
        content(items) // 카드 영역
    }
}
