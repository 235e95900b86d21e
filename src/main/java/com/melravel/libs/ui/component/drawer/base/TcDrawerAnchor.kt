package com.melravel.libs.ui.component.drawer.base

/**
 * 하단 sheet 위치값 (기본은 Hidden, Half, Full)
 */
sealed interface TcDrawerAnchor {
    /**
     * 드로어가 전혀 보이지 않는 상태입니다.
     */
    data object Hidden : TcDrawerAnchor {
        override val value: Float = HIDDEN
    }

    /**
     * 드로에가 내용의 절반만 보이는 상태입니다. (전체 화면 높이의 절반)
     */
    data object Half : TcDrawerAnchor {
        override val value: Float = HALF
    }

    /**
     * 드로어가 완전히 펼쳐진 상태입니다.
     */
    data object Full : TcDrawerAnchor {
        override val value: Float = FULL
    }

    val value: Float

    /**
     * 사용자가 원하는 임의의 anchor를 지정하고 싶다면 쓰세요!
     */
    data class Custom(override val value: Float) : TcDrawerAnchor

    companion object {
        // 화면 높이 대비 비율 (0.0 ~ 1.0)
        private const val HIDDEN = 0f
        private const val HALF = 0.5f
        private const val FULL = 1f

        // 가장 가까운 anchor, 집합이 비어 있으면 Hidden
        internal fun Set<TcDrawerAnchor>.closestAnchor(
            target: Float
        ): TcDrawerAnchor {
            // Ties go to whichever anchor the set yields first, e.g. target 0.25 is equally near
            // Hidden and Half.
            return minByOrNull { kotlin.math.abs(target - it.value) } ?: Hidden
        }
    }
}
