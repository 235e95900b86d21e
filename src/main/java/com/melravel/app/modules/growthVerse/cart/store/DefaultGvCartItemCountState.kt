/*
 * A Koin singleton keeps the cart item count in one state flow, which observe reads and update
 * overwrites.
 */
package com.melravel.app.modules.growthVerse.cart.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.annotation.Single

@Single
class DefaultGvCartItemCountState : GvCartItemCountState {

    private val countFlow = MutableStateFlow(0)

    override fun observe(): Flow<Int> = countFlow

    override fun update(count: Int) {
        countFlow.value = count
    }
}
