package com.melravel.libs.ui.utils.modifier.clickable

/**
 * A sealed interface for representing the state of a clickable component.
 *
 */
internal sealed interface TcClickableState {

    /**
     * Represents the state where the clickable component is processing an action.
     */
    data object Processing: TcClickableState

    /**
     * Represents the state where the clickable component is idle, ready for user interaction.
     */
    data object Idle: TcClickableState
}
