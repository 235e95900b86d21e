package com.melravel.libs.ui.component.button.segment

import androidx.compose.ui.unit.Dp

/**
 * Segmented Button(= Segmented Control)의 인디케이터 크기/이동 거리 정보를 담는 클래스입니다.
 * 가변 세그먼트(Compact Mode)일 경우 인디케이터는 텍스트 Width에 맞춰 크기가 변경되기 때문에 각각의 값들을 계산해야 합니다.
 *
 * @property width: 인디케이터의 너비
 * @property offsetX: 시작 지점으로부터 인디케이터가 움직이는 X 값
 */
data class TcSegmentButtonIndicatorDimensions(
    val width: Dp,
    val offsetX: Dp,
)
