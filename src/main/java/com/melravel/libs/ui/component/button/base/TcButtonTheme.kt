/*
 * Defines the colour sets for four button variants and picks a colour from each set by button
 * state. Each variant is a data class holding ten colours, a background and a content colour for
 * each of five states. Any colour left unset stays Color.Unspecified. Callers pass a TcButtonState
 * to getBackgroundColor or getContentColor, which map TcButtonState.InActive to the disabled
 * colours and each Active sub-state to its own pair. Outlined adds five border colours, which only
 * it can look up.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
interface TcButtonTheme {
    /**
     * Primary 버튼
     */
    @Immutable
    data class Primary(
        override val defaultBackgroundColor: Color = Color.Unspecified,
        override val defaultColor: Color = Color.Unspecified,
        override val disabledBackgroundColor: Color = Color.Unspecified,
        override val disabledColor: Color = Color.Unspecified,
        override val hoveredBackgroundColor: Color = Color.Unspecified,
        override val hoveredColor: Color = Color.Unspecified,
        override val pressedBackgroundColor: Color = Color.Unspecified,
        override val pressedColor: Color = Color.Unspecified,
        override val focusedBackgroundColor: Color = Color.Unspecified,
        override val focusedColor: Color = Color.Unspecified
    ) : TcButtonTheme

    /**
     * Filled 버튼
     */
    @Immutable
    data class Filled(
        override val defaultBackgroundColor: Color = Color.Unspecified,
        override val defaultColor: Color = Color.Unspecified,
        override val disabledBackgroundColor: Color = Color.Unspecified,
        override val disabledColor: Color = Color.Unspecified,
        override val hoveredBackgroundColor: Color = Color.Unspecified,
        override val hoveredColor: Color = Color.Unspecified,
        override val pressedBackgroundColor: Color = Color.Unspecified,
        override val pressedColor: Color = Color.Unspecified,
        override val focusedBackgroundColor: Color = Color.Unspecified,
        override val focusedColor: Color = Color.Unspecified
    ) : TcButtonTheme

    /**
     * Outlined 버튼
     */
    @Immutable
    data class Outlined(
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
        val defaultBorderColor: Color = Color.Unspecified,
        val disabledBorderColor: Color = Color.Unspecified,
        val hoveredBorderColor: Color = Color.Unspecified,
        val pressedBorderColor: Color = Color.Unspecified,
        val focusedBorderColor: Color = Color.Unspecified,
    ) : TcButtonTheme {
        /**
         * Only Outlined has border colours, so a caller needs an Outlined reference to call this.
         * For example, Outlined(defaultBorderColor = Color.Gray) returns Color.Gray for
         * Active.Default but Color.Unspecified for Active.Hovered, because hoveredBorderColor was
         * never set.
         */
        fun getBorderColor(state: TcButtonState): Color = when (state) {
            TcButtonState.InActive -> disabledBorderColor
            TcButtonState.Active.Default -> defaultBorderColor
            TcButtonState.Active.Focused -> focusedBorderColor
            TcButtonState.Active.Hovered -> hoveredBorderColor
            TcButtonState.Active.Pressed -> pressedBorderColor
        }
    }

    /**
     * Secondary 버튼
     */
    @Immutable
    data class Secondary(
        override val defaultBackgroundColor: Color = Color.Unspecified,
        override val defaultColor: Color = Color.Unspecified,
        override val disabledBackgroundColor: Color = Color.Unspecified,
        override val disabledColor: Color = Color.Unspecified,
        override val hoveredBackgroundColor: Color = Color.Unspecified,
        override val hoveredColor: Color = Color.Unspecified,
        override val pressedBackgroundColor: Color = Color.Unspecified,
        override val pressedColor: Color = Color.Unspecified,
        override val focusedBackgroundColor: Color = Color.Unspecified,
        override val focusedColor: Color = Color.Unspecified
    ) : TcButtonTheme


    // Common Properties by all TcButtonTheme implementations

    val defaultBackgroundColor: Color
    /**
     * Properties without "Background" in their name are what getContentColor returns. Each of the
     * five states has one background and one content colour.
     */
    val defaultColor: Color
    val disabledBackgroundColor: Color
    val disabledColor: Color
    val hoveredBackgroundColor: Color
    val hoveredColor: Color
    val pressedBackgroundColor: Color
    val pressedColor: Color
    val focusedBackgroundColor: Color
    val focusedColor: Color

    /**
     * This `when` has no else branch, so it compiles only while it lists every TcButtonState case.
     * Adding a state therefore breaks this method, getContentColor and Outlined.getBorderColor
     * until each maps it to a colour. For example, Filled(pressedBackgroundColor = Color.Black)
     * returns Color.Black for Active.Pressed.
     */
    fun getBackgroundColor(state: TcButtonState): Color = when (state) {
        TcButtonState.InActive -> disabledBackgroundColor
        TcButtonState.Active.Default -> defaultBackgroundColor
        TcButtonState.Active.Focused -> focusedBackgroundColor
        TcButtonState.Active.Hovered -> hoveredBackgroundColor
        TcButtonState.Active.Pressed -> pressedBackgroundColor
    }

    /**
     * This mirrors getBackgroundColor case for case, so both lookups always describe the same
     * state. A theme that sets only background colours gets Color.Unspecified back here for every
     * state.
     */
    fun getContentColor(state: TcButtonState): Color = when (state) {
        TcButtonState.InActive -> disabledColor
        TcButtonState.Active.Default -> defaultColor
        TcButtonState.Active.Focused -> focusedColor
        TcButtonState.Active.Hovered -> hoveredColor
        TcButtonState.Active.Pressed -> pressedColor
    }
}
