package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.utils.layout.padding.copy
import com.melravel.libs.ui.utils.layout.responsive.toSdp

/**
 * TC Scaffold 전용 레이아웃 엔진.
 *
 * [SubcomposeLayout]을 사용하여 Header/Footer 높이에 따른 Content의 동적 패딩 연산을 수행합니다.
 *
 * - [background]: 가장 아래 계층
 * - [content] : 중앙 영역 (Header/Footer 높이를 반영한 패딩 제공)
 */
@Composable
internal fun TcScaffoldLayout(
    insets: PaddingValues,
    background: @Composable () -> Unit = {},
    header: @Composable (PaddingValues) -> Unit = {},
    footer: @Composable (PaddingValues) -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    SubcomposeLayout { constraints ->
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        // 2. Header 측정 (실제 높이 반영을 위해 looseConstraints 적용)
        val looseConstraints = constraints.copy(minHeight = 0, maxHeight = Int.MAX_VALUE)
        // Header gets loose constraints with an unbounded height, so its measured height is what
        // it wants to take and not the screen height. That height then sets the content's top
        // padding.
        val headerPlaceables = subcompose(TcScaffoldElement.Header) {
            header(insets)
        }.map { it.measure(looseConstraints) }
        val headerHeight = headerPlaceables.maxByOrNull { it.height }?.height.toSafeInt()

        // 3. Background 측정 (전체 영역 사용)
        val backgroundPlaceables = subcompose(TcScaffoldElement.BACKGROUND) {
            background()
        }.map { it.measure(constraints) }

        // 4. Footer 측정
        val footerPlaceables = subcompose(TcScaffoldElement.Footer) {
            footer(insets)
        }.map { it.measure(constraints) }

        // This is the tallest footer placeable. With no footer there are no placeables, and
        // toSafeInt handles the null that maxByOrNull returns.
        val footerHeight = footerPlaceables.maxByOrNull { it.height }?.height.toSafeInt()

        // 5. Content 측정
        // 규칙: Header 높이와 초기 상단 패딩 중 더 큰 값을 상단 패딩으로, Footer 높이와 초기 하단 패딩 중 더 큰 값을 하단 패딩으로 설정
        val contentPlaceables = subcompose(TcScaffoldElement.Content) {
            val sdpHeader = headerHeight.toSdp()
            val sdpFooter = footerHeight.toSdp()

            // Each edge takes the larger of the inset and the bar. For example, a 24dp top inset
            // with a 56dp header gives 56dp; with no header the 24dp inset stays.
            val finalContentPadding = insets.copy(
                top = maxOf(insets.calculateTopPadding(), sdpHeader),
                bottom = maxOf(insets.calculateBottomPadding(), sdpFooter),
            )
            content(finalContentPadding)
        }.map { it.measure(constraints) }


        layout(width, height) {
            // Z-Index 및 배치 우선순위 준수
            headerPlaceables.forEach { it.place(0, 0, zIndex = 2f) }
            // zIndex decides the draw order, not the order of these place calls. Header and footer
            // draw above content, and background draws below everything.
            backgroundPlaceables.forEach { it.place(0, 0, zIndex = 0f) }
            contentPlaceables.forEach { it.place(0, 0, zIndex = 1f) }
            footerPlaceables.forEach {
                // Every footer placeable gets the same y, taken from the tallest one. For example,
                // a height of 2000 with a footer of 150 gives y = 1850.
                it.place(0, height - footerHeight, zIndex = 2f)
            }
        }
    }
}
