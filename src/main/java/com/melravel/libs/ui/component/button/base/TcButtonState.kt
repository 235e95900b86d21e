/*
 * Turns a button's enabled flag and its live press, hover and focus interactions into one
 * `TcButtonState`. The disabled state is kept apart from the four active sub-states, so callers
 * can match any `Active` state in one branch. `rememberTcButtonState` must run in composition, and
 * it recomposes whenever one of the three collected flags changes.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

sealed interface TcButtonState {
    sealed interface Active : TcButtonState {
        data object Default : Active
        data object Pressed : Active
        data object Hovered : Active
        data object Focused : Active
    }

    data object InActive : TcButtonState
}

@Composable
fun rememberTcButtonState(enabled: Boolean, interactionSource: InteractionSource): TcButtonState {
    // Each flag reads from the same `interactionSource`. It stays true while a matching
    // interaction is ongoing, for example until a press is released or cancelled.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Order sets priority. Disabled overrides everything, then press beats focus, and focus beats
    // hover. A focused or hovered button being pressed reports Pressed.
    return when {
        // A disabled button still collects its interactions, but they are ignored here.
        !enabled -> TcButtonState.InActive
        isPressed -> TcButtonState.Active.Pressed
        isFocused -> TcButtonState.Active.Focused
        isHovered -> TcButtonState.Active.Hovered
        else -> TcButtonState.Active.Default
    }
}
