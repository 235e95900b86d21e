/*
 * Builds a new list in the same order, replacing each element that matches predicate with
 * transform's result and leaving the rest unchanged.
 */
package com.melravel.libs.core.extensions.kotlin

import androidx.compose.runtime.Stable

/**
 * Static Object ListExtension(Stable)
 */
object ListExtensions {
    @Stable
    inline fun <reified T> List<T>.updateWhere(predicate: (T) -> Boolean, transform: (T) -> T): List<T> {
        return this.map {
            if (predicate(it)) transform(it) else it
        }
    }
}
