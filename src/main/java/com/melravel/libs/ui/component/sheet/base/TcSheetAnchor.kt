/*
 * Defines the positions a sheet can rest at, each as a Float fraction: Hidden is 0, Half is 0.5,
 * Full is 1, and Custom can hold any value. closestAnchor snaps a target fraction to the nearest
 * anchor in a set.
 */
package com.melravel.libs.ui.component.sheet.base

import kotlin.math.abs

/**
 * 시트가 머무를 수 있는 위치(비율)를 나타내는 앵커
 */
sealed interface TcSheetAnchor {

    val value: Float

    companion object {
        private const val HIDDEN = 0f
        private const val HALF = 0.5f
        private const val FULL = 1f

        /**
         * 가장 가까운 앵커 선택!
         * 앵커가 없으면 Hidden
         */
        internal fun Set<TcSheetAnchor>.closestAnchor(target: Float): TcSheetAnchor {
            // The anchor with the smallest distance wins. For example, a target of 0.7 against
            // Hidden, Half and Full gives distances 0.7, 0.2 and 0.3, so Half is chosen. On a tie,
            // the first anchor in iteration order wins, and an empty set gives Hidden.
            return minByOrNull { anchor ->
                abs(target - anchor.value)
            } ?: Hidden
        }
    }


    data object Hidden : TcSheetAnchor {
        override val value: Float = HIDDEN
    }

    data class Custom(override val value: Float) : TcSheetAnchor

    data object Half : TcSheetAnchor {
        override val value: Float = HALF
    }

    data object Full : TcSheetAnchor {
        override val value: Float = FULL
    }
}
