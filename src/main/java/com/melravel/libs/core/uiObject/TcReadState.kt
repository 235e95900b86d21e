/*
 * Models a read flag tied to a code. NotRead and Read fix value to false and true, and Updating
 * carries it explicitly.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.uiObject.base.TcUIState

sealed interface TcReadState<out T> : TcUIState<T, Boolean> {

    data class NotRead<T>(
        override val code: T
    ) : TcReadState<T> {
        override val value: Boolean
            get() = false
    }

    data class Read<T>(
        override val code: T
    ) : TcReadState<T> {
        override val value: Boolean
            get() = true
    }

    data class Updating<T>(
        override val code: T,
        override val value: Boolean
    ) : TcReadState<T>

    companion object {
        /**
         * Never returns Updating, and leaving out value yields NotRead(code).
         */
        fun <T> create(code: T, value: Boolean = false): TcReadState<T> =
            if (value) Read(code) else NotRead(code)
    }
}
