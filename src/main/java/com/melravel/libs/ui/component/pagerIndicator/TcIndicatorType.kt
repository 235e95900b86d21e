/*
 * Defines the two pager indicator styles, each holding its colors and animation spec, so that a
 * `when` over the sealed type covers every case without an `else`.
 */
package com.melravel.libs.ui.component.pagerIndicator

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.animation.Tween

/**
 * 페이저 인디케이터 스타일 정의
 */
sealed interface TcIndicatorType {
	data class Tint(
		internal val activeColor: Color,
		internal val inactiveColor: Color,
		internal val animationSpec: AnimationSpec<Color>
	) : TcIndicatorType

	data class Scale(
		internal val color: Color,
		internal val size: Dp,
		internal val scale: Float,
		internal val animationSpec: AnimationSpec<Float>
	) : TcIndicatorType

	companion object {
		/**
		 * This is the fallback style for the `type` parameter of `TcPagerIndicator`.
		 */
		val default = Tint(
			activeColor = Color.Red,
			inactiveColor = Color.Transparent,
			animationSpec = Tween.default()
		)
	}
}
