/*
 * Models a visibility flag tied to a code. NotVisible and Visible fix value to false and true, and
 * Updating holds a value the caller supplies.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.uiObject.base.TcUIState

sealed interface TcVisibleState<out T> : TcUIState<T, Boolean> {

    data class NotVisible<T>(
        override val code: T
    ) : TcVisibleState<T> {
        override val value: Boolean
            get() = false
    }

    data class Visible<T>(
        override val code: T
    ) : TcVisibleState<T> {
        override val value: Boolean
            get() = true
    }

    data class Updating<T>(
        override val code: T,
        override val value: Boolean
    ) : TcVisibleState<T>

    companion object {
        /**
         * Maps the boolean to one of the two fixed states, and leaving out value gives
         * NotVisible(code).
         */
        fun <T> create(code: T, value: Boolean = false): TcVisibleState<T> =
            if (value) Visible(code) else NotVisible(code)
    }
}
