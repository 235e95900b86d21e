/*
 * Models a favorite flag tied to a code. NotFavorite and Favorite fix value to false and true,
 * Updating carries the value explicitly, and Error also carries the AppException.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.base.TcUIState

sealed interface TcFavoriteState<out T> : TcUIState<T, Boolean> {

    data class NotFavorite<T>(
        override val code: T
    ) : TcFavoriteState<T> {
        override val value: Boolean
            get() = false
    }

    data class Favorite<T>(
        override val code: T
    ) : TcFavoriteState<T> {
        override val value: Boolean
            get() = true
    }

    data class Updating<T>(
        override val code: T,
        override val value: Boolean
    ) : TcFavoriteState<T>

    data class Error<T>(
        override val code: T,
        override val value: Boolean,
        val exception: AppException
    ) : TcFavoriteState<T>

    companion object {
        /**
         * Returns only the two fixed states: create(id, true) gives Favorite(id), and leaving out
         * value gives NotFavorite(id).
         */
        fun <T> create(code: T, value: Boolean = false): TcFavoriteState<T> =
            if (value) Favorite(code) else NotFavorite(code)
    }
}
