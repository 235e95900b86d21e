/*
 * Draws one indicator per page in a centered row, picks the scale or tint composable from the
 * style, and reports taps with that page's index.
 */
package com.melravel.libs.ui.component.pagerIndicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 공용 페이저 인디케이터 컴포저블
 *
 * @param currentIndex 현재 페이지 인덱스
 * @param size 전체 페이지 개수
 * @param type 인디케이터 스타일
 * @param onSelectPage 페이지 선택 이벤트 처리
 */
@Composable
fun TcPagerIndicator(
	currentIndex: Int,
	contentPadding: PaddingValues = PaddingValues(),
	size: Int,
	type: TcIndicatorType = TcIndicatorType.default,
	onSelectPage: (Int) -> Unit,
) {
	// Nothing is drawn for zero, one or a negative page count; for example, size 1 returns here.
	if (size < 2) return

	// User scrolling is off, so dots beyond the row's width can't be scrolled into view; dots sit
	// 8 sdp apart, centered as a group.
	LazyRow(
		modifier = Modifier
			.padding(contentPadding)
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(
			8.sdp,
			Alignment.CenterHorizontally
		),
		verticalAlignment = Alignment.CenterVertically,
		userScrollEnabled = false
	) {
		items(size) {
			// `it` runs from 0 until size, so exactly one dot is selected only when currentIndex
			// is in range; currentIndex 5 with size 3 selects none.
			when (type) {
				is TcIndicatorType.Scale -> TcScaleIndicator(
					type = type,
					isSelected = it == currentIndex,
					onSelectPage = { onSelectPage(it) },
				)

				is TcIndicatorType.Tint -> TcTintIndicator(
					type = type,
					isSelected = it == currentIndex,
					onSelectPage = { onSelectPage(it) },
				)
			}

		}
	}
}
