/*
 * Contract for reading the cart item count as a flow and setting it.
 */
package com.melravel.app.modules.growthVerse.cart.store

import kotlinx.coroutines.flow.Flow

/**
 * GV カートの商品件数状態
 */
interface GvCartItemCountState {
    fun observe(): Flow<Int>

    fun update(count: Int)
}
