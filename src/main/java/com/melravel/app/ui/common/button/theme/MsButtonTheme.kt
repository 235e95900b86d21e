package com.melravel.app.ui.common.button.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.button.base.TcButtonState
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.component.button.base.TcButtonTheme.Outlined
import com.melravel.libs.ui.component.button.base.TcButtonTheme.Primary
import com.melravel.libs.ui.component.button.base.TcButtonTheme.Secondary

interface MsButtonTheme : TcButtonTheme {
    /**
     * Background colors default to Unspecified and gradient lists default to empty. Any state
     * whose list is left empty is drawn toward Transparent when animate pads it.
     */
    data class Gradient(
        override val defaultBackgroundColor: Color = Color.Unspecified,
        override val defaultColor: Color = Color.Unspecified,
        override val disabledBackgroundColor: Color = Color.Unspecified,
        override val disabledColor: Color = Color.Unspecified,
        override val hoveredBackgroundColor: Color = Color.Unspecified,
        override val hoveredColor: Color = Color.Unspecified,
        override val pressedBackgroundColor: Color = Color.Unspecified,
        override val pressedColor: Color = Color.Unspecified,
        override val focusedBackgroundColor: Color = Color.Unspecified,
        override val focusedColor: Color = Color.Unspecified,
        internal val defaultGradientColors: List<Color> = emptyList(),
        internal val disabledGradientColors: List<Color> = emptyList(),
        internal val hoveredGradientColors: List<Color> = emptyList(),
        internal val pressedGradientColors: List<Color> = emptyList(),
        internal val focusedGradientColors: List<Color> = emptyList(),
    ): MsButtonTheme {
        // 상태별 Gradient 색상 가져오기
        internal fun getGradientColors(state: TcButtonState): List<Color> = when (state) {
            // This when is used as an expression, so it must cover every state. A new
            // TcButtonState subtype needs its own branch here.
            TcButtonState.Active.Default -> defaultGradientColors
            TcButtonState.Active.Hovered -> hoveredGradientColors
            TcButtonState.Active.Pressed -> pressedGradientColors
            TcButtonState.Active.Focused -> focusedGradientColors
            TcButtonState.InActive -> disabledGradientColors
        }

        // 애니메이션을 위한 색상 쌍 반환
        internal fun getAnimateValues(state: TcButtonState): Pair<Color, List<Color>> {
            // Pairs the content color with the gradient list so that animate can take both ends of
            // a transition as single values.
            return getContentColor(state) to getGradientColors(state)
        }

        // 애니메이션 진행 로직
        internal fun animate(
            current: Pair<Color, List<Color>>,
            target: Pair<Color, List<Color>>,
            progress: Float,
        ): Pair<Color, List<Color>> {
            // Only the content color and the gradient list are animated here. The plain background
            // colors are not part of the pair.
            val contentColor = lerp(current.first, target.first, progress)
            val currentGradient = current.second
            val targetGradient = target.second
            // 그라데이션 색상 개수 차이를 처리
            val maxSize = maxOf(currentGradient.size, targetGradient.size)
            // The result always has max(current.size, target.size) colors, so the lists may differ
            // in length. Two empty lists give an empty result.
            val animatedGradientColors = buildList(maxSize) {
                repeat(maxSize) { index ->
                    val currentColor = if (index < currentGradient.size) {
                        currentGradient[index]
                    } else {
                        // When the current list is shorter, its last color is held for the extra
                        // indices, and an empty list falls back to Transparent. Example: going
                        // from [gray200, gray200] to [tradewind400, tradewind500, tradewind600],
                        // index 2 blends gray200 into tradewind600.
                        currentGradient.lastOrNull() ?: Color.Transparent
                    }
                    val targetColor = if (index < targetGradient.size) {
                        targetGradient[index]
                    } else {
                        // Same padding on the target side, so a state with an empty list fades
                        // every stop toward Transparent.
                        targetGradient.lastOrNull() ?: Color.Transparent
                    }
                    // Each stop is blended on its own with the same progress as the content color,
                    // so text and gradient move together.
                    add(lerp(currentColor, targetColor, progress))
                }
            }
            return contentColor to animatedGradientColors
        }
    }

    /**
     * These vals are evaluated once, on the companion's first access, from the colors
     * MsAppTheme.colors holds at that moment.
     */
    companion object {
        val primary = Primary(
            defaultBackgroundColor = MsAppTheme.colors.primitive.charcoal800,  // 버튼 배경 (default)
            defaultColor = MsAppTheme.colors.primitive.white,                // 텍스트 (default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray200,     // 비활성 버튼 배경
            disabledColor = MsAppTheme.colors.primitive.white,               // 비활성 텍스트
            hoveredBackgroundColor = MsAppTheme.colors.primitive.gray600,      // 호버 시 버튼 배경
            hoveredColor = MsAppTheme.colors.primitive.white,                // 호버 시 텍스트
            pressedBackgroundColor = MsAppTheme.colors.primitive.gray900,      // 눌렀을 때 버튼 배경
            pressedColor = MsAppTheme.colors.primitive.white,                // 눌렀을 때 텍스트
            focusedBackgroundColor = MsAppTheme.colors.primitive.gray900,      // 포커스 시 버튼 배경
            focusedColor = MsAppTheme.colors.primitive.white,                // 포커스 시 텍스트
        )

        /**
         * Every enabled state uses textPrimary at alpha 0.3 with white text, so hovering, pressing
         * and focusing show no color change. Only the disabled state differs.
         */
        val secondary = Secondary(
            defaultBackgroundColor = MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.3f), // 버튼 배경 (default)
            defaultColor = MsAppTheme.colors.primitive.white,    // 텍스트 (default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray200,     // 비활성 버튼 배경
            disabledColor = MsAppTheme.colors.primitive.white,                        // 비활성 텍스트
            hoveredBackgroundColor = MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.3f),      // 호버 시 버튼 배경
            hoveredColor = MsAppTheme.colors.primitive.white,                         // 호버 시 텍스트
            pressedBackgroundColor = MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.3f),      // 눌렀을 때 버튼 배경
            pressedColor = MsAppTheme.colors.primitive.white,                         // 눌렀을 때 텍스트
            focusedBackgroundColor = MsAppTheme.colors.primitive.textPrimary.copy(alpha = 0.3f),      // 포커스 시 버튼 배경
            focusedColor = MsAppTheme.colors.primitive.white,                         // 포커스 시 텍스트
        )

        /**
         * Uses the same default colors as primary. The disabled colors differ, and hovered,
         * pressed and focused all share buttonBackgroundFilledPressed.
         */
        val filled = Primary(
            // 기본 상태 강조용 : charcoal800
            defaultBackgroundColor = MsAppTheme.colors.primitive.charcoal800,     // 버튼 배경 (강조)
            defaultColor = MsAppTheme.colors.primitive.white,                 // 텍스트 (default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray035,      // 배경색 (비활성 상태)
            disabledColor = MsAppTheme.colors.primitive.textDisabled,         // 텍스트 (비활성 상태)
            hoveredBackgroundColor =  MsAppTheme.colors.primitive.buttonBackgroundFilledPressed,       // 버튼 배경 (hovered)
            hoveredColor = MsAppTheme.colors.primitive.white,                 // 텍스트 (hovered)
            pressedBackgroundColor = MsAppTheme.colors.primitive.buttonBackgroundFilledPressed,       // 버튼 배경 (pressed)
            pressedColor = MsAppTheme.colors.primitive.white,                 // 텍스트 (pressed)
            focusedBackgroundColor = MsAppTheme.colors.primitive.buttonBackgroundFilledPressed,       // 버튼 배경 (focused)
            focusedColor = MsAppTheme.colors.primitive.white,                 // 텍스트 (focused)
        )

        val outlined = Outlined(
            defaultBackgroundColor = MsAppTheme.colors.primitive.white,        // 버튼 배경 (default)
            defaultColor = MsAppTheme.colors.primitive.textPrimary,          // 텍스트 (default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray035,     // 버튼 배경 (disabled)
            disabledColor = MsAppTheme.colors.primitive.textDisabled,        // 텍스트 (disabled)
            hoveredBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (hovered)
            hoveredColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (hovered)
            pressedBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (pressed)
            pressedColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (pressed)
            focusedBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (focused)
            focusedColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (focused)
            defaultBorderColor  = MsAppTheme.colors.primitive.horizontalDivider, // default divider,
            disabledBorderColor = Color.Transparent,   // DISABLED INSIDE 영역 투명색<- Outlined
            focusedBorderColor = MsAppTheme.colors.primitive.gray035,   // default BG(INSIDE) 영역 색
            hoveredBorderColor = MsAppTheme.colors.primitive.gray035,    // hovered BG(INSIDE) 영역 색
            pressedBorderColor = MsAppTheme.colors.primitive.gray035,   // pressed BG(INSIDE) 영역 색
        )

        /**
         * Identical to outlined except for the border colors, which are charcoal800 for every
         * state but disabled.
         */
        val writeReviewOutlined = Outlined(
            defaultBackgroundColor = MsAppTheme.colors.primitive.white,        // 버튼 배경 (default)
            defaultColor = MsAppTheme.colors.primitive.textPrimary,          // 텍스트 (default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray035,     // 버튼 배경 (disabled)
            disabledColor = MsAppTheme.colors.primitive.textDisabled,        // 텍스트 (disabled)
            hoveredBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (hovered)
            hoveredColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (hovered)
            pressedBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (pressed)
            pressedColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (pressed)
            focusedBackgroundColor = MsAppTheme.colors.primitive.gray051,      // 버튼 배경 (focused)
            focusedColor = MsAppTheme.colors.primitive.outlineButtonTextPressed,      // 텍스트 (focused)
            defaultBorderColor  = MsAppTheme.colors.primitive.charcoal800, // default divider,
            disabledBorderColor = Color.Transparent,   // DISABLED INSIDE 영역 투명색<- Outlined
            focusedBorderColor = MsAppTheme.colors.primitive.charcoal800,    // default BG(INSIDE) 영역 색
            hoveredBorderColor = MsAppTheme.colors.primitive.charcoal800,    // hovered BG(INSIDE) 영역 색
            pressedBorderColor = MsAppTheme.colors.primitive.charcoal800,    // pressed BG(INSIDE) 영역 색
        )


        /**
         * The disabled list has two stops against three in every other state. Switching to or from
         * disabled pads the third stop with gray200 through animate. Hovered text is tradewind400,
         * while every other state uses white.
         */
        val gradient = Gradient(
            // 배경 색 Gradient 사용
            defaultBackgroundColor = Color.Unspecified,
            // 텍스트 White
            defaultColor = MsAppTheme.colors.primitive.white,
            disabledBackgroundColor = Color.Unspecified,
            disabledColor = MsAppTheme.colors.primitive.white,
            hoveredBackgroundColor = Color.Unspecified,
            hoveredColor = MsAppTheme.colors.primitive.tradewind400,
            pressedBackgroundColor = Color.Unspecified,
            pressedColor = MsAppTheme.colors.primitive.white,
            focusedBackgroundColor = Color.Unspecified,
            focusedColor = MsAppTheme.colors.primitive.white,

            // 상태별 그라디언트 색상
            defaultGradientColors = listOf(
                MsAppTheme.colors.primitive.tradewind400,
                MsAppTheme.colors.primitive.tradewind500,
                MsAppTheme.colors.primitive.tradewind600,
            ),
            disabledGradientColors = listOf(
                MsAppTheme.colors.primitive.gray200,
                MsAppTheme.colors.primitive.gray200,
            ),
            hoveredGradientColors = listOf(
                MsAppTheme.colors.primitive.tradewind400.copy(alpha = 0.6f),
                MsAppTheme.colors.primitive.tradewind500.copy(alpha = 0.6f),
                MsAppTheme.colors.primitive.tradewind600.copy(alpha = 0.6f)
            ),
            pressedGradientColors = listOf(
                MsAppTheme.colors.primitive.tradewind400.copy(alpha = 0.6f),
                MsAppTheme.colors.primitive.tradewind500.copy(alpha = 0.6f),
                MsAppTheme.colors.primitive.tradewind600.copy(alpha = 0.6f)
            ),
            focusedGradientColors = listOf(
                MsAppTheme.colors.primitive.tradewind400,
                MsAppTheme.colors.primitive.tradewind500,
                MsAppTheme.colors.primitive.tradewind600,
            )
        )

        /**
         * Focused text uses tradewind600, while hovered and pressed use tradewind400. The disabled
         * border is white here, not Transparent as in outlined.
         */
        val secondaryOutlined = Outlined(
            defaultBackgroundColor = MsAppTheme.colors.primitive.white,
            defaultColor = MsAppTheme.colors.primitive.textPrimary,
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray035,
            disabledColor = MsAppTheme.colors.primitive.textDisabled,
            hoveredBackgroundColor = MsAppTheme.colors.primitive.white,
            hoveredColor = MsAppTheme.colors.primitive.tradewind400,
            pressedBackgroundColor = MsAppTheme.colors.primitive.white,
            pressedColor = MsAppTheme.colors.primitive.tradewind400,
            focusedBackgroundColor = MsAppTheme.colors.primitive.white,
            focusedColor = MsAppTheme.colors.primitive.tradewind600,
            defaultBorderColor  = MsAppTheme.colors.primitive.horizontalDivider, // default divider
            disabledBorderColor = MsAppTheme.colors.primitive.white,   // DISABLED INSIDE 영역 색
            focusedBorderColor = MsAppTheme.colors.primitive.tradewind400,    // default BG(INSIDE) 영역 색
            hoveredBorderColor = MsAppTheme.colors.primitive.tradewind400,    // hovered BG(INSIDE) 영역 색
            pressedBorderColor = MsAppTheme.colors.primitive.tradewind600,    // pressed BG(INSIDE) 영역 색
        )

        /**
         * Matches primary except in the disabled state, which uses a gray100 background and
         * textPrimary text.
         */
        val tagBackgroundPrimary = Primary(
            defaultBackgroundColor = MsAppTheme.colors.primitive.charcoal800, // 버튼 배경 색 (Default)
            defaultColor = MsAppTheme.colors.primitive.white,                // 텍스트 색 (Default)
            disabledBackgroundColor = MsAppTheme.colors.primitive.gray100,     // 비활성화 배경 색
            disabledColor = MsAppTheme.colors.primitive.textPrimary,               // 비활성화 텍스트 색
            hoveredBackgroundColor = MsAppTheme.colors.primitive.gray600,      // 호버 시 배경 색
            hoveredColor = MsAppTheme.colors.primitive.white,                // 호버 시 텍스트 색
            pressedBackgroundColor = MsAppTheme.colors.primitive.gray900,      // 눌렀을 때 배경 색
            pressedColor = MsAppTheme.colors.primitive.white,                // 눌렀을 때 텍스트 색
            focusedBackgroundColor = MsAppTheme.colors.primitive.gray900,      // 포커스 시 배경 색
            focusedColor = MsAppTheme.colors.primitive.white,                // 포커스 시 텍스트 색
        )
    }
}
